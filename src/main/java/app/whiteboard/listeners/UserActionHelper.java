package app.whiteboard.listeners;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

/**
 * Unwraps the action that lets the user grant a recoverable permission.
 */
public final class UserActionHelper {

    /**
     * Returns the user action of a RecoverableSecurityException.
     */
    public static RemoteAction toRemoteAction(RecoverableSecurityException exception) {
        // A null exception throws NullPointerException here.
        return exception.getUserAction();
    }
}
