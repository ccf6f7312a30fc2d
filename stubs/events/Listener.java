// Stand-in for the screen-mirroring library's event listener (shrunk package events).
package events;

public interface Listener {
    void onEvent();
}
