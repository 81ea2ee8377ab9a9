/*
 * Grid cell entry that wraps one manager record, plus a flag for which side's background to draw;
 * it reports TYPE_ITEM and is marked Serializable.
 */
package com.bridelix.adapters.players;

import com.bridelix.pojo.Managers;

import java.io.Serializable;

public class ManagerChildItem extends Item implements Serializable {

    private Managers manager;

    /**
     * Set only through the constructor; there is no setter.
     */
    boolean leftImage = false;

    public Managers getManager() {
        return manager;
    }

    public void setManager(Managers manager) {
        this.manager = manager;
    }

    public ManagerChildItem (Managers manager, boolean leftImage) {
        this.manager = manager;
        this.leftImage = leftImage;
    }

    public boolean isLeftImage() {
        return leftImage;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
