package app.util;

/**
 * Flags read at class initialization by ZeroConstants.
 */
public final class RuntimeFlags {
    public static int flag;
}
