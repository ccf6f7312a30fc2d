/*
 * One click listener serves three unrelated buttons, and actionType picks which one. Type 0
 * toggles pause and play of the media being cast from the audio casting screen. Type 1 steps the
 * picture viewer back one entry in the shared media path list and plays it. Any other value shares
 * a whiteboard file through the system chooser. The target and extra fields carry the objects each
 * branch casts to, so they must match the type or the cast throws ClassCastException. Playback
 * state lives in static fields of the audio casting activity, which branch 0 reads and writes.
 */
package app.callbacks;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;
import com.connectsdk.service.capability.MediaControl;

import java.io.File;
import java.util.ArrayList;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityAudioCastingBinding;
import app.media.MediaUtils;
import app.permissions.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are explicit, and every other value falls to the
     * share branch.
     */
    public final int actionType;
    /**
     * Holds the casting activity, the shared index holder or the file to share, depending on
     * actionType.
     */
    public final Object target;
    /**
     * Holds the view binding, the picture viewer activity or the whiteboard activity, depending on
     * actionType.
     */
    public final Object extra;

    public ActionClickListener(int actionType, Object target, Object extra) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int type = this.actionType;
        Object extra = this.extra;
        Object target = this.target;
        switch (type) {
            case 0:
                ActivityAudioCastingScreenApex activity = (ActivityAudioCastingScreenApex) target;
                ActivityAudioCastingBinding binding = (ActivityAudioCastingBinding) extra;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // After a stop request the click restarts streaming instead of toggling, and the
                // isCasting flag is left untouched.
                if (ActivityAudioCastingScreenApex.isStopRequested) {
                    activity.startStreamingTask();
                } else {
                    // The static flag is flipped before the remote command is sent. When
                    // mediaControl is null the command is skipped, but the flag and the icon still
                    // change.
                    if (ActivityAudioCastingScreenApex.isCasting) {
                        ActivityAudioCastingScreenApex.isCasting = false;
                        MediaControl mediaControl = ActivityAudioCastingScreenApex.mediaControl;
                        if (mediaControl != null) {
                            mediaControl.pause(null);
                        }
                        // The icon shows what the next click will do, so after pausing it shows
                        // play.
                        binding.btnPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_casting_play));
                    } else {
                        ActivityAudioCastingScreenApex.isCasting = true;
                        MediaControl mediaControl2 = ActivityAudioCastingScreenApex.mediaControl;
                        if (mediaControl2 != null) {
                            mediaControl2.play(null);
                        }
                        binding.btnPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_casting_pause));
                    }
                }
                return;
            case 1:
                Ref.IntRef index = (Ref.IntRef) target;
                ActivityPictureView activityVideoPlayer = (ActivityPictureView) extra;
                int i = ActivityPictureView.TYPE_IMAGE;
                Intrinsics.checkNotNullParameter(index, "$index");
                Intrinsics.checkNotNullParameter(activityVideoPlayer, "this$0");
                int i2 = index.element;
                // The decrement is clamped at zero: index 3 becomes 2, while index 0 stays 0 and
                // replays the first entry. The IntRef is shared with whoever built this listener,
                // so the new index persists between clicks.
                if (i2 > 0) {
                    i2--;
                    index.element = i2;
                }
                // The element is read after the decrement, so the list must still hold an entry at
                // that index or get throws IndexOutOfBoundsException.
                Object obj = PermissionUtils.mediaPaths.get(index.element);
                Intrinsics.checkNotNullExpressionValue(obj, "videoList[index]");
                activityVideoPlayer.playVideo((String) obj);
                return;
            default:
                File file = (File) target;
                ActivityWhiteboardViewApex activityWhiteboardViewApex = (ActivityWhiteboardViewApex) extra;
                int i3 = ActivityWhiteboardViewApex.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(activityWhiteboardViewApex, "this$0");
                // This is a SEND intent with any MIME type. Flag value 1 is
                // FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
                // URI.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", file.getName());
                intent.putExtra("android.intent.extra.TEXT", "");
                intent.setType("*/*");
                intent.setFlags(1);
                ArrayList arrayList = MediaUtils.items;
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                // Looks up the MediaStore row id for the file's absolute path, then appends it to
                // the external images content URI.
                long mediaId = MediaUtils.MediaQueries.queryMediaId(activityWhiteboardViewApex, absolutePath);
                Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), mediaId);
                Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(\n        …aID\n                    )");
                // The stream is attached only when the file exists. Otherwise the chooser still
                // opens, carrying just the subject and an empty text.
                if (file.exists()) {
                    intent.putExtra("android.intent.extra.STREAM", uriWithAppendedId);
                }
                activityWhiteboardViewApex.startActivity(Intent.createChooser(intent, "Share Image"));
                return;
        }
    }
}
