// Stand-in for the LG screen-mirroring stream writer of ConnectSDK, which no registry serves. This
// app never starts one, so there is nothing to stop.
package media;

public class MediaWriter {
    public void stop() {
    }
}
