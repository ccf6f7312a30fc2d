package app.permissions;

import androidx.lifecycle.y_2;

/**
 * Single static holder shared by the whole process. It starts with no value set.
 */
public final class BooleanStateHolder {
    public static final y_2<Boolean> state = new y_2<>();
}
