package com.bridelix.adapters.homematchesadapter;

/**
 * The row naming the league whose games follow: its display term and its id.
 */
public class LeagueName extends Item {

    private String header;
    private String leagueId;

    public LeagueName(String header, String leagueId) {
        this.header = header;
        this.leagueId = leagueId;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LEAGUE_NAME;
    }
}
