// Stand-in for the Cast SDK's internal base of its API calls (cast.internal.PendingRequest); the
// pending result itself is the served BasePendingResult.
package cast.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingRequest extends BasePendingResult<Result> {
    public PendingRequest(GoogleApiClient client) {
        super(client);
    }

    public abstract void doExecute(Api.Client client);
}
