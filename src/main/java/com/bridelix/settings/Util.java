/*
 * Gathers static helpers that the screens call around the app-wide store of MyApplication.
 * screenWidthforMobile writes the screen width into that store, and the picture choosers read it
 * back, so it has to run before them. The player preloader reads the player list and a stored
 * picture index from the same store. setupBetDialog and chekingData read the downloaded terms and
 * links from it. The date helpers parse the feed's text dates with a new SimpleDateFormat on each
 * call and fall back to the current time on bad input, and the remaining methods are one-line view
 * and text measures.
 */
package com.bridelix.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.fantasygame.BetResponseDialog;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.NewsPicture;
import com.bridelix.pojo.Player;
import com.bridelix.pojo.PlayerPicture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: data and network checks, picture choice by screen width,
 * dates of the downloaded data, and small view measures.
 */
public class Util {

    /**
     * Spanish month names indexed from 0, which is why getNameOfMonthFromInteger subtracts one
     * from its argument.
     */
    private static final String[] MONTHS = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
            "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * True when the downloaded data is missing something every screen needs, which is what makes
     * the callers show the no-data dialog.
     */
    public static boolean chekingData() {
        MyApplication app = MyApplication.getInstance();
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        // The checks short-circuit left to right, so a null appTerms is caught before isEmpty is
        // called, and any single missing entry is enough to report missing data.
        return appTerms == null || appTerms.isEmpty() || app.get("allLinks") == null || app.get("wParser") == null
                || app.get("homeScreenArrayList") == null;
    }

    /**
     * Delegates to the dorberel Util, so both packages give the same answer.
     */
    public static boolean isNetworkConnected(Context context) {
        return com.dorberel.settings.Util.isNetworkConnected(context);
    }

    public static String[] explode(String data) {
        return com.dorberel.settings.Util.explode(data);
    }

    /**
     * Must run before any picture chooser, because bestWidth unboxes the stored screenWidth into
     * an int. The width is stored under a literal key and the height under Constants.screenHeight.
     */
    public static void screenWidthforMobile(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        MyApplication.getInstance().set("screenWidth", metrics.widthPixels);
        MyApplication.getInstance().set(Constants.screenHeight, metrics.heightPixels);
    }

    public static boolean checkRegex(String email) {
        return Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matcher(email.trim()).matches();
    }

    public static boolean isPopulated(String value) {
        // Whitespace-only text such as "  " counts as not populated.
        return value != null && value.trim().length() > 0;
    }

    /**
     * The smallest width at or above the screen width, or the widest picture when all are
     * narrower.
     */
    public static int findTheBestNewsPictureForEveryMobileDevice(ArrayList<NewsPicture> pictures) {
        ArrayList<Integer> widths = new ArrayList<>();
        for (NewsPicture picture : pictures) {
            widths.add(picture.getPicWidth());
        }
        // Only the widths are passed on, so the result is a width, not an index; bestImageIndex
        // maps it back to a position.
        return bestWidth(widths);
    }

    public static int findTheBestPlayerPictureForEveryMobileDevice(ArrayList<PlayerPicture> pictures) {
        ArrayList<Integer> widths = new ArrayList<>();
        for (PlayerPicture picture : pictures) {
            widths.add(picture.getPicWidth());
        }
        return bestWidth(widths);
    }

    /**
     * Picks the closest width that still fills the screen. With widths 320, 640 and 1080, a 720 px
     * screen gives 1080. A 1440 px screen finds none at or above it and falls back to the widest,
     * also 1080. An empty list returns -1.
     */
    private static int bestWidth(ArrayList<Integer> widths) {
        // This is the value stored by screenWidthforMobile, which is why that method has to run
        // first.
        int screenWidth = (Integer) MyApplication.getInstance().get("screenWidth");
        int best = -1;
        int widest = -1;
        for (int width : widths) {
            // -1 marks that nothing qualifies yet, and the strict less-than keeps the smallest
            // qualifying width.
            if (width >= screenWidth && (best == -1 || width < best)) {
                best = width;
            }
            widest = Math.max(widest, width);
        }
        return best == -1 ? widest : best;
    }

    /** Index of the picture that findTheBestNewsPictureForEveryMobileDevice chooses. */
    public static int bestImageIndex(ArrayList<NewsPicture> pictures) {
        // When widths repeat, the first picture with the chosen width wins. An empty list gives -1
        // here and falls through to index 0, as does a width no picture has.
        int best = findTheBestNewsPictureForEveryMobileDevice(pictures);
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getPicWidth() == best) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Keeps the player placeholder as a bitmap for the screens that draw it, and fetches every
     * player's chosen picture into Glide's cache so the squad grid shows at once.
     */
    public static void downloadPlayerWithRecyleView() {
        MyApplication app = MyApplication.getInstance();
        // The placeholder is stored before the checks below, so it is available even when there
        // are no players or no index.
        app.set("placeHolderPlayers", BitmapFactory.decodeResource(app.getResources(), R.drawable.player_placeholder));
        ArrayList<Player> players = (ArrayList<Player>) app.get("playerArrayList");
        Integer index = (Integer) app.get("bestPLayerPictureIndex");
        if (players == null || index == null) {
            return;
        }
        for (Player player : players) {
            // Players with fewer pictures than the stored index are skipped rather than given
            // another size.
            if (player.getPlayerPictures().size() > index) {
                PlayerPicture picture = player.getPlayerPictures().get(index);
                // The change time goes into both the URL query and the signature, so a changed
                // picture gets a new cache key and is fetched again. SOURCE keeps the original
                // download on disk, and preload fills the cache without a target view.
                Glide.with(app).load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime())
                        .signature(new StringSignature(picture.getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
            }
        }
    }

    /**
     * Schedule times ("yyyy-MM-dd HH:mm:ss") are given in UTC; the Date returned is that moment,
     * which Calendar then shows in the device's time zone.
     */
    public static Date convertDateWithTimezoneToDate(String dateTime) {
        // A new formatter is made on each call, so callers on different threads never share one
        // SimpleDateFormat.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Text is read as UTC: 12:00:00 becomes the moment 12:00 UTC, which a device at UTC+2
        // shows as 14:00.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateTime);
        } catch (Exception e) {
            // Unparseable or null text gives the current moment rather than null, so callers never
            // see a failure.
            return new Date();
        }
    }

    /** month counts from 1, as in a "yyyy-MM-dd" date. */
    public static String getNameOfMonthFromInteger(int month) {
        // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException; 1 gives Enero.
        return MONTHS[month - 1];
    }

    /** Day of the news date ("yyyy-MM-dd"); today's when the date does not parse. */
    public static int getDayOfMonth(HomeScreenNews news) {
        Date date = new Date();
        try {
            // The date is parsed in the device's time zone, as is the Calendar below, so the day
            // returned is the one written in the text.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(news.getNewsDate());
        } catch (Exception ignored) {
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** An empty news list still gets its header row (type 0), so the home match shows. */
    public static ArrayList<HomeScreenNews> emptyHomeNewsList(ArrayList<HomeScreenNews> news) {
        // Appends to the given list and returns that same object, so the caller's list changes
        // too; for an empty list the header is its only row.
        HomeScreenNews header = new HomeScreenNews();
        header.setRecyclerType(0);
        news.add(header);
        return news;
    }

    /** Scales the bitmap so its longer side is maxSize, keeping its aspect ratio. */
    public static Bitmap scaleDown(Bitmap bitmap, int maxSize, boolean filter) {
        // The smaller ratio makes both sides fit. 2000×1000 with maxSize 500 gives ratio 0.25 and
        // 500×250. A smaller bitmap is scaled up the same way, so 100×50 becomes 500×250.
        float ratio = Math.min((float) maxSize / bitmap.getWidth(), (float) maxSize / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(ratio * bitmap.getWidth()), Math.round(ratio * bitmap.getHeight()), filter);
    }

    /** How far a tapped tournament row slides aside, leaving room for its spinner. */
    public static float movePx(Context context) {
        // 50 dp converted to pixels for this display, for example 100 px at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns exactly movePx, so the row and its animation always move by the same distance.
     */
    public static float movePxAnim(Context context) {
        return movePx(context);
    }

    /** Pops every screen above the bottom entry of the back stack, the home screen. */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Flag 0 keeps the named bottom entry and pops only the entries above it. The pop is
            // queued by popBackStack and runs after this method returns. An empty stack is left
            // alone.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 0);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The sponsor's bet dialog (terms betDlg24Title and betDlg24Text), shown as the main screen
     * opens while allLinks' sponsor24Dialog is "1".
     */
    public static void setupBetDialog(Context context, AllLinks allLinks) {
        // The flag is compared as text, so only the exact string "1" shows the dialog; a null
        // allLinks shows nothing.
        if (allLinks != null && allLinks.getSponsor24Dialog().equals("1")) {
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            AppTerm title = appTerms.get(Constants.bet_dialog_hedear);
            AppTerm body = appTerms.get(Constants.bet_dialog_body);
            // A missing title drops the title and its blank line, and a missing body leaves only
            // the title. With both missing, the dialog gets empty text.
            new BetResponseDialog(context, (title != null ? title.getTerm() + "\n\n" : "") + (body != null ? body.getTerm() : "")).showDialog();
        }
    }
}
