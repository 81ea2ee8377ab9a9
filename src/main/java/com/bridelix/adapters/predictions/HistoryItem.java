/*
 * Predictions list row of the history type: it wraps one UserBet and reports TYPE_HISTORY, which
 * lets an adapter pick a layout for each row.
 */
package com.bridelix.adapters.predictions;

import com.bridelix.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HISTORY;
    }
}
