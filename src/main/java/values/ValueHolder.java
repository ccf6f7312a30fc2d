package values;

/**
 * Common value holder interface.
 *
 * Holds a value together with its raw byte representation.
 */
public interface ValueHolder {
    /**
     * Raw byte form of the value that getValue returns.
     */
    byte[] getBytes();

    Object getValue();
}
