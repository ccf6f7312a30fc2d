/*
 * Base class for media requests. It makes the API client reachable while a subclass builds and
 * sends its message. doExecute resolves a weakly held GoogleApiClient. If the client is gone, the
 * request fails with status 2100. Otherwise doExecute stores the client in holder.c.client for the
 * duration of execute and then clears it. Subclasses get one lazily created RequestResultHandler,
 * which turns channel replies into this request's result.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import cast.internal.MediaContext;
import cast.internal.PendingRequest;
import cast.internal.RequestCallbacks;
import cast.mediacontrol.o_2;

public abstract class MediaRequest extends PendingRequest {

    public RequestResultHandler callback;
    public final o_2 holder;
    public final WeakReference clientRef;

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status);
    }

    @Override
    public final void doExecute(Api.Client client) {
        MediaContext context = (MediaContext) client;
        Status status;
        // All requests that share a holder are serialized on holder.a, so only one request at a
        // time can set and clear holder.c.client.
        synchronized (holder.a) {
            GoogleApiClient apiClient = (GoogleApiClient) clientRef.get();
            // The client was garbage-collected; the request fails with 2100 before any shared
            // state is touched.
            if (apiClient == null) {
                status = new Status(2100);
                this.setResult(new StatusResult(status));
                return;
            }

            holder.c.client = apiClient;

            try {
                this.execute(context);
            } catch (IllegalArgumentException e) {
                holder.c.client = null;
                throw e;
            } catch (Throwable e) {
                status = new Status(2100);
                this.setResult(new StatusResult(status));
            }

            holder.c.client = null;
        }
    }

    public abstract void execute(MediaContext ctx);

    /**
     * The handler is created once and reused, so repeated calls hand the channel the same callback
     * object.
     */
    public final RequestCallbacks getCallback() {
        if (callback == null) {
            RequestResultHandler res = new RequestResultHandler(this);
            callback = res;
        }

        return callback;
    }

    public MediaRequest(o_2 holder, GoogleApiClient apiClient) {
        super(apiClient);
        this.holder = holder;

        // Holding the client weakly means a pending request does not keep the client alive.
        WeakReference weakRef = new WeakReference(apiClient);
        clientRef = weakRef;
    }
}
