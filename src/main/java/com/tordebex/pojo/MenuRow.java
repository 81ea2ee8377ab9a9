/*
 * Turns a row element into one MenuCell for each cell child, in document order; a row with no cell
 * children has an empty list and is drawn as an empty row.
 */
package com.tordebex.pojo;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the menu: its cells, in display order (the format is at the top of WraperParser).
 */
public class MenuRow {
    private List<MenuCell> menuCells = new ArrayList<>();

    public MenuRow(Element row) {
        for (Element cell : WraperParser.children(row, "cell")) {
            menuCells.add(new MenuCell(cell));
        }
    }

    public List<MenuCell> getMenuCells() {
        return menuCells;
    }
}
