/*
 * Wraps one tournament as a live scores or standings row reporting TYPE_TOURNAMENT, so the adapter
 * binds it with that tournament's data.
 */
package com.bridelix.adapters.livescores;

import com.bridelix.pojo.Tournament;

/**
 * Tournament row. Both lists pass 0 as the second argument and nothing reads it back, so it is
 * not kept.
 */
public class ChildItemLS extends Item {

    private Tournament tourObject;

    public ChildItemLS(Tournament tourObject, int index) {
        this.tourObject = tourObject;
    }

    public Tournament getTourObject() {
        return tourObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_TOURNAMENT;
    }
}
