/*
 * A single click listener whose action field selects one of several screen behaviors, with target
 * holding the activity or fragment acted on. Action 0 closes the device discovery screen, and 1
 * shows the picture viewer's media controller. Action 2 opens a wireless display settings screen,
 * or, without a Wi-Fi connection, sends the user to Wi-Fi settings with a toast. Any other value
 * dismisses the whiteboard dialog and sets preview text on the draw board. target must match the
 * type the chosen branch casts to.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import app.mirroring.ui.MirroringGuideFragment;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select specific branches, and every other value falls to the whiteboard
     * default.
     */
    public final int action;
    public final Object target;

    public DispatchingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ActivityDeviceDiscoveryApex this$0 = (ActivityDeviceDiscoveryApex) target;
                int i = ActivityDeviceDiscoveryApex.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            }

            case 1: {
                ActivityPictureView this$4 = (ActivityPictureView) target;
                int i = ActivityPictureView.TYPE_IMAGE;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                MediaController mediaController2 = this$4.mediaController;
                // If mediaController was never assigned, the Kotlin lateinit error is thrown
                // instead of the click silently doing nothing.
                if (mediaController2 != null) {
                    mediaController2.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaController");
                    throw null;
                }
            }

            case 2: {
                MirroringGuideFragment this$02 = (MirroringGuideFragment) target;
                int i = MirroringGuideFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Connectivity is judged only by the Wi-Fi network's connected state. A missing
                // service or a null network info counts as not connected.
                ConnectivityManager mWifi = (ConnectivityManager) this$02.R().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = null;
                if (mWifi != null) {
                    networkInfo = mWifi.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                }
                boolean isConnected = false;
                if (networkInfo != null) {
                    isConnected = networkInfo.isConnected();
                }
                if (isConnected) {
                    // Tries the wireless display screen first, then vendor and generic cast screens.
                    try {
                        // A null context, such as a detached fragment, skips the launch without
                        // raising an exception, so the fallbacks below are not tried.
                        Context i2 = this$02.getContext();
                        if (i2 != null) {
                            i2.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
                        }
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        // Only ActivityNotFoundException from the first intent leads to the vendor
                        // picker. The next two levels catch any Exception.
                        try {
                            Context i3 = this$02.getContext();
                            if (i3 != null) {
                                i3.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                            }
                        } catch (Exception e1) {
                            try {
                                Context i4 = this$02.getContext();
                                if (i4 != null) {
                                    // If this last screen also fails, the error is swallowed and
                                    // the click has no visible effect.
                                    i4.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                                }
                            } catch (Exception e2) {
                            }
                        }
                    }
                } else {
                    // Unlike the getContext calls above, the fragment's own startActivity throws
                    // if the fragment is not attached.
                    this$02.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    Context mContext = this$02.S();
                    long currentTime = new Date().getTime();
                    // The subtraction is from 0, so with any real clock value in milliseconds the
                    // difference exceeds 2500 and the toast is always shown.
                    if (currentTime - 0L > 2500) {
                        new Date().getTime();
                        Toast.makeText(mContext, "Please connect to Wifi", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            default: {
                ActivityWhiteboardApex this$3 = (ActivityWhiteboardApex) target;
                int i = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                Dialog dialog2 = this$3.dialog;
                // The dialog is dismissed only when it exists and is showing. A null dialog is
                // skipped rather than treated as an error.
                if (dialog2 != null) {
                    if (dialog2.isShowing()) {
                        Dialog dialog10 = this$3.dialog;
                        if (dialog10 != null) {
                            dialog10.dismiss();
                        }
                    }
                }
                // The preview text is set whether or not a dialog was dismissed.
                this$3.getBinding().drawBoardView.setDrawText("Preview Text");
                return;
            }
        }
    }
}
