/*
 * Wraps a click action so repeat clicks within a minimum interval are dropped.
 */
package app.permissions;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function0<Unit> action;
    public final long minIntervalMillis;
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first click runs unless the device
     * has been up less than the interval.
     */
    public long lastClickTime;

    public DebouncedClickListener(long minIntervalMillis, Function0<Unit> action) {
        this.minIntervalMillis = minIntervalMillis;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // With a 1000 ms interval, a click at 5000 runs, a click at 5600 is ignored, and a click
        // at 6100 runs.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.minIntervalMillis) {
            return;
        }
        this.action.invoke();
        // Taken after the action finishes, so the interval is measured from the end of a slow
        // action.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }
}
