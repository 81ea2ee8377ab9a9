/*
 * Describes one squad member with text fields starting at "" and two lists that start empty: the
 * picture sizes and the optional extra details. The class does not implement Serializable, so
 * unlike Managers it cannot be put into an Intent as a serialized extra.
 */
package com.bridelix.pojo;

import java.util.ArrayList;

/**
 * One player of the squad; extraInfoPlayer holds the optional details by term id.
 */
public class Player {

    private String playerID = "";
    private String playerName = "";
    private String playerNumber = "";
    private String playerPosition = "";
    private String playerNation = "";
    private String playerAge = "";
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();
    /**
     * Named like its element type extraInfoPlayer; Java keeps the two apart because one is a field
     * and the other a type.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<>();

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    /**
     * Both list getters return the live lists and neither list has a setter, so details and
     * pictures are filled by adding to what these return.
     */
    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
