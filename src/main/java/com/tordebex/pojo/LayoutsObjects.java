/*
 * A mutable record of one drawn square cell, filled through its setters by the code that draws the
 * cell and read back when the cell is tapped. Object fields start as null and int fields as 0;
 * canClick starts false. The getters do no checks, so every field a reader needs must be set
 * first. parentPosition and cellPosition are kept as plain ints with no link to any list, so they
 * stay valid only while the rows they were taken from keep their order.
 */
package com.tordebex.pojo;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * One drawn cell of the square menu (SquarePullAdapter): its view, icon and loading indicator,
 * where it stands and whether it opens sub cells.
 */
public class LayoutsObjects {
    /**
     * False until set, so a record that is never given this value counts as a cell that does not
     * open sub cells.
     */
    private boolean canClick;
    private RelativeLayout relativeObject;
    private int cellPosition;
    private String indexTag;
    private int parentPosition;
    private ImageView image;
    private AVLoadingIndicatorView anim;

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public RelativeLayout getRelativeObject() {
        return relativeObject;
    }

    public void setRelativeObject(RelativeLayout relativeObject) {
        this.relativeObject = relativeObject;
    }

    public int getCellPosition() {
        return cellPosition;
    }

    public void setCellPosition(int cellPosition) {
        this.cellPosition = cellPosition;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public AVLoadingIndicatorView getAnim() {
        return anim;
    }

    public void setAnim(AVLoadingIndicatorView anim) {
        this.anim = anim;
    }
}
