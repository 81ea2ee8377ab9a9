/*
 * Wraps one upcoming game as a matches list row; TYPE_GAME_UPCOMING tells the adapter which layout
 * and binding it gets.
 */
package com.bridelix.adapters.homematchesadapter;

import com.bridelix.pojo.Games;

/**
 * A game still to be played, shown with its bet buttons.
 */
public class GameUpcomingItem extends Item {

    private Games game;

    public GameUpcomingItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_UPCOMING;
    }
}
