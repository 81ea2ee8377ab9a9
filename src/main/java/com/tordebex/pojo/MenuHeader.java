/*
 * Copies each setting of the header element into a string, taking the given default when the
 * setting is missing. Nothing is parsed here, so a value that is not a number, such as cellsInRow,
 * fails only when Util reads it. A colour uses "#" as its empty value, and most other settings use
 * an empty string. Util compares against exactly these values, so a changed default changes how
 * the menu looks.
 */
package com.tordebex.pojo;

import org.w3c.dom.Element;

/**
 * The menu's header: which form the menu takes and how it looks (the format and the defaults are
 * at the top of WraperParser).
 */
public class MenuHeader {
    private String menuType;
    private String menuDialog;
    private String subrowScroll;
    private String cellsInRow;
    private String menuBgColor;
    private String menuPicture;
    private String menuPictureTs;
    private String menuOffset;
    private String menuSeparatorColor;
    private String cellFont;
    private String cellFontColor;
    private String cellFontSize;
    private String menuFontUpperCase;
    private String subRowBgColor;
    private String subrowBgAlpha;
    private String subrowFontColor;
    private String subrowFontSize;
    private String subrowFontUpperCase;

    /** header may be null: every field then keeps its default. */
    public MenuHeader(Element header) {
        // The menu type and dialog settings both default to "1".
        menuType = WraperParser.text(header, "menuType", "1");
        menuDialog = WraperParser.text(header, "menuDialog", "1");
        subrowScroll = WraperParser.text(header, "subrowScroll", "0");
        // Defaults to 3; Util.getNumberOfCells parses it, and getRowHeight divides the menu width
        // by it.
        cellsInRow = WraperParser.text(header, "cellsInRow", "3");
        // "#" marks a colour as absent; Util checks for it before calling Color.parseColor.
        menuBgColor = WraperParser.text(header, "menuBgColor", "#");
        menuPicture = WraperParser.text(header, "menuPicture", "");
        menuPictureTs = WraperParser.text(header, "menuPictureTs", "");
        menuOffset = WraperParser.text(header, "menuOffset", "");
        menuSeparatorColor = WraperParser.text(header, "menuSeparatorColor", "#");
        // Util.setTitle knows only "Bariol-Regular" and "Bariol_Bold"; any other value, empty
        // included, keeps the view's own typeface.
        cellFont = WraperParser.text(header, "cellFont", "");
        cellFontColor = WraperParser.text(header, "cellFontColor", "#");
        // An empty size leaves the text view at the size from its layout.
        cellFontSize = WraperParser.text(header, "cellFontSize", "");
        // Util.setTitle treats an empty value as upper case, just as it treats "1".
        menuFontUpperCase = WraperParser.text(header, "menuFontUpperCase", "");
        // Unlike the other colours, an absent sub-row colour is empty rather than "#", which is
        // the value Util.setSubRowBackground checks for.
        subRowBgColor = WraperParser.text(header, "subRowBgColor", "");
        subrowBgAlpha = WraperParser.text(header, "subrowBgAlpha", "");
        subrowFontColor = WraperParser.text(header, "subrowFontColor", "#");
        subrowFontSize = WraperParser.text(header, "subrowFontSize", "");
        subrowFontUpperCase = WraperParser.text(header, "subrowFontUpperCase", "");
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuDialog() {
        return menuDialog;
    }

    public String getSubrowScroll() {
        return subrowScroll;
    }

    public String getCellsInRow() {
        return cellsInRow;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public String getMenuOffset() {
        return menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public String getCellFont() {
        return cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }
}
