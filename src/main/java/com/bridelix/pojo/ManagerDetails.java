/*
 * Holds one label-value pair of a manager's details screen, both starting as "" so an unset row
 * shows blank text rather than null.
 */
package com.bridelix.pojo;

/**
 * One row of a manager's details: the label and its value.
 */
public class ManagerDetails {

    private String key = "";
    private String description = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
