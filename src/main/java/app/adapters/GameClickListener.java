/*
 * Forwards a play-button tap to the adapter's callback, passing the game and index captured when
 * the row was bound. Because position is fixed at bind time, it stays stale until the row is bound
 * again.
 */
package app.adapters;

import android.view.View;

import models.InstalledApp;

public final class GameClickListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final InstalledApp game;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.clickListener.invoke(game, position);
    }

    public GameClickListener(GameAdapter adapter, InstalledApp modelGame, int position) {
        this.adapter = adapter;
        this.game = modelGame;
        this.position = position;
    }
}
