/*
 * Wraps a bare Status as an o_2.a_2 result; it is used for failures (2100) and replaced requests
 * (2103).
 */
package cast.mediacontrol;

import com.google.android.gms.common.api.Status;

import cast.mediacontrol.o_2;

public final class StatusResult implements o_2.a_2 {

    public final Status status;

    @Override
    public final Status getStatus() {
        return status;
    }

    public StatusResult(Status status) {
        this.status = status;
    }
}
