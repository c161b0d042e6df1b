/*
 * Base activity for the inbox sections that adds two always-shown action views to the options menu
 * and implements PlayerWorkerInterface by forwarding each call, with its player id, to the
 * PlayerWorkerFragment singleton. The forwarding methods hold no logic of their own, so the order
 * a player needs (surface, data source, prepare, play) is kept by the callers and the fragment,
 * not here.
 */
package com.evsato.lio.ui.common;

import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;

import com.evsato.lio.R;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.inbox.message.PlayerWorkerFragment;
import com.evsato.lio.ui.inbox.message.PlayerWorkerInterface;

/**
 * Base of the inbox sections: their action bar carries the membership entry (SubscribeMenuView)
 * and the coins and views entry (CoinsMenuView). The video messages shown in them play through
 * this activity, which hands their players to the PlayerWorkerFragment.
 */
public abstract class CoinsAndViewsActivity extends BaseTabActivity implements PlayerWorkerInterface {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order 0 puts the membership entry before the coins entry at order 1; both have Menu.NONE
        // as id, so taps are handled by the action views' own click listeners rather than by item
        // id.
        MenuItem subscribeItem = menu.add(Menu.NONE, Menu.NONE, 0, R.string.subscribe);
        subscribeItem.setActionView(new SubscribeMenuView(this));
        subscribeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem coinsItem = menu.add(Menu.NONE, Menu.NONE, 1, R.string.coins_menu_title);
        coinsItem.setActionView(new CoinsMenuView(this));
        coinsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The super call still runs, so menu items added by BaseTabActivity come after these two.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setSurface(int id, SurfaceHolder holder) {
        // The fragment is looked up on every call instead of being kept in a field; within it, the
        // id picks the player.
        PlayerWorkerFragment.getInstance().setSurface(id, holder);
    }

    @Override
    public void setDataSource(int id, String filename) {
        PlayerWorkerFragment.getInstance().setDataSource(id, filename);
    }

    @Override
    public void applyDisplay(int id) {
        PlayerWorkerFragment.getInstance().applyDisplay(id);
    }

    @Override
    public void prepareSource(int id) {
        PlayerWorkerFragment.getInstance().prepareSource(id);
    }

    @Override
    public void play(int id) {
        PlayerWorkerFragment.getInstance().play(id);
    }

    @Override
    public void pause(int id) {
        PlayerWorkerFragment.getInstance().pause(id);
    }

    @Override
    public void mute(int id) {
        PlayerWorkerFragment.getInstance().mute(id);
    }

    @Override
    public void unmute(int id) {
        PlayerWorkerFragment.getInstance().unmute(id);
    }

    @Override
    public MediaPlayer getPlayer(int id) {
        // May hand back whatever the fragment holds for the id, including null if it holds
        // nothing.
        return PlayerWorkerFragment.getInstance().getPlayer(id);
    }
}
