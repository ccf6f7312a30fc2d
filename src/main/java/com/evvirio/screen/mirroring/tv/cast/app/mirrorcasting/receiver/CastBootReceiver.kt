/*
 * Handles boot broadcasts. It first reads the start-on-boot setting from the injected settings. If
 * that setting is off, the whole process exits. Otherwise, for ACTION_BOOT_COMPLETED or
 * QUICKBOOT_POWERON, it runs StartupTasks.Boot with the given context.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.settings.data.ReadOnlySettings

import startup.StartupTasks

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CastBootReceiver : BroadcastReceiver(), KoinComponent {

    private val service: ReadOnlySettings by inject()

    override fun onReceive(context: Context, intent: Intent) {

        // runBlocking holds the receiver's thread until the settings flow emits its first value.
        if (runBlocking { !service.startOnBoot().first() }) {
            Runtime.getRuntime().exit(0)
        }

        if (intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == "android.intent.action.QUICKBOOT_POWERON"
        ) StartupTasks.Boot.run(context)
    }
}
