package app.di;

/** Exception thrown when the Application instance cannot be resolved. */
public final class MissingAppContextException extends Throwable {
  /**
   * This is a checked Throwable, not an Exception, so catch (Exception) blocks do not catch it.
   */
  public MissingAppContextException() {
    super(
        "Can't resolve Application instance."
            + " Please use androidContext() function in your KoinApplication configuration.");
  }
}
