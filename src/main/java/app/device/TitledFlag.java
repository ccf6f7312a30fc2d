package app.device;

/**
 * A label with a checked flag. The constructor overwrites the empty default label.
 */
public final class TitledFlag {
    public String label = "";

    public boolean checked;

    public TitledFlag(final String labelValue, final boolean flag) {
        super();

        label = labelValue;
        checked = flag;
    }
}
