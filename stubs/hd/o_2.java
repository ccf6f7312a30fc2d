// Kotlin's Unit under its shrunk name hd.o_2, as the copied timeout queue names it; a is the Unit
// value.
package hd;

public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private o_2() {
    }
}
