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
import base.DataHolder;
import databinding.GamesBinding;
import td.Intrinsics;

import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final DataHolder target;

    public ObserverDispatcher(DataHolder DataHolder, int i2) {
        this.kind = i2;
        this.target = DataHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        int i2 = this.kind;
        DataHolder DataHolder = this.target;
        switch (i2) {
            case 0:
                ActivityGamesApex activityGamesApex = (ActivityGamesApex) DataHolder;
                List list = (List) obj;
                int i3 = ActivityGamesApex.defaultPosition;
                Intrinsics.f("this$0", activityGamesApex);
                Log.d("coroutineTesting", "Observed...");
                GamesBinding gamesBinding = activityGamesApex.binding;
                if (gamesBinding != null) {
                    gamesBinding.progressBar.setVisibility(View.GONE);
                    if (list.isEmpty()) {
                        GamesBinding gamesBinding2 = activityGamesApex.binding;
                        if (gamesBinding2 != null) {
                            gamesBinding2.emptyView.setVisibility(View.VISIBLE);
                            GamesBinding gamesBinding3 = activityGamesApex.binding;
                            if (gamesBinding3 != null) {
                                gamesBinding3.recyclerView.setVisibility(View.GONE);
                                GamesBinding gamesBinding4 = activityGamesApex.binding;
                                if (gamesBinding4 != null) {
                                    gamesBinding4.headerView.setVisibility(View.GONE);
                                    return;
                                }
                                Intrinsics.m("binding");
                                throw null;
                            }
                            Intrinsics.m("binding");
                            throw null;
                        }
                        Intrinsics.m("binding");
                        throw null;
                    }
                    GamesBinding gamesBinding5 = activityGamesApex.binding;
                    if (gamesBinding5 != null) {
                        gamesBinding5.emptyView.setVisibility(View.GONE);
                        GamesBinding gamesBinding6 = activityGamesApex.binding;
                        if (gamesBinding6 != null) {
                            gamesBinding6.recyclerView.setVisibility(View.VISIBLE);
                            GamesBinding gamesBinding7 = activityGamesApex.binding;
                            if (gamesBinding7 != null) {
                                gamesBinding7.headerView.setVisibility(View.VISIBLE);
                                activityGamesApex.adapter = new GameAdapter(activityGamesApex, list, new LaunchAppAction(activityGamesApex));
                                GamesBinding gamesBinding8 = activityGamesApex.binding;
                                if (gamesBinding8 != null) {
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(3);
                                    gamesBinding8.recyclerView.setLayoutManager(gridLayoutManager);
                                    GamesBinding gamesBinding9 = activityGamesApex.binding;
                                    if (gamesBinding9 != null) {
                                        gamesBinding9.recyclerView.setHasFixedSize(true);
                                        GamesBinding gamesBinding10 = activityGamesApex.binding;
                                        if (gamesBinding10 != null) {
                                            GameAdapter gameAdapter = activityGamesApex.adapter;
                                            if (gameAdapter != null) {
                                                gamesBinding10.recyclerView.setAdapter(gameAdapter);
                                                return;
                                            } else {
                                                Intrinsics.m("adapterGamesApex");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.m("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.m("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.m("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.m("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.m("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.m("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.m("binding");
                    throw null;
                }
            default:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) DataHolder;
                Boolean bool = (Boolean) obj;
                int i4 = ActivityScreenCastingApex.initialValue;
                Intrinsics.f("this$0", activityScreenCastingApex);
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
