/*
 * Holds one process-wide Boolean LiveData that starts with no value, for any code that posts or
 * observes it.
 */
package app.permissions;

import androidx.lifecycle.MutableLiveData;

public final class BooleanStateHolder {
    public static final MutableLiveData<Boolean> state = new MutableLiveData<>();
}
