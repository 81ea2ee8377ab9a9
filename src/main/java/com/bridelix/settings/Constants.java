/*
 * Gathers the program's shared constants in one class with no methods. It holds integer codes for
 * screen states, String keys whose text mostly equals the field's own name, server endpoint
 * strings, ad unit ids, query pieces for a widget page, numeric module ids stored as Strings, and
 * display text such as month names. Every member is static, so each value exists once per loaded
 * class and is read directly as Constants.field. Final String and primitive fields with literal
 * initializers are compile-time constants that Java copies into the classes reading them, so a
 * changed value only reaches those classes once they are recompiled. The few fields without final
 * instead act as shared global state that any code can overwrite.
 */
package com.bridelix.settings;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would carry
 * nothing, because every field is static and belongs to the class.
 */
public class Constants {

    /**
     * Mutable int that starts at 0 and is shared by every reader of the class. Unlike the final
     * int codes below, it is read at run time, so a change made anywhere is seen everywhere.
     */
    public static int insideBasquet = 0;
    /**
     * Same kind of shared mutable int as insideBasquet, also starting at 0. The two are
     * independent, so updating one leaves the other unchanged.
     */
    public static int insideBasquetManagers = 0;

    /**
     * Not final, so it can be reassigned at run time; until then it holds its own name as text,
     * like the final keys below.
     */
    public static String question = "question";

    /**
     * Codes 0 to 4, distinct within this group. INSIDE_ROW and INSIDE_YOUTUBE further down reuse 0
     * and 1, so a bare int cannot show which group a value came from.
     */
    public static final int INSIDE_HOME_PAGE= 0;
    public static final int INSIDE_CELL= 1;
    public static final int INSIDE_PLAYERS= 2;
    public static final int INSIDE_MANAGMENT= 3;
    public static final int INSIDE_NEWS= 4;

    /**
     * Like most String fields here, each login key's value is exactly its field name, so the
     * identifier and the stored text can be matched by eye.
     */
    public static final String Log1Email = "Log1Email";
    public static final String Log1Pass  = "Log1Pass";

    /**
     * First registration step keys. Reg1Socio has the same text as reg1Socio further down, so
     * either field yields an equal string under equals().
     */
    public static final String Reg1FirstName = "Reg1FirstName";
    public static final String Reg1LastName = "Reg1LastName";
    public static final String Reg1Title    = "Reg1Title";
    public static final String Reg1Mobile   = "Reg1Mobile";
    public static final String Reg1Email    = "Reg1Email";
    public static final String Reg1Pass     = "Reg1Pass";
    public static final String Reg1Socio     = "Reg1Socio";
    public static final String Reg1Btn      = "Reg1Btn";
    public static final String Reg1OptionText = "Reg1OptionText";

    /**
     * Second registration step keys; none of their values repeats a Reg1 value.
     */
    public static final String Reg2Add1    = "Reg2Add1";
    public static final String Reg2Add2    = "Reg2Add2";
    public static final String Reg2City    = "Reg2City";
    public static final String Reg2Province= "Reg2Province";

    /**
     * Their values 0 and 1 overlap INSIDE_HOME_PAGE and INSIDE_CELL, so they only stay unambiguous
     * when compared within this pair.
     */
    public static final int INSIDE_ROW            = 0;
    public static final int INSIDE_YOUTUBE        = 1;

    /**
     * Four widths in ascending order, 768 < 1080 < 1280 < 1536; a search that tests them from
     * first to fourth meets them smallest first.
     */
    public static final int NEWS_PICTURE_WIDTH_FIRST   = 768;
    public static final int NEWS_PICTURE_WIDTH_SECOND  = 1080;
    public static final int NEWS_PICTURE_WIDTH_THIRD   = 1280;
    public static final int NEWS_PICTURE_WIDTH_FOURTH  = 1536;
    /**
     * A fraction rather than a percent: as a multiplier, a 1080-pixel width gives about 918.
     * Multiplying an int by this float yields a float, which needs a cast back to int for a pixel
     * size, and the cast truncates.
     */
    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG = 0.85f;

    /**
     * The widths step by 320: 320, 640, 960 and 1280 are one to four times 320, and the fourth
     * equals NEWS_PICTURE_WIDTH_THIRD.
     */
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FIRST   = 320;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_SECOND  = 640;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_THIRD   = 960;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FOURTH  = 1280;

    public static final String appAdMobId = "YOUR_ADMOB_APP_ID";
    public static final String homeGameBetInfo = "homeGameBetInfo";
    public static final String homeMatchOdds = "homeMatchOdds";

    /**
     * Login endpoint over https. The script key sits in its own field, so it can change without
     * touching the endpoint string.
     */
    public static final String userLogin = "https://www.sportsapp.example/esports/service/user_login.php";
    public static final String userLoginScriptKey = "YOUR_LOGIN_SCRIPT_KEY";

    /**
     * widget ends in '?' and widgetKey ends in '&', so concatenating widget, widgetKey and one
     * page parameter such as main, in that order, gives a query of the form ...php?key=...&wn=0.
     * Putting a page parameter before widgetKey would leave the '&' dangling at the end.
     */
    public static final String widget="http://www.sportsapp.example/esports/service/sportsradar.php?";
    public static final String widgetKey="key=YOUR_WIDGET_KEY&";

    /**
     * Both are full addresses with no trailing '?' or '/', so any path or query added to them must
     * supply its own separator.
     */
    public static final String mainTerms = "http://www.sportsapp.example/esports/content/terms";
    public static final String mainData = "http://sportsapp.example/esports/content/main_data_new";

    //Admob constant id's
    public static final String newsFourthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    /**
     * Placements come in groups per screen. News, home, live scores, video and ranking each have
     * fourth, sixth, ninth and video ids, and home, live scores and ranking add a header id.
     */
    public static final String newsSixthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String newsNinthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String newsVideoBannerId = "YOUR_AD_UNIT_ID";

    /**
     * All placement ids in these groups hold identical text, so nothing in the values tells
     * placements apart; only the field chosen does.
     */
    public static final String homeFourthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String homeSixthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String homeNinthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String homeVideoBannerId = "YOUR_AD_UNIT_ID";
    public static final String homeHeaderBannerId = "YOUR_AD_UNIT_ID";

    public static final String liveScoresFourthBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoresSixthBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoresNinthBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoresVideoBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoresHeaderBannerId = "YOUR_AD_UNIT_ID";

    public static final String videoFourthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String videoSixthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String videoNinthPlaceLargeBannerId = "YOUR_AD_UNIT_ID";
    public static final String videoVideoBannerId = "YOUR_AD_UNIT_ID";

    public static final String rankingHeaderBannerId = "YOUR_AD_UNIT_ID";
    public static final String rankingFourthBannerId = "YOUR_AD_UNIT_ID";
    public static final String rankingSixthBannerId = "YOUR_AD_UNIT_ID";
    public static final String rankingNinthBannerId = "YOUR_AD_UNIT_ID";
    public static final String rankingVideoBannerId = "YOUR_AD_UNIT_ID";

    /**
     * Live score details use three ids: an interstitial, an upcoming-list id and a separate click
     * interstitial.
     */
    public static final String liveScoresDetailsInterstitialBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoresDetailsUpcomingBannerId = "YOUR_AD_UNIT_ID";
    public static final String liveScoreDetailsInterstitialClickBannerId = "YOUR_AD_UNIT_ID";

    /**
     * This trio mirrors the live score details trio: one plain banner id, one interstitial and one
     * click interstitial.
     */
    public static final String sportsRadarSmallBannerId = "YOUR_AD_UNIT_ID";
    public static final String sportsRadarInterstitialBannerId = "YOUR_AD_UNIT_ID";
    public static final String sportRadarInterstitialClickBannerId = "YOUR_AD_UNIT_ID";

    /**
     * Holds only the key text; this class keeps no count.
     */
    public static final String clickInterstitialAdCounter = "clickInterstitialAdCounter";

    /**
     * Each value is its field name spelled exactly as written, so any match has to use that
     * spelling character for character.
     */
    public static final String logoHome = "logoHome";
    public static final String facebookHome = "facebookHome";
    public static final String youtubeHome = "youtubeHome";
    public static final String youtubeNews = "youtubeNews";
    public static final String banners = "banners";
    public static final String liveMatchBet = "liveMatchBet";
    public static final String wParser = "wParser";
    public static final String appTerms = "appTerms";
    public static final String teamTerms = "teamTerms";
    /**
     * torunamentTerms, teamTermses and tournamentTermses are three separate strings that never
     * compare equal.
     */
    public static final String torunamentTerms = "torunamentTerms";
    public static final String teamTermses = "teamTermses";
    public static final String tournamentTermses = "tournamentTermses";

    public static final String shareFile = "shareFile";

    /**
     * Tutorial keys are uneven. Only step 1 has a subtitle, steps 1 and 4 have text, only step 4
     * has a button, and steps 2 and 3 have just a title.
     */
    public static final String tutorial1Title = "tutorial1Title";
    public static final String tutorial1Subtitle = "tutorial1Subtitle";
    public static final String tutorial1Text = "tutorial1Text";
    public static final String tutorial2Title = "tutorial2Title";
    public static final String tutorial3Title = "tutorial3Title";
    public static final String tutorial4Title = "tutorial4Title";
    public static final String tutorial4Text = "tutorial4Text";
    public static final String tutorial4Btn = "tutorial4Btn";

    /**
     * Permission keys keep the field names' own spellings as their values.
     */
    public static final String app_permisison_refused = "app_permisison_refused";
    public static final String app_permission_text = "app_permission_text";
    public static final String app_permission_title = "app_permission_title";

    //menu
    public static final String menuMediosDePago = "menuSocio1";
    public static final String menuPartners = "menuPartners";
    /**
     * menuSponsors holds the same text as menuPartners, so the two fields select one and the same
     * entry and cannot be told apart by value.
     */
    public static final String menuSponsors = "menuPartners";

    public static final String menuHome = "menuHome";

    /**
     * menuHistory1 and menuHistory are separate keys; the numeric suffix makes a different string,
     * not a variant of the same one.
     */
    public static final String menuHistory1 = "menuHistory1";
    public static final String menuHistory = "menuHistory";
    public static final String menuHonors = "menuHonors";
    public static final String menuSports = "menuSports";

    public static final String menuContact = "menuContact";
    public static final String menuAbout = "menuAbout";

    /**
     * Three numbered marketing keys plus the unnumbered menuMarketing give four distinct strings.
     */
    public static final String menuMarketing1 = "menuMarketing1";
    public static final String menuMarketing2 = "menuMarketing2";
    public static final String menuMarketing3 = "menuMarketing3";
    public static final String menuMarketing = "menuMarketing";

    public static final String menuDirective = "menuDirective";

    public static final String menuPlayers1 = "menuPlayers1";
    public static final String menuStadium = "menuStadium";

    public static final String menuPlayers = "menuPlayers";
    public static final String menuChamps = "menuChamps";

    /**
     * menuVideo and menuVideos differ only by the trailing s and are distinct strings.
     */
    public static final String menuEstadistica = "menuEstadistica";
    public static final String menuBetRank = "menuBetRank";
    public static final String menuBetPredictions = "menuBetPredictions";
    public static final String menuBetPicks = "menuBetPicks";
    public static final String menuLive = "menuLive";
    public static final String menuNews = "menuNews";
    public static final String menuVideo = "menuVideo";
    public static final String menuVideos = "menuVideos";

    public static final String menuHallOfFame = "menuHallOfFame";
    public static final String menuConcoce = "menuConcoce";

    public static final String menuTitles1 = "menuTitles1";
    public static final String menuClub = "menuClub";
    public static final String menuSquad = "menuSquad";
    public static final String menuManag = "menuManag";
    public static final String menuCulture = "menuCulture";
    public static final String menuCulture4 = "menuCulture4";
    public static final String menuBuilding = "menuBuilding";
    public static final String menuTecnico = "menuTecnico";
    public static final String menuSocio = "menuSocio";

    /**
     * menuSocio4 keeps its own name while menuSedes holds menuSocio3. Together with
     * menuMediosDePago and menuSocio, the texts menuSocio, menuSocio1, menuSocio3 and menuSocio4
     * all appear in this class.
     */
    public static final String menuSocio4 = "menuSocio4";
    public static final String menuSedes = "menuSocio3";

    public static final String menuAvenue = "menuAvenue";
    public static final String menuAvenue1 = "menuAvenue1";
    public static final String menuAvenue2 = "menuAvenue2";

    /**
     * Academy keys use two stems, menuAcademy with suffixes 1 to 3 and menuAcademia with suffix 2;
     * all six are distinct strings.
     */
    public static final String menuSporty = "menuSporty";
    public static final String menuSporty1 = "menuSporty1";
    public static final String menuAcademy = "menuAcademy";
    public static final String menuAcademy1 = "menuAcademy1";
    public static final String menuAcademy2 = "menuAcademy2";
    public static final String menuAcademy3 = "menuAcademy3";
    public static final String menuAcademia = "menuAcademia";
    public static final String menuAcademia2 = "menuAcademia2";
    public static final String menuTshirt = "menuTshirt";
    public static final String menuStore1 = "menuStore1";
    public static final String menuClub1 = "menuClub1";
    public static final String menuSymbols = "menuSymbols";
    public static final String menuCommunication = "menuCommunication";
    public static final String menuSocial = "menuSocial";

    //error handling
    public static final String noInternet1 = "noInternet1";
    /**
     * noInternet1 and noInternet2 are separate keys under the same heading, told apart only by
     * their suffix.
     */
    public static final String noInternet2 = "noInternet2";
    public static final String serverIssue = "serverIssue";
    public static final String networkProblem = "networkProblem";

    public static final String accountTxt = "accountTxt";

    //App Messaging keys
    public static final String MSG_KEY_APP_VERSION_PROTECT = "app_version_protect";
    public static final String MSG_KEY_APP_MAINTENANCE_MODE = "app_maintenance_mode";

    //App version
    public static final int APP_VERSION_PROTECT = 1;
    /**
     * Its text "6" is equal under equals() to MOBILE_ADS in the module ids.
     */
    public static final String APP_ID = "6";

    // Widget page parameters
    public static final String commentary = "wn=5";
    public static final String lineUps = "wn=7";
    public static final String statistics = "wn=4";
    public static final String headToHead = "wn=6";
    public static final String main = "wn=0";
    public static final String news_sports = "wn=1";

    public static final String guestContext = "guestContext";

    public static final String test = "test";
    public static final String test1 = "test1";
    public static final String liveScoreTitle = "liveScoreTitle";

    /**
     * liveGames, livescoreGames and upcomingGames are three distinct strings, as are latestNews,
     * mostReadNews and topNews.
     */
    public static final String latestNews = "latestNews";
    public static final String mostReadNews = "mostReadNews";
    public static final String topNews = "topNews";
    public static final String topNewsHeader = "topNewsHeader";
    public static final String topNewsList = "topNewsList";
    public static final String liveGames = "liveGames";
    public static final String livescoreGames = "livescoreGames";
    public static final String upcomingGames = "upcomingGames";
    public static final String matchesTxt = "matchesTxt";
    public static final String leaguesTxt = "leaguesTxt";
    public static final String historyMenu = "historyMenu";
    /**
     * These keys share the popInfo prefix: a title, win, draw and lost entries, a sponsor button
     * and message, and a history entry.
     */
    public static final String popInfoTitle = "popInfoTitle";
    public static final String popInfoWin = "popInfoWin";
    public static final String popInfoDraw = "popInfoDraw";
    public static final String popInfoLost = "popInfoLost";
    public static final String popInfoSponsorBtn = "popInfoSponsorBtn";
    public static final String popInfoSponsorMsg = "popInfoSponsorMsg";
    public static final String popInfoHistory = "popInfoHistory";
    public static final String titleUsername = "titleUsername";
    public static final String titlePassword = "titlePassword";
    public static final String titleLogin = "titleLogin";
    public static final String passBtn = "passBtn";
    public static final String passRecTitle = "passRecTitle";
    public static final String buttonLogin = "buttonLogin";
    public static final String regAccount = "regAccount";
    public static final String regGuest = "regGuest";
    public static final String regFB = "regFB";
    public static final String forgotPass = "forgotPass";
    public static final String walletTxt = "walletTxt";
    public static final String myAccount = "myAccount";
    public static final String quitTxt = "quitTxt";
    public static final String retryTxt = "retryTxt";
    /**
     * The conf_ keys use snake case, unlike the camel-case keys around them, so their text must be
     * matched as written.
     */
    public static final String conf_text = "conf_text";
    public static final String conf_ok = "conf_ok";
    public static final String conf_email = "conf_email";
    public static final String conf_err = "conf_err";
    public static final String sendBtn = "sendBtn";
    public static final String canceltxt = "canceltxt";

    //Login/Signup fields
    public static final String whoWillWinn = "whoWillWinn";
    public static final String toWinTxt = "toWinTxt";
    public static final String regEmail = "regEmail";
    /**
     * errLogin1 to errLogin5 are five numbered keys, each a distinct string.
     */
    public static final String errLogin1 = "errLogin1";
    public static final String errLogin2 = "errLogin2";
    public static final String errLogin3 = "errLogin3";
    public static final String errLogin4 = "errLogin4";
    public static final String errLogin5 = "errLogin5";
    public static final String loginFBError = "loginFBError";
    public static final String loginTwtError = "loginTwtError";
    public static final String mandatoryFields = "mandatoryFields";
    public static final String fantasyRegTxt = "fantasyRegTxt";

    /**
     * Phone keys come in pairs, the second adding the suffix Ex: regCountryCode with regCountryEx,
     * regAreaCode with regAreaEx, regNumber with regNumberEx.
     */
    public static final String regCountryCode = "regCountryCode";
    public static final String regCountryEx = "regCountryEx";
    public static final String regClub = "regClub";
    public static final String regAreaCode = "regAreaCode";
    public static final String regAreaEx = "regAreaEx";
    public static final String regNumber = "regNumber";
    public static final String regNumberEx = "regNumberEx";
    public static final String regQuote = "regQuote";

    /**
     * nickName10Chars carries a digit in its name, but its value is only key text and holds no
     * limit of its own.
     */
    public static final String nickNameCharacters = "nickNameCharacters";
    public static final String nickNameEmpty = "nickNameEmpty";
    public static final String nickName10Chars = "nickName10Chars";
    public static final String nickNameGood = "nickNameGood";
    public static final String nickNameGuest = "nickNameGuest";

    // Sponsor links and their image keys
    public static final String banco = "http://www.bancociudad.com.ar/";
    public static final String cocaCola = "https://www.coca-cola.com.ar/es/home/";
    public static final String cuervo = "http://www.clubmembers.example/";
    public static final String dexter = "http://www.dexter.com.ar/";
    public static final String flecha = "http://www.flechabus.com.ar/";
    public static final String multiled = "http://www.multiled.com.ar/";
    public static final String nike = "http://www.nike.com/ar/es_la/";
    public static final String sodimac = "http://www.sodimac.com.ar/";

    /**
     * The image keys appear in the same order as the link fields above, and each value equals its
     * field name.
     */
    public static final String bancoImage = "bancoImage";
    public static final String cocaColaImage = "cocaColaImage";
    public static final String cuervoImage = "cuervoImage";
    public static final String dexterImage = "dexterImage";
    public static final String flechaImage = "flechaImage";
    public static final String multiledImage = "multiledImage";
    public static final String nikeImage = "nikeImage";
    public static final String sodimacImage = "sodimacImage";

    /**
     * Only key names are held here; no size value is stored in this class.
     */
    public static final String notificationHeight = "notificationHeight";
    public static final String textSizeNotification = "textSizeNotification";

    public static final String logoutQuestion = "logoutQuestion";

    // Module ids
    public static final String COMMERCIAL = "4";
    public static final String CONTACT = "130";
    public static final String HISTORY = "140";
    public static final String FACEBOOK_NEWS = "2";
    public static final String YOUTUBE_NEWS = "3";
    public static final String HOME = "1";
    public static final String QUIZ = "5";
    public static final String MOBILE_ADS = "6";
    public static final String VIDEO = "20";
    public static final String MAGAZINE = "30";
    public static final String NEWS = "10";
    public static final String PARTNERS = "70";
    public static final String TICKET = "340";
    public static final String LIVESCORES = "50";
    /**
     * As Strings these ids sort by text, not number: "460" comes before "50" although 460 is
     * larger than 50, so a numeric comparison needs Integer.parseInt first.
     */
    public static final String RANKINGS = "740";
    public static final String MANAGERS = "200";
    public static final String CLUB = "250";
    public static final String PLAYERS = "190";
    public static final String SYMBOLS = "290";
    public static final String STORE = "300";
    public static final String STADIUM = "160";
    public static final String TITLES = "460";
    public static final String TORCIDA = "490";
    public static final String HEROIS = "480";
    public static final String SOCIAL_FACEBOOK = "210";
    public static final String SOCIAL_TWITTER = "220";
    public static final String SOCIAL_INSTAGRAM = "230";
    public static final String SPORTS_RADAR_FRAGMENT = "700";
    public static final String SOCIAL_YOUTUBE = "240";
    public static final String GIVEAWAY = "510";
    public static final String ORGANIZATION = "270";
    public static final String PLANS = "360";
    public static final String PREDICITONS = "620";
    public static final String NORMAL_NEWS = "1";
    /**
     * Sits among the module ids but holds plain key text equal to its name, not a number.
     */
    public static final String allLinks = "allLinks";

    // Month names
    public static final String JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ENERO";
    public static final String FEBRUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "FEBRERO";
    public static final String MARCH_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MARZO";
    public static final String APRIL_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ABRIL";
    public static final String MAY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MAYO";
    public static final String JUNE_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JUNIO";
    public static final String JULY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JULIO";
    public static final String AUGUST_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "AGOSTO";
    public static final String SEPTEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "SEPTIEMBRE";
    public static final String OCTOBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "OCTUBRE";
    public static final String NOVEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "NOVIEMBRE";
    public static final String DECEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "DICIEMBRE";

    /**
     * Eight contact keys, each equal to its field name.
     */
    public static final String contactTitle = "contactTitle";
    public static final String contactMessage = "contactMessage";
    public static final String contactName = "contactName";
    public static final String contactSubj = "contactSubj";
    public static final String contactEmail = "contactEmail";
    public static final String contactTel = "contactTel";
    public static final String contactAddr = "contactAddr";
    public static final String contactWeb = "contactWeb";
    public static final String holaGuest = "holaGuest";
    public static final String holaUser = "holaUser";
    public static final String betVerificationTitle = "betVerificationTitle";
    public static final String betVerificationText = "betVerificationText";

    public static final String basicErrorTxt= "basicErrorTxt";
    /**
     * bestPictureIndex and bestPLayerPictureIndex differ in content and case, so a lookup must
     * keep the upper-case L.
     */
    public static final String bestPictureIndex= "bestPictureIndex";
    public static final String bestPLayerPictureIndex= "bestPLayerPictureIndex";
    /**
     * Holds basquetManagerser, ending in r rather than s, so its text differs from its field name.
     */
    public static final String basquetManagerses= "basquetManagerser";
    /**
     * The values are plain text, not maps, and the two keys are distinct.
     */
    public static final String hashmapBasquetManagers = "hashmapBasquetManagers";
    public static final String hashmapManagers = "hashmapManagers";
    /**
     * Thirteen rank keys end in T, from rankConcededT to rankPointsT; rankMonth and rankWeeks
     * after them lack the suffix.
     */
    public static final String rankConcededT= "rankConcededT";
    public static final String rankScoredT= "rankScoredT";
    public static final String rankAwayT= "rankAwayT";
    public static final String rankHomeT= "rankHomeT";
    public static final String rankTotalT= "rankTotalT";
    public static final String rankOverallT= "rankOverallT";
    public static final String rankDifferenceT= "rankDifferenceT";
    public static final String rankDrawT= "rankDrawT";
    public static final String rankLostT= "rankLostT";
    public static final String rankWonT= "rankWonT";
    public static final String rankPlayedT= "rankPlayedT";
    public static final String rankPositionT= "rankPositionT";
    public static final String rankPointsT= "rankPointsT";
    public static final String rankMonth = "rankMonth";
    public static final String rankWeeks = "rankWeeks";

    public static final String rankingsTitle = "rankingsTitle";
    public static final String rankingsTxt = "rankingsTxt";
    public static final String rankingTitle = "rankingTitle";
    public static final String rankingDetailTitle = "rankingDetailTitle";
    public static final String rankingLeagueTitle = "rankingLeagueTitle";
    public static final String teamRank = "teamRank";
    /**
     * Seven keys share the quiz prefix; redownloadData and redownloadStarted follow as a separate
     * pair.
     */
    public static final String quizCorrectAnswer = "quizCorrectAnswer";
    public static final String quizWrongAnswer = "quizWrongAnswer";
    public static final String quizTryAgain = "quizTryAgain";
    public static final String quizRegisterTxt = "quizRegisterTxt";
    public static final String quizLoading = "quizLoading";
    public static final String quizClose = "quizClose";
    public static final String quizAlreadyPlayed = "quizAlreadyPlayed";
    public static final String redownloadData = "redownloadData";
    public static final String redownloadStarted = "redownloadStarted";

    public static final String readMore= "readMore";
    public static final String noDataList= "noDataList";
    public static final String noData= "noData";
    public static final String betWelcomeBonus= "betWelcomeBonus";
    public static final String commingFromSportsRadar = "commingFromSportsRadar";
    public static final String betNickName= "betNickName";
    public static final String betInsertNickName= "betInsertNickName";
    public static final String betAmountTxt= "betAmountTxt";
    public static final String realMoneyPopupText= "realMoneyPopupText";
    public static final String historyTitle= "historyTitle";
    public static final String betCancel = "betCancel";
    public static final String betConfirm = "betConfirm";
    public static final String betConfirmationTitle = "betConfirmationTitle";
    public static final String betAlreadyExists = "betAlreadyExists";
    public static final String betPlaced = "betPlaced";
    public static final String betPending = "betPending";
    public static final String betPush = "betPush";
    public static final String betUnregular = "betUnregular";
    public static final String betVSTxt = "betVSTxt";
    public static final String betDlgTitle = "betDlgTitle";
    public static final String betDlgText = "betDlgText";
    public static final String betDlgBtnGame = "betDlgBtnGame";
    public static final String betDlgBtnReal = "betDlgBtnReal";
    /**
     * These two hold betDlg24Title and betDlg24Text rather than their own names, and differ from
     * betDlgTitle and betDlgText just above.
     */
    public static final String bet_dialog_hedear = "betDlg24Title";
    public static final String bet_dialog_body = "betDlg24Text";
    public static final String bonusTitle = "bonusTitle";
    public static final String bonusMessage = "bonusMessage";
    public static final String oddTxt= "oddTxt";
    public static final String oddWithChance= "oddWithChance";
    public static final String betWin= "betWin";
    public static final String betLost= "betLost";
    public static final String betDraw= "betDraw";
    public static final String leaguesTitle= "leaguesTitle";
    public static final String noOddToBet= "noOddToBet";
    public static final String inPlayTxt= "inPlayTxt";
    public static final String amountBiggerWallet= "amountBiggerWallet";
    public static final String amountEmpty= "amountEmpty";
    public static final String realMoneySecondPopUpText= "realMoneySecondPopUpText";
    public static final String noBetsHist= "noBetsHist";
    public static final String noBetsYet= "noBetsYet";
    public static final String betHistory= "betHistory";
    public static final String betOnTeam= "betOnTeam";
    public static final String amountBiggerValue= "amountBiggerValue";
    public static final String loadingPage= "loadingPage";
    /**
     * histHead1 to histHead13 are thirteen numbered keys, each a distinct string.
     */
    public static final String histHead1= "histHead1";
    public static final String histHead2= "histHead2";
    public static final String histHead3= "histHead3";
    public static final String histHead4= "histHead4";
    public static final String histHead5= "histHead5";
    public static final String histHead6= "histHead6";
    public static final String histHead7= "histHead7";
    public static final String histHead8= "histHead8";
    public static final String histHead9= "histHead9";
    public static final String histHead10= "histHead10";
    public static final String histHead11= "histHead11";
    public static final String histHead12= "histHead12";
    public static final String histHead13= "histHead13";
    public static final String betClose= "betClose";
    public static final String registerBetuser = "registerBetuser";
    public static final String betuserslist = "betuserslist";
    public static final String betMatchIds = "betMatchIds";
    public static final String err_acc_exist= "err_acc_exist";
    public static final String err_acc_youhave = "err_acc_youhave";
    public static final String btnProceed = "btnProceed";
    public static final String fbNameSurname = "fbNameSurname";
    public static final String fbBirthday = "fbBirthday";
    public static final String fbGender = "fbGender";
    public static final String fbLocation = "fbLocation";
    public static final String loginTitle = "loginTitle";
    public static final String dim_contact_empty = "dim_contact_empty";
    public static final String logoutUser = "logoutUser";
    public static final String loginUser = "loginUser";
    public static final String over_18_msg= "over_18_msg";
    public static final String err_create_user= "err_create_user";
    public static final String err_user_notf = "err_user_notf";
    public static final String err_not_confirmed = "err_not_confirmed";
    public static final String err_conf_email = "err_conf_email";
    public static final String err_mandatory = "err_mandatory";
    public static final String err_pass_alpha = "err_pass_alpha";
    public static final String err_pass_format = "err_pass_format";
    public static final String err_wrong_confirmation = "err_wrong_confirmation";
    public static final String err_enter_userpass = "err_enter_userpass";
    public static final String err_wrong_emailpass = "err_wrong_emailpass";
    public static final String pass_recover_sent = "pass_recover_sent";
    public static final String err_wrong_email = "err_wrong_email";
    /**
     * The snake-case err_ and ok_ keys pair up by action: insertPlayer, updatePlayer and
     * deletePlayer each have one error key and one success key.
     */
    public static final String err_insertPlayer = "err_insertPlayer";
    public static final String err_updatePlayer = "err_updatePlayer";
    public static final String err_deletePlayer = "err_deletePlayer";
    public static final String ok_insertPlayer = "ok_insertPlayer";
    public static final String ok_updatePlayer = "ok_updatePlayer";
    public static final String ok_deletePlayer = "ok_deletePlayer";
    public static final String player_number = "player_number";
    public static final String player_position = "player_position";
    public static final String player_age = "player_age";
    public static final String player_nationality = "player_nationality";
    public static final String player_birth = "player_birth";
    public static final String player_height = "player_height";
    public static final String player_weight = "player_weight";
    public static final String player_origin = "player_origin";
    public static final String player_titles = "player_titles";
    public static final String player_goals = "player_goals";
    /**
     * Holds player_past_clubs rather than its own name.
     */
    public static final String player_played = "player_past_clubs";
    public static final String player_name = "player_name";
    public static final String diagonalInches = "diagonalInches";
    public static final String gameShowed = "gameShowed";
    public static final String err_max25characters = "err_max25characters";

    /**
     * Unlike noData just above, noData1 and noData2 are not final, so they can be reassigned at
     * run time and every reader then sees the new text.
     */
    public static String noData1 = "noData1";
    public static String noData2 = "noData2";

    public static final String aboutToStart = "aboutToStart";
    public static final String placeHolderPlayers = "placeHolderPlayers";
    public static final String placeholderHeightForNewsPictures = "placeholderHeightForNewsPictures";

    public static final String staffTitle = "staffTitle";
    public static final String squadTitle = "squadTitle";
    /**
     * Java names are case-sensitive, so reg1Socio and Reg1Socio are two fields, yet both hold the
     * text Reg1Socio.
     */
    public static final String reg1Socio = "Reg1Socio";

    public static final String btnHomeTitle = "btnHomeTitle";
    public static final String btnDrawTitle = "btnDrawTitle";
    public static final String btnAwayTitle = "btnAwayTitle";

    public static final String symbolsTitle = "symbolsTitle";
    public static final String futbolTitle = "futbolTitle";
    public static final String aboutTitle = "aboutTitle";
    public static final String partnersTitle = "partnersTitle";
    public static final String storeTitle = "storeTitle";
    public static final String champs = "champs";

    /**
     * Distinct int codes 1 to 5: teamCategory1 is 1, teamTerms1 2, torunamentTerms1 3, appTerms1 4
     * and tournamentUnique 5. These ints are separate from the String keys appTerms, teamTerms and
     * torunamentTerms with similar names.
     */
    public static final int appTerms1 = 4;
    public static final int teamTerms1 = 2;
    public static final int torunamentTerms1 = 3;
    public static final int tournamentUnique= 5;
    public static final int teamCategory1= 1;

    /**
     * screenHeight and screenWidthType are not final while screenWidth is, so only those two can
     * be reassigned; until then all three hold their own names.
     */
    public static String screenHeight = "screenHeight";
    public static final String screenWidth = "screenWidth";
    public static String screenWidthType = "screenWidthType";

    /**
     * Keys named after object kinds, such as adapter, fragmentManager and the ArrayList names,
     * hold plain text only; no object is stored in this class.
     */
    public static final String adapter = "adapter";
    public static final String homeScreenArrayList = "homeScreenArrayList";
    public static final String lvHomeScreenNews = "lvHomeScreenNews";
    public static final String playerArrayList = "playerArrayList";
    public static final String allPlayerSections = "allPlayerSections";
    public static final String allBasquetPlayerArrayList = "allBasquetPlayerArrayList";
    public static final String allBasquetPlayerSection = "allBasquetPlayerSection";
    public static final String teamCategories = "teamCategories";
    public static final String teamCategory = "teamCategory";
    public static final String helpTxt = "helpTxt";
    public static final String userBets = "userBets";
    public static final String managerses = "managerses";
    public static final String newses = "newses";
    public static final String tournamentUniqueId = "tournamentUniqueId";
    public static final String stringTournamentUniqueLinkedHashMap = "stringTournamentUniqueLinkedHashMap";
    /**
     * Three keys share the bariol stem, plain and with the suffixes Bold and Italic.
     */
    public static final String bariol = "bariol";
    public static final String bariolBold = "bariolBold";
    public static final String bariolItalic = "bariolItalic";
    public static final String standingsLivescoreTopLayoutPicture = "standingsLivescoreTopLayoutPicture";
    public static final String standingsLivescorePlaceholder = "standingsLivescorePlaceholder";
    public static final String fragmentManager = "fragmentManager";
    public static final String fragment = "fragment";
    public static final String completedTournamentses = "completedTournamentses";
    public static final String teamIconUrl = "teamIconUrl";
    public static final String tournamentIconURL = "tournamentIconURL";
    public static final String allMyBets = "allMyBets";

}
