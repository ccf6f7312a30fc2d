/*
 * Callback that receives a loaded NativeAd, stores it on the languages screen's LanguageAdapter
 * and asks that adapter to rebind every row so the ad can be drawn. The activity's adapter must be
 * set before this callback fires; if it is still null, Kotlin's uninitialized-property exception
 * is thrown instead.
 */
package app.listeners;

import app.adapters.LanguageAdapter;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import kotlin.Unit;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdapterUpdateHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ActivityLanguages activity;

    public AdapterUpdateHandler(ActivityLanguages activityLanguages) {
        super(1);
        this.activity = activityLanguages;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument is cast without a type check, so anything other than a NativeAd fails here
        // with ClassCastException.
        NativeAd nativeAd = (NativeAd) obj;
        Intrinsics.checkNotNullParameter(nativeAd, "it");
        LanguageAdapter languageAdapter = this.activity.adapter;
        if (languageAdapter != null) {
            languageAdapter.nativeAd = nativeAd;
            languageAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
