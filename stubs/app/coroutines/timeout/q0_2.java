// Stand-in for kotlinx.coroutines' DisposableHandle as the copied timeout queue names it (shrunk
// name q0_2), with dispose shrunk to u.
package app.coroutines.timeout;

public interface q0_2 {
    void u();
}
