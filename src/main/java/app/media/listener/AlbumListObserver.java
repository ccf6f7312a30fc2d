package app.media.listener;

import androidx.lifecycle.z_2;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import java.util.ArrayList;

import td.i_2;

import app.adapters.PictureAdapter;

/**
 * Observer that swaps in a fresh PictureAdapter each time the album list is delivered, keeping the
 * type given at construction.
 */
public final class AlbumListObserver implements z_2 {
    public final int type;
    public final ActivityAlbumPicture activity;

    @Override // androidx.lifecycle.z_2
    public final void a(Object value) {
        ArrayList arrayList = (ArrayList) value;
        int initialValue = ActivityAlbumPicture.initialValue;
        ActivityAlbumPicture activityAlbumPicture = this.activity;
        i_2.f("this$0", activityAlbumPicture);
        // 8 is View.GONE, so the loading view is hidden before the list is shown.
        activityAlbumPicture.getBinding().loadingView.setVisibility(8);
        i_2.e("it", arrayList);
        PictureAdapter pictureAdapter = new PictureAdapter(activityAlbumPicture, arrayList, this.type);
        activityAlbumPicture.getBinding().recyclerView.setAdapter(pictureAdapter);
    }

    public AlbumListObserver(ActivityAlbumPicture activityAlbumPicture, int type) {
        this.activity = activityAlbumPicture;
        this.type = type;
    }
}
