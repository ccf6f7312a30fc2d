package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.connection.LGCastCommandListener;

import java.util.ArrayList;

import fragments.MediaFilesFragment;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;


import app.permissions.PermissionUtils;

/**
 * Fades the audio pages as they slide. Server states go to ActivityImageViewPager.logState and cast
 * commands to ConnectionManager.b.
 */
public final class CommandReceiver implements ViewPager2.PageTransformer, LGCastCommandListener {
    public final void a(int i) {
        ActivityImageViewPager.logState(i);
    }

    /** Pages fade as they move out of the middle. */
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(1.0f - Math.min(1.0f, Math.abs(position)) / 2.0f);
    }

    @Override
    public final void onReceive(JSONObject jSONObject) {
        ConnectionManager.b(jSONObject);
    }

    /**
     * Shows the media screen's refused message, which points the user to Settings. The list of
     * denied permissions is not used.
     */
    public static void notifyPermissionDenied(MediaFilesFragment permissionScope, ArrayList arrayList) {
        ArrayList<String> arrayList2 = PermissionUtils.mediaPaths;
        Intrinsics.checkNotNullParameter(permissionScope, "scope");
        permissionScope.showRefusedMessage("You need to allow necessary permissions in Settings manually");
    }
}
