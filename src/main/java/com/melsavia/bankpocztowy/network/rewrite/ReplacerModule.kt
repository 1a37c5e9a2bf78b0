/*
 * Koin module that wires the network layer: one shared Jackson ObjectMapper, an ApiClient and a
 * RequestManager as singletons, and a new SelectionCallback on each lookup. Constructor arguments
 * are resolved by type from this same container through get().
 */
package com.melsavia.bankpocztowy.network.rewrite

import androidx.lifecycle.LifecycleOwner
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.introspect.VisibilityChecker
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.melsavia.bankpocztowy.network.ApiClient
import com.melsavia.bankpocztowy.network.RequestManager
import com.melsavia.bankpocztowy.network.SelectionCallback
import com.melsavia.bankpocztowy.network.rewrite.vm.SpicerNew
import org.koin.dsl.module
import request.RequestManagerImpl
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

val replacerModule = module {
    single {
        // Dates are written as yyyy-MM-dd text in the device time zone, not as timestamps. Unknown
        // JSON fields are ignored and unknown enum values fall back to the enum's default, so
        // extra server data does not fail parsing. Fields are detected at any visibility.
        ObjectMapper()
                .setTimeZone(TimeZone.getDefault())
                .setDateFormat(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                .registerModule(JodaModule())
                .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                .setVisibility(VisibilityChecker.Std.defaultInstance()
                        .withFieldVisibility(JsonAutoDetect.Visibility.ANY))
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                .enable(SerializationFeature.INDENT_OUTPUT)
                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
    }
    // Both constructor arguments are looked up by type in this container.
    single<ApiClient> { RxOkWrapper(get(), get()) }
    single<RequestManager> { RequestManagerImpl(get()) }
    // Each lookup must pass a LifecycleOwner as an injection parameter; the other argument comes
    // from the container.
    factory<SelectionCallback> { (lifecycleOwner: LifecycleOwner) ->
        SpicerNew(get(), lifecycleOwner)
    }
}
