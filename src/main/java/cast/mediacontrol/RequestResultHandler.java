/*
 * Turns channel outcomes into results for a single MediaRequest. A completed request gets a
 * CompletedResult carrying the reply's status code. A replaced request gets a StatusResult with
 * code 2103. Setting a result twice is logged rather than thrown.
 */
package cast.mediacontrol;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import cast.internal.RequestCallbacks;

public final class RequestResultHandler implements RequestCallbacks {

    public final MediaRequest request;

    @Override
    public final void onRequestCompleted(int statusCode, long requestId, long sessionId, long position, x7.m_2 mediaError, String message) {
        try {
            Status status = new Status(statusCode);
            request.setResult(new CompletedResult(status));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaPlayer", "Result already set when calling onRequestCompleted", e);
        }

    }

    @Override
    public final void onRequestReplaced(String message, long requestId, long sessionId, long position) {
        try {
            // A replaced request always gets code 2103, whatever the message or ids passed in.
            Status status = new Status(2103);
            request.setResult(new StatusResult(status));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaPlayer", "Result already set when calling onRequestReplaced", e);
        }

    }

    public RequestResultHandler(MediaRequest request) {
        this.request = request;
    }
}
