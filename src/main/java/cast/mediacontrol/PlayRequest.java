/*
 * Sends a PLAY message for the channel's current media session and registers this request's
 * callback in the channel's play results, keyed by the message's request id.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import cast.internal.MediaChannel;
import cast.internal.MediaContext;
import cast.internal.RequestCallbacks;
import cast.mediacontrol.o_2;

public final class PlayRequest extends MediaRequest {

    public final JSONObject customData;
    public final o_2 client;

    @Override
    public final void execute(MediaContext context) {
        MediaChannel channel = client.b;
        RequestCallbacks cb = this.getCallback();
        JSONObject msg = new JSONObject();
        long requestId = channel.nextRequestId();

        // Each break leaves the block and goes on to send. When customData is null, or a JSON
        // error occurs, the fields already put are still sent.
        buildMessage:
        {
            try {
                msg.put("requestId", requestId);
                msg.put("type", "PLAY");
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
        // The registration key matches the requestId field inside the sent message, so the reply
        // can be tied back to this request.
        channel.playResults.register(requestId, cb);
    }

    public PlayRequest(o_2 client, GoogleApiClient apiClient) {
        super(client, apiClient);
        this.client = client;
        customData = null;
    }
}
