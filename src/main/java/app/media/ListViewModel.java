package app.media;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

public final class ListViewModel extends o0_2 {

    public final DataHolder store = new DataHolder(0);

    /**
     * Mode 0 makes store.data a y_2, so this cast holds.
     */
    public final y_2 albums = (y_2) store.data;
}
