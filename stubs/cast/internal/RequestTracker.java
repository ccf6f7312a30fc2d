// Stand-in for the Cast SDK's internal tracker of one kind of pending media request: it keeps the
// id and callbacks of the request last registered.
package cast.internal;

public final class RequestTracker {
    public long requestId = -1;
    public RequestCallbacks callbacks;

    public void register(long requestId, RequestCallbacks callbacks) {
        this.requestId = requestId;
        this.callbacks = callbacks;
    }
}
