/*
 * Builds the Koin module the settings come from. The store is created by the single when it is
 * first requested.
 */
package app.settings.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * One SettingsImpl on the "settings" preferences store, kept where Android keeps such stores, as
 * both SettingsRepository and ReadOnlySettings. A store file may have only one DataStore in the
 * process, so it is a single.
 */
fun settingsModule(context: Context): Module = module {
    single {
        SettingsImpl(PreferenceDataStoreFactory.create {
            // DataStore calls this to find its file; the application context keeps no Activity
            // alive.
            File(context.applicationContext.filesDir, "datastore/settings.preferences_pb")
        })
    } binds arrayOf(SettingsRepository::class, ReadOnlySettings::class)
}
