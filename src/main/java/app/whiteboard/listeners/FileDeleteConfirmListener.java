/*
 * Handles the buttons of a dialog that confirms deleting one image file. The positive button first
 * tries File.delete, and on success shows a toast and finishes the activity. Otherwise the file's
 * MediaStore id is looked up from its absolute path and turned into an external images content
 * URI. Below API 30 that URI goes to the activity's deleteImage. From API 30 up it is wrapped in a
 * MediaStore delete request launched through the activity's intentSenderLauncher, so the system
 * asks the user. An exception in these steps runs the URI path again from the catch block at API
 * 30 and above.
 */
package app.whiteboard.listeners;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;

import app.media.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public final class FileDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final ActivityWhiteboardViewApex activity;
    public final File file;

    public FileDeleteConfirmListener(
            ActivityWhiteboardViewApex activityWhiteboardViewApex,
            File file2
    ) {
        this.activity = activityWhiteboardViewApex;
        this.file = file2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityWhiteboardViewApex activityWhiteboardViewApex = this.activity;
        File file2 = this.file;
        // -2 is DialogInterface.BUTTON_NEGATIVE: the dialog is closed and the file kept.
        if (i == -2) {
            dialogInterface.dismiss();
            return;
        }
        // Any button other than BUTTON_POSITIVE (-1), such as the neutral one, is ignored without
        // closing the dialog.
        if (i != -1) {
            return;
        }
        dialogInterface.dismiss();
        try {
            // A false result, not only an exception, leads on to the MediaStore route below.
            if (file2.delete()) {
                Toast.makeText(
                        activityWhiteboardViewApex,
                        activityWhiteboardViewApex.getString(R.string.file_deleted_successfully),
                        Toast.LENGTH_SHORT
                ).show();
                activityWhiteboardViewApex.finish();
                return;
            }
            ArrayList mediaItems = MediaUtils.items;
            // The id from queryMediaId is appended to the external images URI, so an id of 42
            // gives a URI ending in images/media/42.
            Uri withAppendedId =
                    ContentUris.withAppendedId(
                            MediaStore.Images.Media.getContentUri("external"),
                            MediaUtils.MediaQueries.queryMediaId(
                                    activityWhiteboardViewApex, file2.getAbsolutePath()
                            )
                    );
            // MediaStore.createDeleteRequest exists only from API 30, so older releases hand the
            // URI to the activity's deleteImage and stop here.
            if (Build.VERSION.SDK_INT < 30) {
                activityWhiteboardViewApex.deleteImage(
                        activityWhiteboardViewApex,
                        withAppendedId
                );
                return;
            }
            // A fresh list is created so the request covers only this file, not URIs left from an
            // earlier attempt.
            activityWhiteboardViewApex.imageUris = new ArrayList<>();
            Log.d("contentTesting", "uri : " + withAppendedId);
            ArrayList<Uri> arrayList = activityWhiteboardViewApex.imageUris;
            if (arrayList != null) {
                arrayList.add(withAppendedId);
            }
            StringBuilder append =
                    new StringBuilder("listofuris :")
                            .append(
                                    activityWhiteboardViewApex.imageUris != null
                                            ? Integer.valueOf(
                                                    activityWhiteboardViewApex.imageUris.size()
                                            )
                                            : null
                            );
            Log.d("contentTesting", append.toString());
            // The returned PendingIntent asks the user to confirm deleting every URI in imageUris;
            // the system performs the deletion, and the launcher reports the outcome to the
            // callback it was registered with.
            PendingIntent createDeleteRequest =
                    MediaStore.createDeleteRequest(
                            activityWhiteboardViewApex.getContentResolver(),
                            activityWhiteboardViewApex.imageUris
                    );
            // Wraps the PendingIntent's IntentSender with no fill-in intent and no flag changes.
            IntentSenderRequest intentSenderRequest =
                    new IntentSenderRequest.Builder(
                            createDeleteRequest.getIntentSender()).setFillInIntent(
                            null).setFlags(
                            0,
                            0
                    ).build();
            androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>
                    launcher = activityWhiteboardViewApex.intentSenderLauncher;
            // With no launcher set, the request is built but never shown.
            if (launcher != null) {
                launcher.launch(intentSenderRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("deleteTest", "error : " + e.getMessage());
            // Below API 30 a failure is logged and the user is told the file was not deleted.
            if (Build.VERSION.SDK_INT < 30) {
                Toast.makeText(
                        activityWhiteboardViewApex,
                        activityWhiteboardViewApex.getString(R.string.error_occurred_try_again_later),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
            // At API 30 and above the catch repeats the lookup and delete request, so a
            // File.delete that throws still reaches the system confirmation.
            activityWhiteboardViewApex.imageUris = new ArrayList<>();
            ArrayList mediaItems2 = MediaUtils.items;
            Uri withAppendedId2 =
                    ContentUris.withAppendedId(
                            MediaStore.Images.Media.getContentUri("external"),
                            MediaUtils.MediaQueries.queryMediaId(
                                    activityWhiteboardViewApex, file2.getAbsolutePath()
                            )
                    );
            Log.d("contentTesting", "file name :" + file2.getName());
            Log.d("contentTesting", "Uri_one :" + withAppendedId2);
            ArrayList<Uri> arrayList2 = activityWhiteboardViewApex.imageUris;
            if (arrayList2 != null) {
                arrayList2.add(withAppendedId2);
            }
            StringBuilder append2 =
                    new StringBuilder("listofuris :")
                            .append(
                                    activityWhiteboardViewApex.imageUris != null
                                            ? Integer.valueOf(
                                                    activityWhiteboardViewApex.imageUris.size()
                                            )
                                            : null
                            );
            Log.d("contentTesting", append2.toString());
            PendingIntent createDeleteRequest2 =
                    MediaStore.createDeleteRequest(
                            activityWhiteboardViewApex.getContentResolver(),
                            activityWhiteboardViewApex.imageUris
                    );
            IntentSenderRequest intentSenderRequest2 =
                    new IntentSenderRequest.Builder(
                            createDeleteRequest2.getIntentSender()).setFillInIntent(
                            null).setFlags(
                            0,
                            0
                    ).build();
            androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>
                    launcher2 = activityWhiteboardViewApex.intentSenderLauncher;
            if (launcher2 != null) {
                launcher2.launch(intentSenderRequest2);
            }
        }
    }
}
