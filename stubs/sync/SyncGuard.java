// Stand-in for the Google data transport library's synchronization guard (shrunk as sync.SyncGuard).
package sync;

public interface SyncGuard {
    /** Work run while the guard is held. */
    interface Section {
        Object runLocked();
    }
}
