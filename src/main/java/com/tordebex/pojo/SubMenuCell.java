/*
 * Reads the four values of a subCell element as strings, each empty when the element lacks it.
 */
package com.tordebex.pojo;

import org.w3c.dom.Element;

/**
 * A sub cell of a menu cell (the format is at the top of WraperParser); it opens the entry of its
 * index.
 */
public class SubMenuCell {
    private String subMenuIndex;
    private String subMenuTerm;
    private String subMenuIconUrl;
    private String subMenuIconTs;

    public SubMenuCell(Element subCell) {
        // An empty index is still handed to the delegate on a tap, through Util.openOnClick.
        subMenuIndex = WraperParser.text(subCell, "subMenuIndex", "");
        subMenuTerm = WraperParser.text(subCell, "subMenuTerm", "");
        subMenuIconUrl = WraperParser.text(subCell, "subMenuIconUrl", "");
        subMenuIconTs = WraperParser.text(subCell, "subMenuIconTs", "");
    }

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }
}
