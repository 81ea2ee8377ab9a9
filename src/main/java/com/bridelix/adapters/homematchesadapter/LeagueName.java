/*
 * Holds the league heading text as a matches list row whose type code, TYPE_LEAGUE_NAME, lets the
 * adapter tell it from game rows.
 */
package com.bridelix.adapters.homematchesadapter;

/**
 * The row naming the league whose games follow, by its display term. The list hands over the
 * league's id too; no row shows it.
 */
public class LeagueName extends Item {

    private String header;

    public LeagueName(String header, String leagueId) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LEAGUE_NAME;
    }
}
