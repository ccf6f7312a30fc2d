/*
 * Observes a Boolean connectivity value for the audio casting screen. When the value is false, the
 * screen opens MainActivity, finishes itself and shows a short toast asking the user to join a
 * Wi-Fi network. A true value does nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;

import kotlin.jvm.internal.Intrinsics;

public final class WifiDisconnectObserver implements Observer {

    public final ActivityAudioCastingScreenApex activity;

    public WifiDisconnectObserver(ActivityAudioCastingScreenApex activityAudioCastingScreenApex) {
        this.activity = activityAudioCastingScreenApex;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean connected = (Boolean) o;
        boolean casting = ActivityAudioCastingScreenApex.isCasting;
        ActivityAudioCastingScreenApex activityAudioCastingScreenApex = this.activity;
        Intrinsics.checkNotNullParameter(activityAudioCastingScreenApex, "this$0");
        // The value is unboxed here, so a null emission throws NullPointerException.
        if (connected) {
            return;
        }
        activityAudioCastingScreenApex.startActivity(new Intent(activityAudioCastingScreenApex, (Class<?>) MainActivity.class));
        activityAudioCastingScreenApex.finish();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activityAudioCastingScreenApex, activityAudioCastingScreenApex.getString(R.string.connect_to_wifi_network), 0).show();
    }
}
