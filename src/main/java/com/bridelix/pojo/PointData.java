/*
 * Holds one row of a team's record with its label and value as text; the icon is an Android
 * Bitmap, null until set, and the class is not Serializable, so a row cannot be passed as a
 * serialized extra.
 */
package com.bridelix.pojo;

import android.graphics.Bitmap;

/**
 * One row of a team's record: its label, its value and its icon.
 */
public class PointData {

    private String description = "";
    private String points = "";
    private Bitmap picture;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }
}
