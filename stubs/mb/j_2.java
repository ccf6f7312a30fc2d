// Stand-in for the permission library's "permission result" step (mb.j_2, shrunk name).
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
            fragment.task.a(new java.util.ArrayList(fragment.pb.o));
        }
    }
}
