package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignIn {
    public static final a8.a_2 API;
    public static final SignInClientBuilder OPTIONS;

    static {
        a8.a_2.f_2 clientKey = new a8.a_2.f_2<>();
        new a8.a_2.f_2<>();
        OPTIONS = new SignInClientBuilder();
        new SignInClientFactory();
        new Scope(1, "profile");
        new Scope(1, "email");
        API = new a8.a_2<>("SignIn.API", OPTIONS, clientKey);

    }
}
