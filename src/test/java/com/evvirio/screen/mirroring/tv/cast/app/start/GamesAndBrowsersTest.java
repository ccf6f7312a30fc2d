/*
 * Robolectric tests of the games list and the browsers grid. Each test registers fake installed
 * apps through the package manager shadow, then starts the screen with Screens.start. It clicks a
 * row and checks the Intent that next returns. Screens.newProcess runs before every test. row
 * idles the main looper first, so the list is laid out before a view holder is requested.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.next;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityBrowsersApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class GamesAndBrowsersTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void installedGamesAreListedAndATapLaunchesOne() {
        install("com.example.notes", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        install("com.example.chess", ApplicationInfo.CATEGORY_GAME);
        ActivityGamesApex games = start(ActivityGamesApex.class);
        assertEquals(View.GONE, games.binding.layoutEmpty.getVisibility());
        // Only the app in the game category is listed, so the adapter holds one row and the empty
        // view stays hidden.
        assertEquals(1, games.adapter.getItemCount());
        row(games.binding.recyclerView, 0).findViewById(R.id.btnPlay).performClick();
        assertEquals("com.example.chess", next(games).getComponent().getPackageName());
    }

    @Test
    public void withNoGamesTheEmptyViewShows() {
        install("com.example.notes", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        ActivityGamesApex games = start(ActivityGamesApex.class);
        assertEquals(View.VISIBLE, games.binding.layoutEmpty.getVisibility());
        // With no games, the empty view shows and the progress bar is gone, meaning loading
        // finished with nothing found.
        assertEquals(View.GONE, games.binding.progressBar.getVisibility());
    }

    @Test
    public void browserTileOpensTheInstalledAppOrElseTheWebsite() {
        install("com.google.android.youtube", ApplicationInfo.CATEGORY_VIDEO);
        ActivityBrowsersApex browsers = start(ActivityBrowsersApex.class);
        RecyclerView tiles = browsers.binding.recycleView;
        // The grid has nine tiles even though only one app is installed here.
        assertEquals(9, tiles.getAdapter().getItemCount());
        row(tiles, 0).performClick();
        // Tile 0's app is installed, so the tap opens it; tile 1's app is not, so the tap views
        // its website instead.
        assertEquals("com.google.android.youtube", next(browsers).getComponent().getPackageName());
        row(tiles, 1).performClick();
        Intent web = next(browsers);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.netflix.com", web.getDataString());
    }

    /** Installs an app of this category with a launcher screen. */
    private static void install(String packageName, int category) {
        // The package, its category and a launcher activity with a MAIN and LAUNCHER filter are
        // all registered, so a query for launchable apps of a category finds it.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.category = category;
        pm.installPackage(info);
        // The activity name only has to exist and carry the filter below.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Start");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
