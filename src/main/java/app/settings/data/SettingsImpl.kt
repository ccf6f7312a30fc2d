/*
 * Exposes each setting as a flow read from one preferences data store and writes values back to
 * that store. Every property calls createPreference, which wraps the store's data in an
 * I/O-tolerant flow and then in a PreferenceFlow that selects one key with a fixed default. An I/O
 * failure while reading looks like an empty snapshot, so a setting read through it shows its
 * default. Writes go through setValue, which edits the store and ignores I/O errors.
 */
package app.settings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.settings.data.SettingsRepository.Defaults
import app.settings.data.SettingsRepository.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.IOException

class SettingsImpl(private val dataStore: DataStore<Preferences>) : SettingsRepository {
    /**
     * Runs before the property initializers below; dataStore is already assigned here because it
     * is a constructor property.
     */
    init {
        createPreference(Keys.unusedInt, Defaults.unusedInt)
    }

    override val hideStatus = createPreference(Keys.hideStatus, false)
    override val secure = createPreference(Keys.secure, false)
    override val audioEnabled = createPreference(Keys.audioEnabled, false)
    override val muted = createPreference(Keys.muted, false)
    override val mirrorAudio = createPreference(Keys.mirrorAudio, true)
    override val autoRotate = createPreference(Keys.autoRotate, false)
    override val locked = createPreference(Keys.locked, true)
    override val backgroundColor = createPreference(Keys.backgroundColor, -0x1000000)
    override val volume = createPreference(Keys.volume, 0)
    override val darkMode = createPreference(Keys.darkMode, false)
    override val resolution = createPreference(Keys.resolution, 0)
    /**
     * A property's value is its default until the store holds the key, so frameRate reads 0 until
     * a value is written.
     */
    override val frameRate: Flow<Int> = createPreference(Keys.frameRate, 0)
    override val bitrate = createPreference(Keys.bitrate, 0)
    override val brightness = createPreference(Keys.brightness, 0)
    override val subtitles = createPreference(Keys.subtitles, false)
    override val quality = createPreference(Keys.quality, 80)
    override val opacity = createPreference(Keys.opacity, 50)
    override val delay = createPreference(Keys.delay, 0)
    override val timeout = createPreference(Keys.timeout, 30)
    override val keepScreenOn = createPreference(Keys.keepScreenOn, false)
    override val showNotifications = createPreference(Keys.showNotifications, true)
    override val vibrate = createPreference(Keys.vibrate, true)
    override val sound = createPreference(Keys.sound, false)
    override val pinCode = createPreference(Keys.pinCode, "0000")
    override val debugMode = createPreference(Keys.debugMode, true)
    override val autoStart = createPreference(Keys.autoStart, true)
    override val cursor = createPreference(Keys.cursor, false)
    override val touchEnabled = createPreference(Keys.touchEnabled, false)
    override val wifiOnly = createPreference(Keys.wifiOnly, false)
    override val port = createPreference(Keys.port, 8080)

    init {
        createPreference(Keys.unusedBool, false)
        createPreference(Keys.unusedLong, 0L)
    }

    /**
     * Builds a cold flow, so nothing is read until it is collected, and each collection subscribes
     * to dataStore.data separately.
     */
    fun <T> createPreference(defKey: Preferences.Key<T>, defValue: T): PreferenceFlow<T> {
        val sink =
            dataStore.data.catch {
                // Only an IOException is converted, into a single empty snapshot after which this
                // flow completes; any other error reaches the collector.
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
        return PreferenceFlow(sink, defKey, defValue)
    }

    /**
     * The key is written inside one edit transaction, and the call suspends until that edit
     * finishes.
     */
    suspend fun <T> setValue(preference: Preferences.Key<T>, value: T) {
        try {
            dataStore.edit {
                it[preference] = value
            }
        } catch (ignored: IOException) {
        }
    }

    /**
     * Completes once the edit has finished or its I/O error has been discarded.
     */
    override suspend fun setPinCode(pinCode: String) = setValue(Keys.pinCode, pinCode)
}
