/*
 * Registers the saver widget preferences dependencies with Koin. A Retrofit-created
 * app.widget.WidgetApi is wrapped by WidgetRepositoryImpl, which is bound as
 * app.api.widget.WidgetApi. Three widget use cases and three view models are then built from these
 * bindings. The Retrofit instance itself must be bound elsewhere for any of these definitions to
 * resolve.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.di

import app.widget.WidgetApi
import com.melsavia.bankpocztowy.settings.saverWidget.SaverWidgetPreferencesViewModel
import com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount.SaverWidgetPreferencesChooseAccountViewModel
import com.melsavia.bankpocztowy.settings.saverWidget.firstStep.SaverWidgetPreferencesFirstStepViewModel
import widget.WidgetRepositoryImpl
import app.api.widget.GetSavingsWidget
import app.api.widget.GetWidgetByType
import app.api.widget.GetWidgetInfo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val saverWidgetPreferencesModule = module {
    // As a factory, this creates a new Retrofit service object on every request.
    factory<WidgetApi> { get<Retrofit>().create() }
    // app.api.widget.WidgetApi is a different type from the Retrofit app.widget.WidgetApi; this
    // get() resolves the Retrofit binding above.
    factory<app.api.widget.WidgetApi> { WidgetRepositoryImpl(get()) }
    factory { GetWidgetByType(get()) }
    factory { GetSavingsWidget(get()) }
    factory { GetWidgetInfo(get()) }
    // viewModel definitions keep one instance per requesting ViewModelStoreOwner, unlike the
    // factories above, so the view model survives configuration changes.
    viewModel {
        SaverWidgetPreferencesViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SaverWidgetPreferencesFirstStepViewModel(
            get(),
        )
    }
    // The caller must pass the list as the first injection parameter, and it is read as a List at
    // index 0.
    viewModel { params ->
        SaverWidgetPreferencesChooseAccountViewModel(
                params.elementAt(0, List::class)
        )
    }
}
