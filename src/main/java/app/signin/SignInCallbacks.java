/*
 * Client interface for the sign-in API that adds result and status callbacks plus start and clear
 * calls to Api.Client.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface SignInCallbacks extends Api.Client {

    void onResult(com.google.android.gms.signin.internal.zae result);

    void onStatus(IAccountAccessor status, boolean isSilentOperation);

    void start();

    void clear();
}
