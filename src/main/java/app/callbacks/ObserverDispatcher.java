/*
 * An observer whose mode picks which activity reacts to a changed value. Mode 0 sends the video
 * casting screen back to the main screen with a Wi-Fi toast when a Boolean is false. Mode 1 hides
 * the album screen's loading view and shows the list in a new adapter. Any other mode renders a
 * non-null MirrorState on the state activity. The constructor takes the activity first and the
 * mode second, the reverse order of the other dispatcher classes.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.adapters.AudioListAdapter;
import app.mirroring.screen.MirrorStateActivity;
import app.mirroring.state.MirrorState;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int mode;
    /**
     * The field is typed as AppCompatActivity, so only activities can be targets, and each branch
     * casts it to its own class.
     */
    public final androidx.appcompat.app.AppCompatActivity target;

    public ObserverDispatcher(androidx.appcompat.app.AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                ActivityVideoCastingScreenApex this$03 = (ActivityVideoCastingScreenApex) target;
                Boolean it3 = (Boolean) o;
                boolean z = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Auto-unboxing makes a null Boolean throw here, and true does nothing.
                if (!it3) {
                    this$03.startActivity(new Intent(this$03, MainActivity.class));
                    // Finishing removes the casting screen, so Back from the main screen does not
                    // return to it.
                    this$03.finish();
                    Toast.makeText(this$03, this$03.getString(R.string.connect_to_wifi_network), Toast.LENGTH_SHORT).show();
                }
                return;

            case 1:
                ActivityAlbumPicture this$0 = (ActivityAlbumPicture) target;
                List it = (List) o;
                int i = ActivityAlbumPicture.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The loading view is hidden before the adapter is set. An empty list leaves the
                // recycler with no items.
                this$0.getBinding().loadingView.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Each update builds a new adapter, which replaces whatever list was shown before.
                AudioListAdapter audioListAdapter = new AudioListAdapter(this$0, it);
                this$0.getBinding().recyclerView.setAdapter(audioListAdapter);
                return;

            default:
                MirrorStateActivity this$02 = (MirrorStateActivity) target;
                MirrorState it2 = (MirrorState) o;
                int i2 = MirrorStateActivity.initialValue;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null state is ignored, and the last rendered state stays on screen.
                if (it2 != null) {
                    this$02.renderState(it2);
                }
                return;
        }
    }
}
