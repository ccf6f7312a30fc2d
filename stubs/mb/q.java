// Stand-in for the permission library's invisible request fragment (mb.q, shrunk names): a plain
// type with the members the app's merged callbacks name. No app screen builds one.
package mb;

public class q {
    public static int r0;
    public b_2 task;
    public u_2 pb;

    /** Whether the fragment is still attached to its request. */
    public boolean X() {
        return task != null && pb != null;
    }

    /** Runs a step of the request. */
    public void Z(Runnable step) {
        step.run();
    }
}
