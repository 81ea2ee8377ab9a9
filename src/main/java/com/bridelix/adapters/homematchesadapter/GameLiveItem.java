/*
 * Wraps one live game as a matches list row whose type code TYPE_GAME_LIVE tells the adapter how
 * to show it.
 */
package com.bridelix.adapters.homematchesadapter;

import com.bridelix.pojo.Games;

/**
 * A game being played, shown with its score.
 */
public class GameLiveItem extends Item {

    private Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_LIVE;
    }
}
