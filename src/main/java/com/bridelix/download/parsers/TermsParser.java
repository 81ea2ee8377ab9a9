/*
 * Parses the terms document into AppTerm objects keyed by termID, stores the map, then copies four
 * dialog texts out as separate plain strings. BetResponseDialog.term reads this map and falls back
 * to a built-in text when a key is missing.
 */
package com.bridelix.download.parsers;

import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;

import org.w3c.dom.Element;

import java.util.LinkedHashMap;

/**
 * Reads the app's texts, terms6_(language):
 * <pre>
 * &lt;terms&gt;
 *   &lt;appTerm&gt;&lt;termID&gt;holaGuest&lt;/termID&gt;&lt;term&gt;Hola&lt;/term&gt;&lt;/appTerm&gt; ...
 * &lt;/terms&gt;
 * </pre>
 * into "appTerms", keyed by termID in file order. A text that does not parse throws, and
 * "appTerms" keeps what it held.
 */
public class TermsParser {

    public void parseXmlFile(StringBuffer data) throws Exception {
        LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<>();
        for (Element element : MainXmlDataParser.children(MainXmlDataParser.document(data), "appTerm")) {
            AppTerm appTerm = MainXmlDataParser.fill(new AppTerm(), element);
            // A repeated termID replaces the earlier term but keeps its first position.
            appTerms.put(appTerm.getTermID(), appTerm);
        }
        MyApplication.getInstance().set("appTerms", appTerms);
        // The no-internet dialog of the splash reads these four as plain texts, since it may show
        // before any screen looks into "appTerms".
        for (String key : new String[]{"noInternet1", "noInternet2", "retryTxt", "quitTxt"}) {
            // A missing key leaves any earlier value of that plain text in place rather than
            // clearing it.
            if (appTerms.get(key) != null) {
                MyApplication.getInstance().set(key, appTerms.get(key).getTerm());
            }
        }
    }
}
