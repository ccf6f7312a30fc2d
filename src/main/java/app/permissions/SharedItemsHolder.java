/*
 * Holds a process-wide list of InstalledApp items, both as observable LiveData and as a plain
 * mutable list field.
 */
package app.permissions;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import models.InstalledApp;

public final class SharedItemsHolder {
    public static final MutableLiveData<List<InstalledApp>> itemsLiveData = new MutableLiveData<>();
    /**
     * Null until assigned elsewhere, and separate from itemsLiveData, so updating one does not
     * update the other.
     */
    public static ArrayList<InstalledApp> items;
}
