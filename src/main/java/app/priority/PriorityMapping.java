package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import l6.d_2;

/**
 * A PriorityMapping maps both ways from a {@link d_2} to a native
 * value.
 */
public final class PriorityMapping {
    /**
     * Each priority has a unique value: 0, 1 or 2.
     */
    public static final HashMap<d_2, Integer> valueByPriority = new HashMap<>();
    public static final SparseArray<d_2> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);

        // The reverse table is built from the forward map, so both stay in step. A repeated value
        // would leave only one priority reachable from it.
        for (d_2 priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Retrieves a {@link d_2} for the requested value. Never returns null.
     *
     * @throws IllegalArgumentException if the value is unknown
     */
    public static d_2 priorityFromValue(int value) {
        // Any value other than 0, 1 or 2 gives null here.
        d_2 priority = priorityByValue.get(value, null);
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
    public static int valueFromPriority(d_2 priority) {
        // A null priority also gives null here, and so the exception.
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }
}
