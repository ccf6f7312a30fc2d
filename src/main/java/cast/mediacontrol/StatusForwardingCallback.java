/*
 * A ResultCallback that reports a failed Status, together with the request id it was created with,
 * to every StatusListener in holder.owner.b.listeners.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.List;

import cast.internal.StatusListener;

public final class StatusForwardingCallback implements ResultCallback {

    public final ApiClientState holder;
    public final long requestId;

    @Override
    public final void onResult(Result result) {
        Status status = (Status) result;

        // A successful status notifies nobody; only a failure is forwarded.
        if (!status.isSuccess()) {
            for (StatusListener listener : (List<StatusListener>) holder.owner.b.listeners) {
                // Each listener gets the status code, the stored request id, and null as the third
                // argument.
                listener.onRequestStatus(status.getStatusCode(), requestId, null);
            }
        }
    }

    public StatusForwardingCallback(ApiClientState holder, long requestId) {
        this.holder = holder;
        this.requestId = requestId;
    }
}
