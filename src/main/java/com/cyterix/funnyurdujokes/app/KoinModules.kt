package com.cyterix.funnyurdujokes.app

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.data.SettingsViewModel
import app.progress.store.AppModules
import app.progress.store.ProgressRepository
import app.serial.FactoryFunction
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import java.io.File

/** The game's preferences DataStore, the repository over it, and the activity's view model. */
val KoinModules = listOf(
    module {
        single { PreferenceDataStoreFactory.create { FactoryFunction(5, this).invoke() as File } }
        single { ProgressRepository(get()) }
        viewModel { SettingsViewModel(get()) }
    },
    AppModules.module,
)
