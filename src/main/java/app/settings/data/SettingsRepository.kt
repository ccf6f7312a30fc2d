/*
 * Adds setPinCode, the one write, to the read flows. It also holds the typed preference keys: one
 * for each ReadOnlySettings property under the same name, plus three more.
 */
package app.settings.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The settings with the writes the app makes. */
interface SettingsRepository : ReadOnlySettings {

    suspend fun setPinCode(pinCode: String)

    /**
     * The strings are the names in the stored file. Renaming one leaves its old value unread, and
     * reading a name stored under another type fails.
     */
    object Keys {
        val hideStatus = booleanPreferencesKey("hide_status")
        val secure = booleanPreferencesKey("secure")
        val audioEnabled = booleanPreferencesKey("audio_enabled")
        val muted = booleanPreferencesKey("muted")
        val mirrorAudio = booleanPreferencesKey("mirror_audio")
        val autoRotate = booleanPreferencesKey("auto_rotate")
        val locked = booleanPreferencesKey("locked")
        val backgroundColor = intPreferencesKey("background_color")
        val volume = intPreferencesKey("volume")
        val darkMode = booleanPreferencesKey("dark_mode")
        val resolution = intPreferencesKey("resolution")
        val frameRate = intPreferencesKey("frame_rate")
        val bitrate = intPreferencesKey("bitrate")
        val brightness = intPreferencesKey("brightness")
        val subtitles = booleanPreferencesKey("subtitles")
        val quality = intPreferencesKey("quality")
        val opacity = intPreferencesKey("opacity")
        val delay = intPreferencesKey("delay")
        // In seconds, the unit FrameCache converts from.
        val timeout = intPreferencesKey("timeout")
        val keepScreenOn = booleanPreferencesKey("keep_screen_on")
        val showNotifications = booleanPreferencesKey("show_notifications")
        val vibrate = booleanPreferencesKey("vibrate")
        val sound = booleanPreferencesKey("sound")
        // The only string key, matching setPinCode.
        val pinCode = stringPreferencesKey("pin_code")
        val debugMode = booleanPreferencesKey("debug_mode")
        val autoStart = booleanPreferencesKey("auto_start")
        val cursor = booleanPreferencesKey("cursor")
        val touchEnabled = booleanPreferencesKey("touch_enabled")
        val wifiOnly = booleanPreferencesKey("wifi_only")
        val port = intPreferencesKey("port")
        val unusedInt = intPreferencesKey("unused_int")
        val unusedBool = booleanPreferencesKey("unused_bool")
        val unusedLong = longPreferencesKey("unused_long")
    }

    /**
     * Holds only unusedInt; no other setting's default is listed here.
     */
    object Defaults {
        const val unusedInt = 0
    }
}
