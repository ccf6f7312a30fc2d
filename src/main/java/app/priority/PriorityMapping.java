package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * A PriorityMapping maps both ways from a {@link d_2} to a native
 * value.
 */
public final class PriorityMapping {
    /**
     * Each priority has a unique value: 0, 1 or 2.
     */
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse table is built from the forward map, so both stay in step. A repeated value
        // would leave only one priority reachable from it.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Retrieves a {@link d_2} for the requested value. Never returns null.
     *
     * @throws IllegalArgumentException if the value is unknown
     */
    public static Priority priorityFromValue(int value) {
        // Any value other than 0, 1 or 2 gives null here.
        Priority priority = priorityByValue.get(value, null);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return priority;
    }

    /**
     * Retrieves the native priority value for the provided {@link d_2}.
     *
     * @throws IllegalStateException if the priority value is unknown. This should never happen.
     */
    public static int valueFromPriority(Priority priority) {
        // A null priority also gives null here, and so the exception.
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }
}
