package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;

import dblog.DbLogger;
import server.DeviceListener;
import eventstore.LogEventStore;
import locking.LockTimeoutException;

/**
 * Kind 0 routes index changes to the audio casting screen; any other value routes them to the
 * image pager.
 */
public final class IndexCallback implements DeviceListener.StatusCallback, LogEventStore.Callback {

    public final int kind;

    public IndexCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onStatus(int index) {
        switch (this.kind) {
            case 0:
                ActivityAudioCastingScreenApex.logState(index);
                break;
            default:
                ActivityImageViewPager.logState(index);
                break;
        }
    }

    @Override // eventstore.LogEventStore.Callback
    public final Object apply(Object obj) {
        Throwable ex = (Throwable) obj;
        DbLogger dbLogger = LogEventStore.logger;
        throw new LockTimeoutException("Timed out while trying to acquire the lock.", ex);
    }
}
