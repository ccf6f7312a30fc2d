/*
 * A second multi-purpose click listener, where kind chooses the action and target the object it
 * acts on. It covers back and close buttons on several screens, the MainActivity settings gate,
 * volume up and disconnect for the current cast device, starting a web mirror session, and undo on
 * the whiteboard drawing board. The casting actions read and clear the shared static
 * CastState.connectedDevice, so they affect every screen that uses that device. The undo branch
 * rebuilds the board from its remaining DrawActions and resets the static selected flag of each
 * drawing tool to match.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;
import com.king.drawboard.view.DrawBoardView;

import java.util.Iterator;

import actions.CastAction.CastSessionOpener;
import app.callbacks.CastState;
import app.mirroring.ui.WebMirrorFragment;
import androidx.appcompat.app.AlertDialog;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;
import drawing.DrawAction;
import drawing.EraserTool;
import drawing.HighlightTool;
import drawing.LaserTool;
import drawing.PenTool;
import drawing.ShapeTool;
import drawing.TextTool;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ActivityGamesApex activityGamesApex = (ActivityGamesApex) obj;
                int i3 = ActivityGamesApex.defaultPosition;
                Intrinsics.checkNotNullParameter(activityGamesApex, "this$0");
                activityGamesApex.finish();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                int i8 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // This is the same gate as ClickDispatcher kind 2: only the first click with the
                // flag false proceeds, and here the ad outcome goes to AdResultNavigator with
                // value 1.
                if (!mainActivity.storagePermissionRequested) {
                    mainActivity.storagePermissionRequested = true;
                    Log.d("clickTest", "btnSettings passed");
                    mainActivity.scheduleMediaCheck();
                    AdActions.getInstance().showAd(mainActivity, new AdResultNavigator(mainActivity, 1));
                    return;
                }
                Log.d("clickTest", "btnSettings failed");
                return;
            case 2:
                ActivityAudioCastingScreenApex activityAudioCastingScreenApex = (ActivityAudioCastingScreenApex) obj;
                boolean z2 = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(activityAudioCastingScreenApex, "this$0");
                // Volume goes up only when a device is connected and offers VolumeControl; no
                // response listener is passed, so the outcome is not observed here.
                ConnectableDevice connectableDevice = CastState.connectedDevice;
                if (connectableDevice != null) {
                    VolumeControl volumeControl = connectableDevice.getVolumeControl();
                    if (volumeControl != null) {
                        volumeControl.volumeUp(null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) obj;
                int i4 = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                // The dialog is dismissed if present, the toast is shown, and then the device is
                // disconnected and the shared reference cleared before finishing.
                AlertDialog castDialog = activityScreenCastingApex.dialog;
                if (castDialog != null) {
                    castDialog.dismiss();
                }
                Toast.makeText(activityScreenCastingApex, "Disconnected", 0).show();
                ConnectableDevice connectableDevice2 = CastState.connectedDevice;
                if (connectableDevice2 != null) {
                    connectableDevice2.disconnect();
                }
                // Cleared even when it was already null, so after this click no screen sees a
                // connected device in CastState.
                CastState.connectedDevice = null;
                activityScreenCastingApex.finish();
                return;
            case 4:
                ActivityVideoCastingScreenApex activityVideoCastingScreenApex = (ActivityVideoCastingScreenApex) obj;
                boolean z3 = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(activityVideoCastingScreenApex, "this$0");
                activityVideoCastingScreenApex.finish();
                return;
            case 5:
                ActivityPictureView activityPictureView = (ActivityPictureView) obj;
                int i9 = ActivityPictureView.defaultPosition;
                Intrinsics.checkNotNullParameter(activityPictureView, "this$0");
                // Uses onBackPressed rather than finish, so the activity's own back handling runs.
                activityPictureView.onBackPressed();
                return;
            case 6:
                WebMirrorFragment webMirrorFragment = (WebMirrorFragment) obj;
                int i5 = WebMirrorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(webMirrorFragment, "this$0");
                // Counterpart of ClickDispatcher kind 4: starts a session with the value returned
                // by the fragment's R().
                CastSessionOpener.INSTANCE.start(webMirrorFragment.R());
                return;
            case 7:
                // Here target is the whiteboard's binding, not an activity, so this listener must
                // be built with that binding.
                ActivityWhiteboardBinding activityWhiteboardBinding = (ActivityWhiteboardBinding) obj;
                int i6 = ActivityWhiteboardApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activityWhiteboardBinding, "$this_apply");
                DrawBoardView drawBoardView = activityWhiteboardBinding.drawBoardView;
                // Undo: the surface is wiped, the last entry removed, and the remaining
                // DrawActions replayed in their stored order.
                if (!drawBoardView.i0.isEmpty()) {
                    // Colour 0 with PorterDuff CLEAR sets every pixel to transparent, so the
                    // replay starts from an empty surface.
                    drawBoardView.p.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawBoardView.i0.removeLast();
                    Iterator it = drawBoardView.i0.iterator();
                    while (it.hasNext()) {
                        DrawAction drawAction = (DrawAction) it.next();
                        drawAction.draw(drawBoardView.p);
                        boolean z4 = false;
                        // The flags are reassigned on every pass, so after the loop they reflect
                        // only the last remaining action: with types 3 then 5 left,
                        // HighlightTool.selected ends true and the rest false. Types 1, 3, 4, 5, 7
                        // and 8 set eraser, pen, shape, highlight, text and laser; any other type
                        // leaves all six false.
                        EraserTool.selected = drawAction.getType() == 1;
                        PenTool.selected = drawAction.getType() == 3;
                        ShapeTool.selected = drawAction.getType() == 4;
                        HighlightTool.selected = drawAction.getType() == 5;
                        TextTool.selected = drawAction.getType() == 7;
                        if (drawAction.getType() == 8) {
                            z4 = true;
                        }
                        LaserTool.selected = z4;
                    }
                    // invalidate schedules a redraw so the replayed content becomes visible.
                    drawBoardView.invalidate();
                    drawBoardView.k0 = true;
                    drawBoardView.u0 = true;
                    if (drawBoardView.i0.isEmpty()) {
                        drawBoardView.t0 = false;
                    }
                } else {
                    // With nothing to undo, every tool flag is cleared, which matches the state a
                    // replay of zero actions would leave.
                    drawBoardView.t0 = false;
                    EraserTool.selected = false;
                    PenTool.selected = false;
                    ShapeTool.selected = false;
                    HighlightTool.selected = false;
                    TextTool.selected = false;
                    LaserTool.selected = false;
                }
                drawBoardView.v0.b(drawBoardView.i0);
                return;
            default:
                // Default kind, covering any value other than 0 to 7; the target must then be an
                // ActivityWhiteboardViewApex.
                ActivityWhiteboardViewApex activityWhiteboardViewApex = (ActivityWhiteboardViewApex) obj;
                int i7 = ActivityWhiteboardViewApex.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activityWhiteboardViewApex, "this$0");
                activityWhiteboardViewApex.finish();
                return;
        }
    }
}
