// Stand-in for the Google data transport library's synchronization guard (shrunk name w6.b_2):
// the work type that app callbacks merged with it name. No app code runs one.
package w6;

public interface b_2 {
    /** Work run while the guard is held. */
    interface a_2 {
        Object d();
    }
}
