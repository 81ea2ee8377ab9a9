/*
 * Stores one player cell's number, name, picture, picture time and leftImage flag exactly as
 * given. Each field is set once in the constructor and then only read through its getter, so the
 * cell never changes after it is built.
 */
package com.bridelix.adapters.players;

/**
 * Player cell reported as TYPE_ITEM. position is the player's index in "playerArrayList", which the
 * details screen opens; playerImage and timeStamp are null for a player without pictures. The
 * player's id that the list passes first is not kept, since nothing reads it back.
 */
public class ChildItem extends Item {

    private String playerNumber;
    private String playerName;
    private String playerImage;
    private String timeStamp;
    /**
     * Not range-checked here; the index must still be valid in "playerArrayList" when the cell is
     * tapped.
     */
    private int position;
    private boolean leftImage;

    public ChildItem(String playerID, String playerNumber, String playerName, String playerImage, String timeStamp,
                     int position, boolean leftImage) {
        this.playerNumber = playerNumber;
        this.playerName = playerName;
        this.playerImage = playerImage;
        this.timeStamp = timeStamp;
        this.position = position;
        this.leftImage = leftImage;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLeftImage() {
        return leftImage;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
