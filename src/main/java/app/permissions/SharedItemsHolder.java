package app.permissions;

import androidx.lifecycle.y_2;

import java.util.ArrayList;
import java.util.List;

import app.model.InstalledApp;

/**
 * Process-wide static state. items starts null and is not linked to itemsLiveData here.
 */
public final class SharedItemsHolder {
    public static final y_2<List<InstalledApp>> itemsLiveData = new y_2<>();
    public static ArrayList items;
}
