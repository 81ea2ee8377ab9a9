/*
 * Describes one staff member with text fields that start at "" and a list of picture sizes that
 * starts empty; the class is Serializable so a staff member can be handed to another screen along
 * with its pictures.
 */
package com.bridelix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One member of the technical staff.
 */
public class Managers implements Serializable {

    private String managerName = "";
    private String managerPosition = "";
    private String managerAge = "";
    private String managernation = "";
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<>();

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }

    /**
     * The class has no setter for this list, so pictures are added through the list this returns;
     * it is the live list, not a copy.
     */
    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }
}
