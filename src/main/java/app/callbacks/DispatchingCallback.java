/*
 * One callback object serves several interfaces. The mode field picks the behavior for ad results,
 * and the target field holds the object acted on. After an ad result, mode 0 opens the media files
 * screen on tab 0 from the casting activity, and any other mode opens the whiteboard editor from
 * the whiteboard list. The object also runs a critical section on the target, reloads a media
 * fragment after an activity result, and passes mirroring errors to a static handler. target must
 * be the type the invoked method casts to, or a ClassCastException follows.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.permissions.BillingPrefs;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.ScreenMirroringControl;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import fragments.MediaFilesFragment;
import media.MediaReloadAction;
import nativeads.AdActions;

public final class DispatchingCallback implements AdActions.ActionListener, ScreenMirroringControl.ScreenMirroringErrorListener, SynchronizationGuard.CriticalSection, ActivityResultCallback {
    /**
     * mode matters only in onResult. 0 selects the casting-activity branch, and every other value
     * selects the whiteboard branch.
     */
    public final int mode;
    public final Object target;

    public DispatchingCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * execute ignores mode and needs target to be the factory type cast below. The factory's
     * result is returned as the section's value.
     */
    @Override
    public final Object execute() {
        v6.c_2 factory = (v6.c_2) target;
        return factory.e();
    }

    @Override
    public final void onResult(boolean result) {
        switch (mode) {
            case 0: {
                ActivityScreenCastingApex this$0 = (ActivityScreenCastingApex) target;
                int i = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A true result resets the shared user action counter to 0 before navigating.
                // Navigation happens either way.
                if (result) {
                    // The activity must have set purchasePrefs before this runs. If it is null,
                    // the lateinit error is thrown and no screen opens.
                    if (this$0.purchasePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                this$0.startActivity(new Intent(this$0, ActivityMediaFiles.class)
                        .putExtra("tab", 0));
                return;
            }

            default: {
                ActivityWhiteboardListApex this$02 = (ActivityWhiteboardListApex) target;
                int i = ActivityWhiteboardListApex.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (result) {
                    BillingPrefs.getInstance(this$02).getClass();
                    BillingPrefs.setUserActionCounter(0);
                }
                this$02.startActivity(new Intent(this$02, ActivityWhiteboardApex.class));
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // The ActivityResult is not inspected, so any result, including a cancel, triggers a
        // reload through onResultReceived with a MediaReloadAction bound to the fragment.
        MediaFilesFragment this$0 = (MediaFilesFragment) target;
        ActivityResult result = (ActivityResult) o;
        int i = MediaFilesFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onResultReceived(new MediaReloadAction(this$0));
    }

    @Override
    public final void onError(ScreenMirroringControl.ScreenMirroringError error) {
        // In this role target must be a ScreenMirroringErrorListener, and it is handed to the
        // static call together with the error.
        WebOSTVService.a((ScreenMirroringControl.ScreenMirroringErrorListener) target, error);
    }
}
