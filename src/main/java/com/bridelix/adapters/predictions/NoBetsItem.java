/*
 * A placeholder row that holds no data and reports TYPE_NO_BETS, for a list with no bets to show.
 */
package com.bridelix.adapters.predictions;

public class NoBetsItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_NO_BETS;
    }

}
