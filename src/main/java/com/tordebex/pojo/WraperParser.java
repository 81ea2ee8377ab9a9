/*
 * Builds the drawer menu model from a DOM element. The constructor hands the first header element,
 * or null, to MenuHeader, and each row element, in document order, to MenuRow. Rows are stored in
 * an insertion-ordered map. The package-visible helpers children and text look only at direct
 * child elements with a given name, so elements of the same name deeper in the tree are never
 * returned.
 */
package com.tordebex.pojo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The drawer menu, read from the &lt;menu&gt; element of the main data. Elements are named after the
 * fields they fill; a missing element keeps the field's default (in brackets):
 * <pre>{@code
 * <menu>
 *   <header>                                           MenuHeader
 *     <menuType>      1 table, 2 squares [1]
 *     <menuDialog>    1 rows that open in place [1]; with squares, 2 a grid whose cells open a popup
 *     <subrowScroll>  squares in rows: 0 sub cells wrap into rows of squares [0], 1 one sub-row
 *                     that scrolls sideways
 *     <cellsInRow>    squares to a row, and columns of the grid [3]
 *     <menuBgColor> <menuSeparatorColor> <cellFontColor> <subrowFontColor>: #RRGGBB, "#" none [#]
 *     <subRowBgColor> #RRGGBB, empty none [] ; <subrowBgAlpha> 0 to 1 []
 *     <menuPicture> <menuPictureTs>   background picture URL, and its timestamp: a new one reloads it
 *     <menuOffset>    dp between the rows of squares []
 *     <cellFont>      Bariol-Regular or Bariol_Bold [] ; <cellFontSize> <subrowFontSize> sp []
 *     <menuFontUpperCase> <subrowFontUpperCase>   1 or empty upper-case the titles, 0 keeps them []
 *   </header>
 *   <row>                                              MenuRow, in display order
 *     <cell>                                           MenuCell
 *       <index> menu id handed to openFragment, unique in the menu
 *       <term>  term id of the title (the id itself is shown when no term has it)
 *       <iconUrl> <iconTs>  icon URL and its timestamp
 *       <cellBgColor> #RRGGBB, "#" none [#] ; <cellBgAlpha> 0 to 1 []
 *       <subCell>                                      SubMenuCell, one each; a cell with any opens them
 *         <subMenuIndex> <subMenuTerm> <subMenuIconUrl> <subMenuIconTs>
 *       </subCell>
 *     </cell>
 *   </row>
 * </menu>
 * }</pre>
 */
public class WraperParser {
    private MenuHeader header;
    /**
     * Created empty, so a menu with no rows gives an empty map rather than null, and iteration
     * follows the order of insertion.
     */
    private LinkedHashMap<String, MenuRow> menuRowmap = new LinkedHashMap<>();

    public WraperParser(Element menu) {
        List<Element> headers = children(menu, "header");
        // Any header after the first is ignored. When there is none, MenuHeader receives null.
        header = new MenuHeader(headers.isEmpty() ? null : headers.get(0));
        // Keyed "0", "1", ... in display order: the adapters look rows up by group position.
        for (Element row : children(menu, "row")) {
            // The key is the map's size before the put, so the first row gets "0" and the third
            // gets "2". Nothing is removed during the loop, so keys never repeat.
            menuRowmap.put(String.valueOf(menuRowmap.size()), new MenuRow(row));
        }
    }

    public MenuHeader getHeader() {
        return header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }

    /** The direct children of parent with that name; none when parent is null. */
    static List<Element> children(Element parent, String name) {
        List<Element> elements = new ArrayList<>();
        if (parent != null) {
            // Walks the direct siblings instead of using getElementsByTagName, which would also
            // return matching elements at any depth.
            for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                // Text, comment and whitespace nodes are skipped, and names are compared exactly,
                // case included.
                if (node instanceof Element && node.getNodeName().equals(name)) {
                    elements.add((Element) node);
                }
            }
        }
        return elements;
    }

    /** The trimmed text of parent's first child of that name, or fallback when it has none. */
    static String text(Element parent, String name, String fallback) {
        List<Element> elements = children(parent, name);
        // getTextContent joins the text of all descendants, and trimming removes the surrounding
        // indentation. An element that is present but empty gives the empty string, never the
        // fallback.
        return elements.isEmpty() ? fallback : elements.get(0).getTextContent().trim();
    }
}
