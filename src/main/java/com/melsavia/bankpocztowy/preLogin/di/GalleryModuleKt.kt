/*
 * Registers Koin factories for the gallery chain: Retrofit builds the endpoint, the gallery2
 * repository wraps it, and ProfileImageUpdater pairs that repository with the session store.
 */
@file:JvmName("GalleryModuleKt")

package com.melsavia.bankpocztowy.preLogin.di

import galleryapi.GalleryEndpoint as GalleryApiService
import app.gallery2.GalleryRepository
import app.profile.GalleryRepository as GalleryDataSource
import app.profile.ProfileImageUpdater
import org.koin.dsl.module
import retrofit2.Retrofit
import session.SessionStore

val galleryModule = module {

    factory<GalleryApiService> { get<Retrofit>().create(GalleryApiService::class.java) }

    // The gallery2 implementation is bound under the profile-side interface alias, so anyone
    // asking for that type gets it.
    factory<GalleryDataSource> { GalleryRepository(get<GalleryApiService>()) }

    factory {
        ProfileImageUpdater(
            galleryRepository = get<GalleryDataSource>(),
            sessionDataSource = get<SessionStore>()
        )
    }
}
