/*
 * Predictions list row of the live type: it wraps one UserBet and reports TYPE_LIVE, and unlike
 * HistoryItem it is marked Serializable, which works at runtime only if UserBet serializes too.
 */
package com.bridelix.adapters.predictions;

import com.bridelix.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable {

    private UserBet userBet;

    public LiveItem(UserBet userBet) {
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
        return TYPE_LIVE;
    }
}
