// Stand-in for the Cast SDK's internal utilities (CastUtils, shrunk name x7.a_2): the two the media
// classes call. The served play-services-cast has the equality one only under an obfuscated name.
package x7;

public final class a_2 {
    /** Milliseconds as seconds. */
    public static double a(long millis) {
        return millis / 1000.0;
    }

    /** Equality that takes null on either side. */
    public static boolean e(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
