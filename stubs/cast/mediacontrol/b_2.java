// Stand-in for the Cast SDK's MediaLoadOptions (shrunk name b_2), as MediaLoadOptionsCreator reads it.
package cast.mediacontrol;

public class b_2 {
    public final long playPosition;
    public final String customData;
    public final long mediaStatusRequestId;
    public final boolean markActive;
    public final String[] activeTrackIds;
    public final boolean markPaused;
    public final boolean markFinished;

    public b_2(long playPosition, String customData, long mediaStatusRequestId, boolean markActive, String[] activeTrackIds, boolean markPaused, boolean markFinished) {
        this.playPosition = playPosition;
        this.customData = customData;
        this.mediaStatusRequestId = mediaStatusRequestId;
        this.markActive = markActive;
        this.activeTrackIds = activeTrackIds;
        this.markPaused = markPaused;
        this.markFinished = markFinished;
    }
}
