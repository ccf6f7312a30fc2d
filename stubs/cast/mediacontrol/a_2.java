// Stand-in for the Cast SDK's MediaInfo (shrunk name a_2), as MediaInfoCreator reads it.
package cast.mediacontrol;

public class a_2 {
    public final String contentId;
    public final String contentType;
    public final long streamType;
    public final String contentUrl;
    public final String appId;
    public final String tracks;
    public final String customData;
    public final String duration;
    public final String userId;
    public final long entitlement;
    public final String atvEntitlement;
    public final q queueData;

    public a_2(String contentId, String contentType, long streamType, String contentUrl, String appId, String tracks, String customData, String duration, String userId, long entitlement, String atvEntitlement, q queueData) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.streamType = streamType;
        this.contentUrl = contentUrl;
        this.appId = appId;
        this.tracks = tracks;
        this.customData = customData;
        this.duration = duration;
        this.userId = userId;
        this.entitlement = entitlement;
        this.atvEntitlement = atvEntitlement;
        this.queueData = queueData;
    }
}
