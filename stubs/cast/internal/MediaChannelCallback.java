// Stand-in for the Cast SDK's internal callbacks of a seek request (cast.internal.MediaChannelCallback):
// it hands every call on to the request's own callbacks.
package cast.internal;

public final class MediaChannelCallback implements RequestCallbacks {
    public final MediaChannel channel;
    public final RequestCallbacks callbacks;

    public MediaChannelCallback(MediaChannel channel, RequestCallbacks callbacks) {
        this.channel = channel;
        this.callbacks = callbacks;
    }

    @Override
    public void onRequestCompleted(int statusCode, long requestId, long sessionId, long position, x7.m_2 mediaError, String message) {
        callbacks.onRequestCompleted(statusCode, requestId, sessionId, position, mediaError, message);
    }

    @Override
    public void onRequestReplaced(String message, long requestId, long sessionId, long position) {
        callbacks.onRequestReplaced(message, requestId, sessionId, position);
    }
}
