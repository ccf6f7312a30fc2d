/*
 * Dispatches clicks for several screens through one listener. It opens the guide from the menu,
 * records a rate-us click and closes its dialog, and selects the previous audio item with
 * wrap-around. It also requests audio permission before audio files open, and toggles whether a
 * text field hides its content as a password. actionId and target are fixed at construction, and
 * each case casts target to the type it expects.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.adapter.VideoListAdapter;
import androidx.appcompat.app.AlertDialog;
import app.callbacks.AudioFilesOpener;
import kotlin.jvm.internal.Intrinsics;
import inputfield.PasswordToggleDelegate;
import app.device.TitledFlag;
import app.permissions.PermissionUtils;

/**
 * actionId picks the action and the type target must be. 0 needs ActivityMenu, 1 MainActivity, 2
 * ActivityAudioCastingScreenApex and 3 ActivityScreenCastingApex. 4 does nothing, and
 * any other value a PasswordToggleDelegate.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ViewActionClickListener(int actionId, Object obj) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean passwordHidden;
        int selectionEnd;
        int action = this.actionId;
        Object obj = this.target;
        switch (action) {
            case 0:
                ActivityMenu activityMenu = (ActivityMenu) obj;
                int menuMode = ActivityMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activityMenu, "this$0");
                // The guide receives the extra fromSettings set to true.
                Intent intent = new Intent(activityMenu, ActivityGuideApex.class).putExtra("fromSettings", true);
                activityMenu.startActivity(intent);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SharedPreferences sharedPreferences = mainActivity.sharedPref;
                // rateUsClicked is saved before the dialog closes, so it is stored even when no
                // dialog is set. A null sharedPref throws instead, and then nothing is saved.
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("rateUsClicked", true).apply();
                    AlertDialog castDialog = mainActivity.rateDialog;
                    if (castDialog != null) {
                        castDialog.dismiss();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            case 2:
                ActivityAudioCastingScreenApex activityAudioCastingScreenApex = (ActivityAudioCastingScreenApex) obj;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(activityAudioCastingScreenApex, "this$0");
                // With picturePosition 0 in a list of 5, previous is -1 and wraps to the last
                // index, 4, while picturePosition 3 gives 2. An empty list gives a last index of
                // -1, which is passed to selectItem as it is.
                int previous = activityAudioCastingScreenApex.picturePosition - 1;
                if (previous < 0) {
                    ArrayList<TitledFlag> arrayList = activityAudioCastingScreenApex.listAudios;
                    if (arrayList != null) {
                        previous = CollectionsKt.getLastIndex(arrayList);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listAudios");
                        throw null;
                    }
                }
                // The adapter makes the selection, and if it was never set an
                // uninitialized-property exception is thrown.
                VideoListAdapter videoListAdapter = activityAudioCastingScreenApex.adapterCastedMedia;
                if (videoListAdapter != null) {
                    videoListAdapter.selectItem(previous);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                    throw null;
                }
            case 3:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) obj;
                int screenCastingInitial = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                // PermissionUtils receives the PERMISSION_AUDIO group and an AudioFilesOpener for
                // the activity, and this click opens nothing by itself.
                PermissionUtils.requestPermissions(activityScreenCastingApex, "PERMISSION_AUDIO", new AudioFilesOpener(activityScreenCastingApex));
                return;
            // actionId 4 makes the click do nothing.
            case 4:
                return;
            default:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = toggleDelegate.editText;
                // With no text view attached, the click does nothing, not even refreshToggleState.
                if (textView != null) {
                    // The cursor end is read before the transformation changes and set back
                    // afterwards, so the cursor stays where it was. -1 marks that there is no
                    // selection to restore.
                    if (textView == null || (selectionEnd = textView.getSelectionEnd()) == -1) {
                        selectionEnd = -1;
                    }
                    TextView textView2 = toggleDelegate.editText;
                    if (textView2 != null) {
                        // A PasswordTransformationMethod means the text is hidden, so removing it
                        // shows the text. Any other state, including none, gets the password
                        // transformation.
                        if (textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            passwordHidden = true;
                        } else {
                            passwordHidden = false;
                        }
                        if (passwordHidden) {
                            toggleDelegate.editText.setTransformationMethod(null);
                        } else {
                            toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // refreshToggleState runs last, once the new transformation and cursor are in
                    // place.
                    toggleDelegate.refreshToggleState();
                    return;
                }
                return;
        }
    }
}
