/*
 * An androidx Observer that routes each update to one of two activities by kind. Kind 0 receives
 * the list of installed games and rebuilds the games grid. Any other kind receives a Boolean and,
 * when it is false, sends the screen-casting activity back to MainActivity with a toast asking to
 * connect to wifi. The constructor takes the activity first and the kind second, the reverse of
 * the sibling dispatchers. In the games branch every read of the binding is checked, and a null
 * binding or adapter ends the callback with Kotlin's uninitialized-property exception.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;

import app.adapters.GameAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.GamesBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    /**
     * Held as AppCompatActivity and cast per branch, so it must be an ActivityGamesApex for kind 0
     * and an ActivityScreenCastingApex for any other kind.
     */
    public final AppCompatActivity target;

    public ObserverDispatcher(AppCompatActivity DataHolder, int i2) {
        this.kind = i2;
        this.target = DataHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        int i2 = this.kind;
        AppCompatActivity DataHolder = this.target;
        switch (i2) {
            case 0:
                ActivityGamesApex activityGamesApex = (ActivityGamesApex) DataHolder;
                // The update must be a non-null List; a null value would fail at isEmpty.
                List list = (List) obj;
                int i3 = ActivityGamesApex.defaultPosition;
                Intrinsics.checkNotNullParameter(activityGamesApex, "this$0");
                Log.d("coroutineTesting", "Observed...");
                GamesBinding gamesBinding = activityGamesApex.binding;
                if (gamesBinding != null) {
                    // The progress bar is hidden whether or not the list is empty, so loading ends
                    // in both cases.
                    gamesBinding.progressBar.setVisibility(View.GONE);
                    // For an empty list, the empty layout is shown while the grid and txtTop are
                    // hidden; the adapter is not touched, so any earlier adapter stays on the
                    // hidden RecyclerView.
                    if (list.isEmpty()) {
                        GamesBinding gamesBinding2 = activityGamesApex.binding;
                        if (gamesBinding2 != null) {
                            gamesBinding2.layoutEmpty.setVisibility(View.VISIBLE);
                            GamesBinding gamesBinding3 = activityGamesApex.binding;
                            if (gamesBinding3 != null) {
                                gamesBinding3.recyclerView.setVisibility(View.GONE);
                                GamesBinding gamesBinding4 = activityGamesApex.binding;
                                if (gamesBinding4 != null) {
                                    gamesBinding4.txtTop.setVisibility(View.GONE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                // The preceding call always throws, so throw null is never reached
                                // and only marks the branch as ending; the same pairing repeats
                                // below.
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // For a non-empty list, the visibilities are reversed and a fresh GameAdapter
                    // is built on every update, so each new list replaces the whole adapter
                    // instead of updating items in place.
                    GamesBinding gamesBinding5 = activityGamesApex.binding;
                    if (gamesBinding5 != null) {
                        gamesBinding5.layoutEmpty.setVisibility(View.GONE);
                        GamesBinding gamesBinding6 = activityGamesApex.binding;
                        if (gamesBinding6 != null) {
                            gamesBinding6.recyclerView.setVisibility(View.VISIBLE);
                            GamesBinding gamesBinding7 = activityGamesApex.binding;
                            if (gamesBinding7 != null) {
                                gamesBinding7.txtTop.setVisibility(View.VISIBLE);
                                // LaunchAppAction is the item callback, so tapping a tile launches
                                // that app's package.
                                activityGamesApex.adapter = new GameAdapter(activityGamesApex, list, new LaunchAppAction(activityGamesApex));
                                GamesBinding gamesBinding8 = activityGamesApex.binding;
                                if (gamesBinding8 != null) {
                                    // Three columns: with 7 games the grid has rows of 3, 3 and 1.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activityGamesApex, 3);
                                    gamesBinding8.recyclerView.setLayoutManager(gridLayoutManager);
                                    GamesBinding gamesBinding9 = activityGamesApex.binding;
                                    if (gamesBinding9 != null) {
                                        // Tells RecyclerView that its own size does not depend on
                                        // the adapter contents, which lets it skip a full relayout
                                        // when items change.
                                        gamesBinding9.recyclerView.setHasFixedSize(true);
                                        GamesBinding gamesBinding10 = activityGamesApex.binding;
                                        if (gamesBinding10 != null) {
                                            GameAdapter gameAdapter = activityGamesApex.adapter;
                                            if (gameAdapter != null) {
                                                gamesBinding10.recyclerView.setAdapter(gameAdapter);
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("adapterGamesApex");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Every kind other than 0 arrives here, with the update expected to be a Boolean.
            default:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) DataHolder;
                // A null Boolean would throw at booleanValue.
                Boolean bool = (Boolean) obj;
                int i4 = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                // True leaves the screen as it is. False starts MainActivity, finishes this
                // activity and shows a short toast; the toast still works after finish because
                // finish only schedules destruction.
                if (!bool.booleanValue()) {
                    activityScreenCastingApex.startActivity(new Intent(activityScreenCastingApex, MainActivity.class));
                    activityScreenCastingApex.finish();
                    Toast.makeText(activityScreenCastingApex, "Connect to wifi network", 0).show();
                    return;
                }
                return;
        }
    }
}
