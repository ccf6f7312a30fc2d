package com.evvirio.screen.mirroring.tv.cast.app

import android.app.Application
import app.callbacks.WifiWatcher
import app.settings.data.settingsModule
import com.evvirio.screen.mirroring.tv.cast.app.advertisements.AppOpenManagerApex
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: the process-wide instance for the media queries, the settings for injection,
 * the app-open ad manager and the Wi-Fi watch.
 */
class BaseApplication : Application() {
    @JvmField
    var appOpenManager: AppOpenManagerApex? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        // A new application in the same process (as in tests) replaces the earlier bindings.
        stopKoin()
        startKoin {
            modules(settingsModule(this@BaseApplication))
        }
        appOpenManager = AppOpenManagerApex(this)
        WifiWatcher.start(this)
    }

    companion object {
        lateinit var instance: BaseApplication
    }
}
