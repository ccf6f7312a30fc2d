/*
 * Kotlin-style one-argument callback bound to a screen-casting activity. When invoked with Boolean
 * true it opens the audio files screen from that activity, and on false it does nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioFilesOpener extends Lambda implements Function1 {
    public final ActivityScreenCastingApex activity;

    public AudioFilesOpener(ActivityScreenCastingApex activityScreenCastingApex) {
        super(1);
        this.activity = activityScreenCastingApex;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean, because a null or any other type throws at this cast or
        // at the unboxing.
        if (((Boolean) obj).booleanValue()) {
            ActivityScreenCastingApex activityScreenCastingApex = this.activity;
            activityScreenCastingApex.startActivity(new Intent(activityScreenCastingApex, ActivityAudioFiles.class));
        }
        // Function1 must return an object, so Kotlin's Unit is returned.
        return Unit.INSTANCE;
    }
}
