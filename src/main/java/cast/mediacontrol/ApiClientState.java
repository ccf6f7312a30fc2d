/*
 * Holds the owning o_2, a GoogleApiClient reference that callers set and clear, and a request
 * counter that starts at zero.
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.GoogleApiClient;

import cast.internal.ChannelOwner;
import cast.mediacontrol.o_2;

public final class ApiClientState implements ChannelOwner {

    public final o_2 owner;
    public GoogleApiClient client;

    public long requestId;

    public ApiClientState(o_2 owner) {
        this.owner = owner;
        requestId = 0;
    }
}
