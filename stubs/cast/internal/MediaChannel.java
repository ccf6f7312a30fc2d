// Stand-in for the Cast SDK's internal media channel (cast.internal.MediaChannel), the members the
// media requests call. The Cast SDK keeps it internal (obfuscated in the served play-services-cast)
// and there is no Cast device here, so a message sent goes nowhere.
package cast.internal;

import java.util.ArrayList;
import java.util.List;

public class MediaChannel {
    public cast.mediacontrol.n_2 mediaStatus;
    public long lastSeekPosition;
    public final List<StatusListener> listeners = new ArrayList<>();
    public final RequestTracker statusResults = new RequestTracker();
    public final RequestTracker playResults = new RequestTracker();
    public final RequestTracker pauseResults = new RequestTracker();
    public final RequestTracker stopResults = new RequestTracker();
    public final RequestTracker seekResults = new RequestTracker();
    private long requestId;

    public synchronized long nextRequestId() {
        return ++requestId;
    }

    public long getMediaSessionId() {
        if (mediaStatus == null) {
            throw new IllegalStateException("No current media session");
        }
        return mediaStatus.k;
    }

    public void sendMessage(long requestId, String message) {
    }
}
