/*
 * Reacts to a new album list by hiding the activity's loading view and replacing its recycler
 * adapter with a new PictureAdapter built from that list and the stored type.
 */
package app.media.listener;

import androidx.lifecycle.Observer;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.PictureAdapter;

public final class AlbumListObserver implements Observer {
    public final int type;
    public final ActivityAlbumPicture activity;

    @Override // androidx.lifecycle.z_2
    public final void onChanged(Object value) {
        ArrayList arrayList = (ArrayList) value;
        int initialValue = ActivityAlbumPicture.initialValue;
        ActivityAlbumPicture activityAlbumPicture = this.activity;
        Intrinsics.checkNotNullParameter(activityAlbumPicture, "this$0");
        // 8 is View.GONE, so the loading view also stops taking layout space.
        activityAlbumPicture.getBinding().loadingView.setVisibility(8);
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        // A new adapter is created on every emission rather than the old one being updated.
        PictureAdapter pictureAdapter = new PictureAdapter(activityAlbumPicture, arrayList, this.type);
        activityAlbumPicture.getBinding().recyclerView.setAdapter(pictureAdapter);
    }

    public AlbumListObserver(ActivityAlbumPicture activityAlbumPicture, int type) {
        this.activity = activityAlbumPicture;
        this.type = type;
    }
}
