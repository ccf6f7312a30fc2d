/*
 * Builds a GET_STATUS message for the media channel, sends it, and registers this request's
 * callback under the same request id so the reply can complete the request.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import cast.internal.MediaChannel;
import cast.internal.MediaContext;
import cast.internal.RequestCallbacks;
import cast.mediacontrol.n_2;
import cast.mediacontrol.o_2;

public final class GetStatusRequest extends MediaRequest {

    public final o_2 mediaClientWrapper;

    @Override
    public final void execute(MediaContext context) {
        MediaChannel channel = mediaClientWrapper.b;
        RequestCallbacks cb = this.getCallback();
        JSONObject msg = new JSONObject();
        // The id is drawn before the message is built because the same value is used as the JSON
        // requestId, the send key and the registration key.
        long requestId = channel.nextRequestId();

        try {
            msg.put("requestId", requestId);
            msg.put("type", "GET_STATUS");
            n_2 status = channel.mediaStatus;
            // The session id is added only when the channel already holds a media status;
            // otherwise the message carries just the id and type.
            if (status != null) {
                msg.put("mediaSessionId", status.k);
            }
        } catch (JSONException ignored) {
        }

        channel.sendMessage(requestId, msg.toString());
        channel.statusResults.register(requestId, cb);
    }

    public GetStatusRequest(o_2 client, GoogleApiClient apiClient) {
        super(client, apiClient);
        mediaClientWrapper = client;
    }
}
