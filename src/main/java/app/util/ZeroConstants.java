package app.util;

public final class ZeroConstants implements Comparable<ZeroConstants> {
    @Override
    public int compareTo(ZeroConstants other) {
        // All instances compare equal, so stable sorts keep their input order.
        return 0;
    }

    public final static int zero;

    static {
        zero = 0;
        // Reading the field makes sure RuntimeFlags is initialized as well
        int flag = RuntimeFlags.flag;
    }

}
