// Stand-in for the supported type given when a configuration names none, as the merged class
// androidx.activity.MediaUtils names it.
package support;

public final class UnsupportedType implements SupportedType {
    public static final UnsupportedType INSTANCE = new UnsupportedType();

    private UnsupportedType() {
    }
}
