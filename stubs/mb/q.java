// Stand-in for PermissionX's invisible request fragment (mb.q, shrunk names): a plain type with the
// members the app's merged callbacks name, typed with PermissionX's own ChainTask and
// PermissionBuilder. Maven Central serves PermissionX, but there these members (pb, task,
// checkForGC, postForResult) are private, so the real fragment can't serve them. No app screen
// builds one.
package mb;

import com.permissionx.guolindev.request.ChainTask;
import com.permissionx.guolindev.request.PermissionBuilder;

public class q {
    public static int r0;
    public ChainTask task;
    public PermissionBuilder pb;

    /** Whether the fragment is still attached to its request. */
    public boolean X() {
        return task != null && pb != null;
    }

    /** Runs a step of the request. */
    public void Z(Runnable step) {
        // Runs the step at once; PermissionX's fragment posts it to a main-thread handler.
        step.run();
    }
}
