/*
 * Sends a SEEK message for the current media session and records the target position on the
 * channel. The caller's callback is wrapped in a MediaChannelCallback bound to the channel, and
 * that wrapper is registered in the channel's seek results under the message's request id.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import cast.internal.MediaChannel;
import cast.internal.MediaChannelCallback;
import cast.internal.MediaContext;
import cast.internal.RequestCallbacks;
import cast.mediacontrol.o_2;

public final class SeekRequest extends MediaRequest {

    public final long position;
    public final o_2 client;
    public final JSONObject customData;
    public final int resumeState;

    @Override
    public final void execute(MediaContext ctx) {
        MediaChannel channel = client.b;
        RequestCallbacks callback = this.getCallback();
        // The target position is read once, so the same value goes into the message and into
        // lastSeekPosition.
        long position = this.position;
        JSONObject msg = new JSONObject();
        long requestId = channel.nextRequestId();

        buildMessage:
        {
            try {
                msg.put("requestId", requestId);
                msg.put("type", "SEEK");
                msg.put("mediaSessionId", channel.getMediaSessionId());
                // The position goes through x7.a_2.a before it is written as currentTime.
                msg.put("currentTime", x7.a_2.a(position));
                // Only 1 and 2 add a resumeState. The constructor's default of 0, or any other
                // value, leaves the field out.
                if (resumeState == 1) {
                    msg.put("resumeState", "PLAYBACK_START");
                } else if (resumeState == 2) {
                    msg.put("resumeState", "PLAYBACK_PAUSE");
                }

                // customData is added only when it is non-null. A JSON error also falls through to
                // the send with the fields put so far.
                if (customData == null) {
                    break buildMessage;
                }

                msg.put("customData", customData);
            } catch (JSONException ignored) {
                break buildMessage;
            }
        }

        channel.sendMessage(requestId, msg.toString());
        // The position is recorded on the channel after the message is sent and before the reply
        // callback is registered.
        channel.lastSeekPosition = position;
        // Unlike the other requests, seek registers a wrapper that also holds the channel, not the
        // bare callback.
        MediaChannelCallback seekCallback = new MediaChannelCallback(channel, callback);
        channel.seekResults.register(requestId, seekCallback);
    }

    public SeekRequest(o_2 client, GoogleApiClient apiClient, long position) {
        super(client, apiClient);
        this.client = client;
        this.position = position;
        resumeState = 0;
        customData = null;
    }
}
