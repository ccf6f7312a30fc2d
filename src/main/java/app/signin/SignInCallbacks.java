package app.signin;

import d8.h_2;

/**
 * Extends a8.a_2.e_2, the return type of SignInClientFactory.a.
 */
public interface SignInCallbacks extends a8.a_2.e_2 {

    void onResult(z8.f_2 result);

    void onStatus(h_2 status, boolean isSilentOperation);

    void start();

    void clear();
}
