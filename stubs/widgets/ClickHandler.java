// Stand-in for a library view's click target (shrunk package widgets) that a merged click listener
// forwards to. No app screen builds one.
package widgets;

public interface ClickHandler {
    void handleClick();
}
