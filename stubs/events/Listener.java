// Stand-in for the event listener of ConnectSDK's LG Cast screen mirroring (shrunk package events),
// which no registry serves; the merged callback hands it on to MirroringService.
package events;

public interface Listener {
    void onEvent();
}
