/*
 * A RecyclerView adapter that shows installed games as tiles: each row shows the game's icon and a
 * play button. The games list and the click callback are fixed in the constructor. Each bind
 * creates a GameClickListener holding that row's game and index, and a tap on the play button
 * hands them back through clickListener. A null list shows zero rows.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;

import java.util.List;

import app.listeners.LaunchAppAction;
import models.InstalledApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The games list is held as given; the adapter reads it on every count and bind.
 */
public final class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<? extends InstalledApp> games;
    /**
     * Receives the tapped game and the adapter index it had when its row was last bound.
     */
    public final Function2<InstalledApp, Integer, Unit> clickListener;

    /**
     * Looks up the icon view and play button once per inflated row, so binding only updates them.
     */
    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView playButton;

        public GameViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.img);
            image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.btnPlay);
            playButton = (TextView) findViewById2;
        }
    }

    /**
     * The activity argument is not stored; only the list and the LaunchAppAction callback are
     * kept.
     */
    public GameAdapter(ActivityGamesApex activityGamesApex, List list, LaunchAppAction clickListener) {
        games = list;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        List<? extends InstalledApp> list = games;
        // With a null list this returns 0, so no row is ever bound and the list is never indexed.
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, so all rows share one layout and one holder class.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index is read from holder.getAdapterPosition() rather than the position argument. The lookup and the
        // click listener both use that value.
        int position2 = holder.getAdapterPosition();
        List<? extends InstalledApp> list = games;
        InstalledApp gameInfo = list.get(position2);
        // This cast holds because onCreateViewHolder only ever returns GameViewHolder.
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        Drawable icon = gameInfo.icon;
        gameViewHolder.image.setImageDrawable(icon);
        // A new listener is set on each bind, which replaces the one from the row's previous game
        // when a holder is recycled.
        GameClickListener gameClickListener = new GameClickListener(this, gameInfo, position2);
        gameViewHolder.playButton.setOnClickListener(gameClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_games, viewGroup, false);
        return new GameViewHolder(view);
    }
}
