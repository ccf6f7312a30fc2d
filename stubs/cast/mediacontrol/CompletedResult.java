// Stand-in for the Cast SDK's result of a completed media request: its Status.
package cast.mediacontrol;

import com.google.android.gms.common.api.Status;

public final class CompletedResult implements o_2.a_2 {
    public final Status status;

    public CompletedResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
