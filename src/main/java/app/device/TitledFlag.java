/*
 * Pairs the constructor's label string, stored as mediaPath, with a mutable selected flag.
 */
package app.device;

public final class TitledFlag {
    public String mediaPath = "";

    public boolean selected;

    public TitledFlag(final String labelValue, final boolean flag) {
        super();

        mediaPath = labelValue;
        selected = flag;
    }
}
