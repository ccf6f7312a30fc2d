// Stand-in for the Cast SDK's internal callbacks of one media request (cast.internal.RequestCallbacks).
package cast.internal;

public interface RequestCallbacks {
    void onRequestCompleted(int statusCode, long requestId, long sessionId, long position, x7.m_2 mediaError, String message);

    void onRequestReplaced(String message, long requestId, long sessionId, long position);
}
