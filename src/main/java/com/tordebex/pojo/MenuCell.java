/*
 * Reads one cell element into strings, taking each value's default through WraperParser.text when
 * it is missing. It then builds one SubMenuCell for each subCell child, in document order.
 */
package com.tordebex.pojo;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a menu row (the format is at the top of WraperParser). A cell with sub cells opens
 * them; any other cell opens the entry of its index.
 */
public class MenuCell {
    private String index;
    private String term;
    private String iconUrl;
    private String iconTs;
    private String cellBgColor;
    private String cellBgAlpha;
    /**
     * Starts empty, so a cell with no subCell children returns an empty list and opens its own
     * entry.
     */
    private List<SubMenuCell> subMenuCells = new ArrayList<>();

    public MenuCell(Element cell) {
        index = WraperParser.text(cell, "index", "");
        term = WraperParser.text(cell, "term", "");
        iconUrl = WraperParser.text(cell, "iconUrl", "");
        iconTs = WraperParser.text(cell, "iconTs", "");
        // "#" marks a missing colour, which Util.setCellBackground takes as transparent instead of
        // parsing it.
        cellBgColor = WraperParser.text(cell, "cellBgColor", "#");
        // An empty alpha makes Util.setCellBackground use full opacity, 1.
        cellBgAlpha = WraperParser.text(cell, "cellBgAlpha", "");
        for (Element subCell : WraperParser.children(cell, "subCell")) {
            subMenuCells.add(new SubMenuCell(subCell));
        }
    }

    public String getIndex() {
        return index;
    }

    public String getTerm() {
        return term;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconTs() {
        return iconTs;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public List<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }
}
