/*
 * Parses the main data XML with the DOM parser and stores each part in the MyApplication store
 * under fixed keys, which the screens read back. parseXMLFile walks the root in a fixed order. The
 * static helpers children, child and text find direct child elements, and fill copies leaf
 * elements into a pojo through its setters by reflection. The schedule, predictions and terms
 * parsers in this package reuse these helpers, along with section and document. A malformed
 * document throws from document() before any key is set.
 */
package com.bridelix.download.parsers;

import android.content.Context;

import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.Managers;
import com.bridelix.pojo.NewsPicture;
import com.bridelix.pojo.Player;
import com.bridelix.pojo.PlayerPicture;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.pojo.Tournament;
import com.bridelix.pojo.TournamentTerms;
import com.bridelix.pojo.extraInfoPlayer;
import com.bridelix.settings.MyApplication;
import com.tordebex.pojo.WraperParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Reads main_data_new6, the data every screen shows. Elements are named after the pojo fields
 * they fill (newsTitle fills setNewsTitle); lists hold one element per item:
 * <pre>
 * &lt;data&gt;
 *   &lt;allLinks&gt; one element per AllLinks field &lt;/allLinks&gt;
 *   &lt;teamIconUrl/&gt; &lt;topNewsHeader&gt;1 for "topNews", else "mostReadNews"&lt;/topNewsHeader&gt;
 *   &lt;homeNews/&gt; &lt;topNews/&gt; &lt;newsList/&gt; &lt;videos/&gt;: each of &lt;news&gt;, its pictures in
 *       &lt;newsPictures&gt;&lt;picture/&gt;...
 *   &lt;players&gt;&lt;player&gt; ... &lt;playerPictures&gt;&lt;picture/&gt; &lt;extraInfo&gt;&lt;info/&gt;
 *   &lt;managers&gt;&lt;manager&gt; ... &lt;managerPictures&gt;&lt;picture/&gt;
 *   &lt;teamTerms&gt;&lt;team&gt;&lt;id/&gt;&lt;term/&gt;&lt;ts/&gt; and &lt;tournamentTerms&gt;&lt;tournament&gt; alike
 *   &lt;liveScores&gt; and &lt;standings&gt;: &lt;league&gt;&lt;name/&gt;&lt;tournament&gt; ... (standings: &lt;standing/&gt;...)
 *   &lt;menu&gt; the drawer menu, read by WraperParser; &lt;banners&gt; read by CommercialParser
 * &lt;/data&gt;
 * </pre>
 * A missing list gives an empty one; a missing field keeps the pojo's default. Without a menu,
 * "wParser" is not set, so the data counts as missing.
 */
public class MainXmlDataParser {

    /** The context is not needed to read the data; the callers hand it in. */
    public MainXmlDataParser(Context context) {
    }

    /**
     * Each app.set replaces the key's whole value, and nothing is merged with what an earlier
     * download stored. The buffer must hold the whole document, because it is parsed in one piece.
     */
    public void parseXMLFile(StringBuffer data) throws Exception {
        MyApplication app = MyApplication.getInstance();
        Element root = document(data);

        Element links = child(root, "allLinks");
        // A missing allLinks still stores an empty AllLinks, so readers such as ParseHomeMatchOdds
        // get an object rather than null.
        app.set("allLinks", links == null ? new AllLinks() : fill(new AllLinks(), links));
        // Stores "" rather than null when the element is missing, because text never returns null.
        app.set("teamIconUrl", text(root, "teamIconUrl"));
        // Stored as a Boolean that is true only for the exact text "1" after trimming; "true" or a
        // missing element gives false.
        app.set("topNewsHeader", "1".equals(text(root, "topNewsHeader")));
        // A news list whose element is absent comes back as an empty ArrayList, because news hands
        // a null element to children, which then returns none.
        app.set("homeScreenArrayList", news(child(root, "homeNews")));
        app.set("topNewsList", news(child(root, "topNews")));
        app.set("newses", news(child(root, "newsList")));
        app.set("youtubeNews", news(child(root, "videos")));

        ArrayList<Player> players = new ArrayList<>();
        // Maps each position name to its players. The LinkedHashMap keeps sections in the order
        // their first player appears: players in the order GK, DF, GK give sections GK [1st, 3rd]
        // and DF [2nd], and a playerArrayList of 1st, 3rd, 2nd.
        LinkedHashMap<String, ArrayList<Player>> sections = new LinkedHashMap<>();
        for (Element element : children(child(root, "players"), "player")) {
            Player player = fill(new Player(), element);
            for (Element picture : children(child(element, "playerPictures"), "picture")) {
                player.getPlayerPictures().add(fill(new PlayerPicture(), picture));
            }
            for (Element info : children(child(element, "extraInfo"), "info")) {
                player.getExtraInfoPlayer().add(fill(new extraInfoPlayer(), info));
            }
            // The section key is whatever getPlayerPosition returns, which is the pojo's default
            // when the player has no position element.
            section(sections, player.getPlayerPosition()).add(player);
        }
        // The squad grid counts its cells section by section and opens that index of
        // "playerArrayList", so the list follows the sections, whatever the data's order.
        for (ArrayList<Player> section : sections.values()) {
            players.addAll(section);
        }
        app.set("playerArrayList", players);
        app.set("allPlayerSections", sections);

        ArrayList<Managers> managers = new ArrayList<>();
        LinkedHashMap<String, ArrayList<Managers>> managerSections = new LinkedHashMap<>();
        for (Element element : children(child(root, "managers"), "manager")) {
            Managers manager = fill(new Managers(), element);
            for (Element picture : children(child(element, "managerPictures"), "picture")) {
                manager.getManagerPictures().add(fill(new PlayerPicture(), picture));
            }
            // Unlike players, managers keep file order in managerses, so its indexes need not
            // follow the section order of hashmapManagers.
            managers.add(manager);
            section(managerSections, manager.getManagerPosition()).add(manager);
        }
        app.set("managerses", managers);
        app.set("hashmapManagers", managerSections);

        LinkedHashMap<String, TeamTerms> teamTerms = new LinkedHashMap<>();
        for (Element element : children(child(root, "teamTerms"), "team")) {
            // Keyed by the text of the id child. A later team with the same id replaces the value
            // but keeps the key's first position, and a team without an id is keyed by an empty
            // string.
            teamTerms.put(text(element, "id"), fill(new TeamTerms(), element));
        }
        app.set("teamTermses", teamTerms);
        LinkedHashMap<String, TournamentTerms> tournamentTerms = new LinkedHashMap<>();
        for (Element element : children(child(root, "tournamentTerms"), "tournament")) {
            tournamentTerms.put(text(element, "id"), fill(new TournamentTerms(), element));
        }
        app.set("tournamentTermses", tournamentTerms);

        // The same builder serves live scores and standings; the two maps are stored under "test"
        // and "test1".
        app.set("test", leagues(child(root, "liveScores")));
        app.set("test1", leagues(child(root, "standings")));

        Element menu = child(root, "menu");
        // Without a menu element nothing is set here, so "wParser" keeps whatever it held before.
        if (menu != null) {
            app.set("wParser", new WraperParser(menu));
        }
    }

    /**
     * Returns the list for name, creating and inserting an empty one the first time, so callers
     * can add to the result directly; repeated names share one list.
     */
    static <T> ArrayList<T> section(LinkedHashMap<String, ArrayList<T>> sections, String name) {
        if (!sections.containsKey(name)) {
            sections.put(name, new ArrayList<T>());
        }
        return sections.get(name);
    }

    /**
     * Builds one HomeScreenNews per news child, with its pictures read from the nested
     * newsPictures, in file order.
     */
    private ArrayList<HomeScreenNews> news(Element list) throws Exception {
        ArrayList<HomeScreenNews> newses = new ArrayList<>();
        for (Element element : children(list, "news")) {
            HomeScreenNews news = fill(new HomeScreenNews(), element);
            for (Element picture : children(child(element, "newsPictures"), "picture")) {
                news.getNewsPictures().add(fill(new NewsPicture(), picture));
            }
            newses.add(news);
        }
        return newses;
    }

    /** League name to its tournaments, in file order. */
    private LinkedHashMap<String, ArrayList<Tournament>> leagues(Element list) throws Exception {
        LinkedHashMap<String, ArrayList<Tournament>> leagues = new LinkedHashMap<>();
        for (Element league : children(list, "league")) {
            // Two league elements with the same name append to one list, in file order.
            ArrayList<Tournament> tournaments = section(leagues, text(league, "name"));
            for (Element element : children(league, "tournament")) {
                Tournament tournament = fill(new Tournament(), element);
                // A tournament without a standings child gets nothing added, which is the case for
                // live score entries.
                for (Element standing : children(child(element, "standings"), "standing")) {
                    tournament.getStandings().add(fill(new Standing(), standing));
                }
                tournaments.add(tournament);
            }
        }
        return leagues;
    }

    /**
     * Parses the whole buffer in memory with a default, non-namespace-aware factory and returns
     * the root element; a syntax error throws.
     */
    static Element document(StringBuffer data) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(data.toString())));
        return document.getDocumentElement();
    }

    /** The direct children of parent with that name; none when parent is null. */
    static ArrayList<Element> children(Element parent, String name) {
        ArrayList<Element> elements = new ArrayList<>();
        if (parent != null) {
            // Only direct children are scanned, so a same-named element deeper down never matches.
            // Text and comment nodes are skipped.
            for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element && node.getNodeName().equals(name)) {
                    elements.add((Element) node);
                }
            }
        }
        return elements;
    }

    /**
     * Returns the first match in document order, or null when there is none or parent is null.
     */
    static Element child(Element parent, String name) {
        ArrayList<Element> elements = children(parent, name);
        return elements.isEmpty() ? null : elements.get(0);
    }

    /**
     * Surrounding whitespace is trimmed, so "<id> 7 </id>" gives "7".
     */
    static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? "" : element.getTextContent().trim();
    }

    /**
     * Sets each leaf child through the setter named after it, as a String, int, float, boolean
     * ("1" or "true") or Date ("yyyy-MM-dd HH:mm:ss" as written, read in the device's time zone:
     * the screens that show a schedule's UTC time convert it themselves). Children without a
     * setter, and numbers or dates that do not parse, are skipped.
     */
    static <T> T fill(T pojo, Element element) {
        // Uses the private one-argument children, which takes every element child whatever its
        // name; element must not be null.
        for (Element field : children(element)) {
            // An element with any element descendant, such as newsPictures, is a container the
            // callers fill themselves, so it is never passed to a setter.
            if (field.getElementsByTagName("*").getLength() > 0) {
                continue;
            }
            String name = field.getNodeName();
            String value = field.getTextContent().trim();
            // Capitalises only the first letter, so newsTitle becomes setNewsTitle and the rest of
            // the name must match the setter exactly.
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            // Every public one-argument overload with that name is tried, so setX(String) and
            // setX(int) would both be called. Parameter types outside the five below are ignored.
            for (Method method : pojo.getClass().getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    Class<?> type = method.getParameterTypes()[0];
                    try {
                        if (type == String.class) {
                            method.invoke(pojo, value);
                        } else if (type == int.class) {
                            // A non-number, such as an empty element, throws
                            // NumberFormatException, which is caught below, so the field keeps its
                            // default.
                            method.invoke(pojo, Integer.parseInt(value));
                        } else if (type == float.class) {
                            method.invoke(pojo, Float.parseFloat(value));
                        } else if (type == boolean.class) {
                            // Any other text, for example "0" or "yes", sets false.
                            method.invoke(pojo, value.equals("1") || value.equalsIgnoreCase("true"));
                        } else if (type == Date.class) {
                            // parse(String) reads from the start and ignores any text after a
                            // matching prefix; a mismatch throws ParseException and the field is
                            // skipped.
                            method.invoke(pojo, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return pojo;
    }

    /**
     * Unlike the public overload, this one has no null check, so its callers pass an element that
     * exists.
     */
    private static ArrayList<Element> children(Element parent) {
        ArrayList<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elements.add((Element) node);
            }
        }
        return elements;
    }
}
