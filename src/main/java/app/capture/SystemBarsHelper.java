package app.capture;

import android.content.Context;
import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    // Window type 2 is an application window
    public static Context createWindowContext(Context baseContext) {
        // Needs API level 30 or later.
        return baseContext.createWindowContext(2, null);
    }

    // Appearance flag 16 requests light navigation bars
    public static void setLightSystemBars(WindowInsetsController controller) {
        // Mask 16 changes only that flag, and other appearance flags keep their values.
        controller.setSystemBarsAppearance(16, 16);
    }
}
