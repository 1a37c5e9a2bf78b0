/*
 * Wires the language-settings graph into Koin. The locale tag provider, the supported locales and
 * the dictionary-backed repository feed one shared app language repository. The list, set and
 * current-language use cases wrap that repository. The sync use case and the view model consume
 * those wrappers. Everything except the repository and the view model is a factory, built anew on
 * each get.
 */
package com.melsavia.bankpocztowy.settings.language.di

import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.settings.language.ui.LanguageViewDataCreator
import com.melsavia.bankpocztowy.settings.language.ui.LanguageViewModel
import app.api.config.ApiTagProvider
import app.api.config.GetCurrentLanguage
import locale.AppLocale
import app.dictionary.LanguageRepository
import app.language2.LanguageRepository as AppLanguageRepository
import app.language2.DictionaryPreloader
import app.language2.LanguageListProvider
import app.language2.LanguageSyncUseCase
import app.language2.SetLanguageUseCase
import app.language.LanguageRepository as AppLanguageRepositoryImpl
import app.locale.SupportedLocales
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val languageModule: Module = module {
    // Binding AppLocale to the ApiTagProvider interface means consumers resolve it by that type
    // only.
    factory<ApiTagProvider> { AppLocale() }
    factory { SupportedLocales(get()) }
    // This is the app.dictionary repository, a different type from the aliased app.language2 one
    // bound below.
    factory { LanguageRepository(get<DictionaryService>()) }
    // Declaring it single makes the three use cases share one repository instance.
    single<AppLanguageRepository> {
        AppLanguageRepositoryImpl(
            get<SupportedLocales>(),
            get<LanguageRepository>(),
            get<ApiTagProvider>(),
        )
    }
    factory { LanguageListProvider(get<AppLanguageRepository>()) }
    factory { SetLanguageUseCase(get<AppLanguageRepository>()) }
    factory { GetCurrentLanguage(get<AppLanguageRepository>()) }
    factory {
        LanguageSyncUseCase(
            get<LanguageListProvider>(),
            get<GetCurrentLanguage>(),
            get<SetLanguageUseCase>(),
        )
    }
    factory { DictionaryPreloader(get<DictionaryService>()) }
    factory { LanguageViewDataCreator() }
    // The viewModel DSL scopes the instance to its owner's ViewModelStore instead of recreating it
    // per injection.
    viewModel {
        LanguageViewModel(
            get<LanguageListProvider>(),
            get<GetCurrentLanguage>(),
            get<SetLanguageUseCase>(),
            get<LanguageViewDataCreator>(),
            get<DictionaryPreloader>(),
        )
    }
}
