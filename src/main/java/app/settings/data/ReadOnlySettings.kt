/*
 * Implemented over a preferences DataStore, as settingsModule binds it. Readers take the current
 * value with first(), as FrameCache does with timeout, or collect to follow changes. The three
 * functions return existing flows under other names and add no stored value of their own.
 */
package app.settings.data

import kotlinx.coroutines.flow.Flow

/**
 * The app's settings as flows. Each flow emits the stored value, or its default while nothing is
 * stored, and again on every change of the store.
 */
interface ReadOnlySettings {
    val hideStatus: Flow<Boolean>
    val secure: Flow<Boolean>
    val audioEnabled: Flow<Boolean>
    val muted: Flow<Boolean>
    val mirrorAudio: Flow<Boolean>
    val autoRotate: Flow<Boolean>
    val locked: Flow<Boolean>
    val backgroundColor: Flow<Int>
    val volume: Flow<Int>
    val darkMode: Flow<Boolean>
    val resolution: Flow<Int>
    val frameRate: Flow<Int>
    val bitrate: Flow<Int>
    val brightness: Flow<Int>
    val subtitles: Flow<Boolean>
    val quality: Flow<Int>
    val opacity: Flow<Int>
    val delay: Flow<Int>
    /**
     * In seconds. FrameCache multiplies it by 1000 to set how long a registered browser may open
     * the stream.
     */
    val timeout: Flow<Int>
    val keepScreenOn: Flow<Boolean>
    val showNotifications: Flow<Boolean>
    val vibrate: Flow<Boolean>
    val sound: Flow<Boolean>
    val pinCode: Flow<String>
    val debugMode: Flow<Boolean>
    val autoStart: Flow<Boolean>
    val cursor: Flow<Boolean>
    val touchEnabled: Flow<Boolean>
    val wifiOnly: Flow<Boolean>
    val port: Flow<Int>

    /** Whether the web page shows its notices as cards; otherwise a plain frame in borderColor. */
    fun showImageBorder(): Flow<Boolean> = showNotifications

    /** The colour of the web page's plain frame. */
    fun borderColor(): Flow<Int> = backgroundColor

    /** Whether the app starts its stream service after the device boots. */
    fun startOnBoot(): Flow<Boolean> = autoStart
}
