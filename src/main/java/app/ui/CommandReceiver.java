package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.connection.LGCastCommandListener;

import java.util.ArrayList;

import mb.u_2;

import org.json.JSONObject;

import td.i_2;

import u1.f_2;

import app.permissions.PermissionUtils;

/**
 * Forwards each callback unchanged: page changes go to ActivityImageViewPager.logState and cast
 * commands to ConnectionManager.b.
 */
public final class CommandReceiver implements ViewPager2.g_2, d4.a_2.a_3, LGCastCommandListener {
    @Override
    public final void a(int i) {
        ActivityImageViewPager.logState(i);
    }

    @Override
    public final void onReceive(JSONObject jSONObject) {
        ConnectionManager.b(jSONObject);
    }

    /**
     * Reports the given permissions to permissionScope.a with a fixed message that points the user
     * to Settings. The flag passed is always false.
     */
    public static void notifyPermissionDenied(f_2 permissionScope, ArrayList arrayList) {
        ArrayList<String> arrayList2 = PermissionUtils.pendingPermissions;
        i_2.f("scope", permissionScope);
        ((u_2) permissionScope.a).f((mb.b_2) permissionScope.k, false, arrayList, "You need to allow necessary permissions in Settings manually");
    }
}
