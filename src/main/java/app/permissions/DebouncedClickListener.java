package app.permissions;

import android.os.SystemClock;
import android.view.View;

import hd.o_2;

import sd.a_2;

import td.i_2;

/**
 * Drops clicks that arrive sooner than minIntervalMillis after the last accepted click finished.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final a_2<o_2> action;
    public final long minIntervalMillis;
    public long lastClickTime;

    public DebouncedClickListener(long minIntervalMillis, a_2<o_2> action) {
        this.minIntervalMillis = minIntervalMillis;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        i_2.f("v", view);
        // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first click
        // passes.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.minIntervalMillis) {
            return;
        }
        this.action.o();
        // Stamped after the action runs. With a 1000 ms interval, an action ending at 4500 blocks
        // clicks until 5500.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }
}
