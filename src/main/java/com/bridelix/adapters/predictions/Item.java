/*
 * Base for predictions list rows; each subclass returns one of these constants. The values are all
 * distinct, and TYPE_WALLET stands apart at 10.
 */
package com.bridelix.adapters.predictions;

public abstract class Item {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_NO_BETS = 3;
    public static final int TYPE_WALLET = 10;

    public abstract int getTypeItem();
}
