// Stand-in for the Cast SDK's internal logger (cast.internal.Logger): a tag and a prefix.
package cast.internal;

public final class Logger {
    public final String tag;
    public final String prefix;

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }
}
