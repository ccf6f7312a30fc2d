/*
 * One class serves two roles. As a status callback, it forwards a media file server's index to the
 * static logState of the screen chosen by kind. As a v6.q.a_2, its apply always throws a
 * SynchronizationException with the given throwable as its cause.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;

import server.MediaFileServer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

/**
 * Kind 0 routes index changes to the audio casting screen; any other value routes them to the
 * image pager.
 */
public final class ServerStatusLogger implements MediaFileServer.StatusCallback, v6.q.a_2 {

    public final int kind;

    public ServerStatusLogger(int i) {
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

    @Override // v6.q.a_2
    public final Object apply(Object obj) {
        Throwable ex = (Throwable) obj;
        // The argument must be a Throwable; any other object fails the cast with
        // ClassCastException before this throw is reached.
        throw new SynchronizationException("Timed out while trying to acquire the lock.", ex);
    }
}
