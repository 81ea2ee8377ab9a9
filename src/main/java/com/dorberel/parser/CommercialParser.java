/*
 * Parses the whole text into a DOM at once, then walks only direct children: the first banners
 * element under the root, each banner element under it, and the first element of each field name.
 * Each banner is filled through setters in one pass and appended in document order. Malformed text
 * makes the parser throw to the caller, which then gets no partial list.
 */
package com.dorberel.parser;

import com.dorberel.pojo.Banner;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the banners out of the whole main data text: the &lt;banners&gt; element of its root,
 * one &lt;banner&gt; per banner, each field an element named after it:
 * <pre>
 * &lt;banners&gt;
 *   &lt;banner&gt;
 *     &lt;appPageIndex&gt;1&lt;/appPageIndex&gt; &lt;bannerType&gt;1&lt;/bannerType&gt; &lt;position&gt;0&lt;/position&gt;
 *     &lt;campaignId/&gt; &lt;bannerId/&gt; &lt;appPositionId/&gt;
 *     &lt;pictureUrl/&gt; &lt;videoUrl/&gt; &lt;timeStamp/&gt; &lt;targetUrl/&gt; &lt;openInApp/&gt;
 *     &lt;preRollBetwenCount/&gt; &lt;googleAdMobStatus/&gt; &lt;closeDelay/&gt;
 *   &lt;/banner&gt;
 * &lt;/banners&gt;
 * </pre>
 * The values are those of Banner's fields; a missing field gives "". Without a &lt;banners&gt;
 * element the list is empty.
 */
public class CommercialParser {

    public ArrayList<Banner> parseXml(StringBuffer data) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(data.toString()))).getDocumentElement();
        ArrayList<Banner> banners = new ArrayList<>();
        // child returns null when there is no banners element, and children of null is an empty
        // list, so the loop does not run.
        for (Element element : children(child(root, "banners"), "banner")) {
            Banner banner = new Banner();
            banner.setAppPageIndex(text(element, "appPageIndex"));
            banner.setBannerType(text(element, "bannerType"));
            banner.setPosition(text(element, "position"));
            banner.setCampaignId(text(element, "campaignId"));
            banner.setBannerId(text(element, "bannerId"));
            banner.setAppPositionId(text(element, "appPositionId"));
            banner.setPictureUrl(text(element, "pictureUrl"));
            banner.setVideoUrl(text(element, "videoUrl"));
            banner.setTimeStamp(text(element, "timeStamp"));
            banner.setTargetUrl(text(element, "targetUrl"));
            banner.setOpenInApp(text(element, "openInApp"));
            banner.setPreRollBetwenCount(text(element, "preRollBetwenCount"));
            banner.setGoogleAdMobStatus(text(element, "googleAdMobStatus"));
            banner.setCloseDelay(text(element, "closeDelay"));
            banners.add(banner);
        }
        return banners;
    }

    private static ArrayList<Element> children(Element parent, String name) {
        ArrayList<Element> elements = new ArrayList<>();
        // Only direct children count; a banner element nested deeper is ignored.
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name)) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    private static Element child(Element parent, String name) {
        ArrayList<Element> elements = children(parent, name);
        // A repeated field takes its first occurrence.
        return elements.isEmpty() ? null : elements.get(0);
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        // getTextContent joins all text below the element and the result is trimmed, so an empty
        // element and a missing one both give "".
        return element == null ? "" : element.getTextContent().trim();
    }
}
