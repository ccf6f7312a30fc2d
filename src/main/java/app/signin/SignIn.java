/*
 * Builds the SignIn.API descriptor once at class load, pairing the OPTIONS builder with the first
 * client key created here.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignIn {
    public static final Api API;
    public static final SignInClientBuilder OPTIONS;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        new Api.ClientKey<>();
        OPTIONS = new SignInClientBuilder();
        new SignInClientFactory();
        new Scope("profile");
        new Scope("email");
        API = new Api<>("SignIn.API", OPTIONS, clientKey);

    }
}
