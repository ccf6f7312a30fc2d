/*
 * Sends a PAUSE message for the channel's current media session and registers this request's
 * callback in the channel's pause results, keyed by the message's request id.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import cast.internal.MediaChannel;
import cast.internal.MediaContext;
import cast.internal.RequestCallbacks;
import cast.mediacontrol.o_2;

public final class PauseRequest extends MediaRequest {

    public final JSONObject customData;
    public final o_2 client;

    @Override
    public final void execute(MediaContext context) {
        MediaChannel channel = client.b;
        RequestCallbacks cb = this.getCallback();
        JSONObject msg = new JSONObject();
        long requestId = channel.nextRequestId();

        // Each break leaves the block and goes on to send. A missing customData, or a JSON error
        // part way through, still sends whatever fields were already put.
        buildMessage:
        {
            try {
                msg.put("requestId", requestId);
                msg.put("type", "PAUSE");
                msg.put("mediaSessionId", channel.getMediaSessionId());
                // customData is added only when it is non-null.
                if (customData == null) {
                    break buildMessage;
                }

                msg.put("customData", customData);
            } catch (JSONException ignored) {
                break buildMessage;
            }
        }

        channel.sendMessage(requestId, msg.toString());
        // The registration key is the id that was written into the message, so the reply can be
        // matched to this request.
        channel.pauseResults.register(requestId, cb);
    }

    public PauseRequest(o_2 client, GoogleApiClient apiClient) {
        super(client, apiClient);
        this.client = client;
        customData = null;
    }
}
