/*
 * A row that holds no data and reports TYPE_WALLET, the outlying value 10 among the predictions
 * types.
 */
package com.bridelix.adapters.predictions;

public class WalletHeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_WALLET;
    }
}
