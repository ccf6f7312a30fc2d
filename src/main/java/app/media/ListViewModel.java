/*
 * Holds album data as live data, and mode 0 makes the holder's cast to MutableLiveData valid.
 */
package app.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {

    public final DataHolder store = new DataHolder(0);

    public final MutableLiveData albums = (MutableLiveData) store.data;
}
