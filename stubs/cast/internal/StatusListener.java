// Stand-in for the Cast SDK's internal listener of request status codes (cast.internal.StatusListener).
package cast.internal;

public interface StatusListener {
    void onRequestStatus(int statusCode, long requestId, Object extra);
}
