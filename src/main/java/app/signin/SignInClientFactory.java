package app.signin;

import android.content.Context;
import android.os.Looper;

public final class SignInClientFactory extends a8.a_2.a_3 {
    @Override
    public final a8.a_2.e_2 a(Context context, Looper looper, d8.c_2 settings, Object obj, a8.f_2.a_2 callbacks, a8.f_2.b_2 listener) {
        // A non-StubOptions argument fails here with ClassCastException.
        StubOptions options = (StubOptions) obj;

        throw null;
		
    }
}
