// Stand-in for the Google data transport library's lock timeout error (shrunk as
// locking.LockTimeoutException).
package locking;

public class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
