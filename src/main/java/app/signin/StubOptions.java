package app.signin;

/**
 * Both equals and hashCode throw NullPointerException whenever called.
 */
public final class StubOptions implements a8.a_2.c_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
