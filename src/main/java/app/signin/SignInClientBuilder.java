package app.signin;

import com.google.android.gms.common.api.Api;

/**
 * Builder of the client behind SignIn.API, whose options are NoOptions.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {
}
