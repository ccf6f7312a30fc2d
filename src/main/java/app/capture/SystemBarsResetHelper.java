package app.capture;

import android.view.WindowInsetsController;

public final class SystemBarsResetHelper {
    // Clears appearance flag 16 (light navigation bars)
    public static void clearLightSystemBars(WindowInsetsController controller) {
        // Value 0 under mask 16 clears only that flag and leaves the others as they are.
        controller.setSystemBarsAppearance(0, 16);
    }
}
