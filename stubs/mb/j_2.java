// Stand-in for the "permission result" step of PermissionX's invisible fragment (mb.j_2, shrunk
// name): in PermissionX it is a private lambda of the fragment, so the real one can't be reached.
package mb;

public final class j_2 implements Runnable {
    public final q fragment;
    public final Boolean granted;

    public j_2(q fragment, Boolean granted) {
        this.fragment = fragment;
        this.granted = granted;
    }

    @Override
    public void run() {
        if (fragment.X()) {
            fragment.task.requestAgain(new java.util.ArrayList(fragment.pb.forwardPermissions));
        }
    }
}
