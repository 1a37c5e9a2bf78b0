/*
 * Koin singletons for app review: FingerprintSettings feeds ReviewSettings, both feed
 * ShouldShowReviewProvider, and that provider plus the Android context build AppReviewFacade.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.appReview.AppReviewFacade
import settings.FingerprintSettings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import review.ReviewSettings
import review.ShouldShowReviewProvider

val appReviewModule = module {
    single { ReviewSettings(get<FingerprintSettings>()) }

    single { ShouldShowReviewProvider(get<FingerprintSettings>(), get<ReviewSettings>()) }

    // androidContext() only resolves when Koin was started with an Android context.
    single { AppReviewFacade(androidContext(), get<ShouldShowReviewProvider>()) }
}
