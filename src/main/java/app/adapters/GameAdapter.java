package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;

import java.util.List;

import app.listeners.LaunchAppAction;
import app.models.InstalledApp;
import hd.o_2;
import sd.p_2;

/**
 * Row list of installed games; each row shows the app icon and a play button.
 */
public final class GameAdapter extends RecyclerView.e_2<RecyclerView.b0_2> {
    public final List<? extends InstalledApp> games;
    public final p_2<InstalledApp, Integer, o_2> clickListener;

    public static final class GameViewHolder extends RecyclerView.b0_2 {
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

    public GameAdapter(ActivityGamesApex activityGamesApex, List list, LaunchAppAction clickListener) {
        games = list;
        this.clickListener = clickListener;
    }

    /**
     * A null games list counts as zero rows rather than throwing.
     */
    @Override
    public final int c() {
        List<? extends InstalledApp> list = games;
        return list != null ? list.size() : 0;
    }

    /**
     * Every row has the same view type, so i ignores its type argument.
     */
    @Override
    public final int e(int position) {
        return 0;
    }

    @Override
    public final void h(RecyclerView.b0_2 holder, int position) {
        // The index is read from holder.c() rather than the position argument. The lookup and the
        // click listener both use that value.
        int position2 = holder.c();
        List<? extends InstalledApp> list = games;
        // Throws if games is null or the index is out of range.
        InstalledApp gameInfo = list.get(position2);
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        Drawable icon = gameInfo.icon;
        gameViewHolder.image.setImageDrawable(icon);
        // Captures the item object itself, so a click reports the game shown at bind time.
        GameClickListener gameClickListener = new GameClickListener(this, gameInfo, position2);
        gameViewHolder.playButton.setOnClickListener(gameClickListener);
    }

    @Override
    public final RecyclerView.b0_2 i(RecyclerView viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_games, viewGroup, false);
        return new GameViewHolder(view);
    }
}
