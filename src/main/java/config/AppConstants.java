/*
 * Static fields shared by every screen for the life of the process: a value one screen writes is
 * what the next one reads until something overwrites it. The constants are final, and the rest
 * start as shown.
 */
package config;

import java.util.ArrayList;

import app.model.ChannelItem;
import app.model.NotificationItem;
import app.model.PosterItem;

/**
 * State handed between screens (player positions and lists, panel settings, the promo ad, the
 * theme flag) and a few build constants. Strings start "" and lists empty: callers test them.
 */
public final class AppConstants {

    // versionCode of this build; the panel's app_new_version is compared with it.
    public static final int appVersion = 1;

    // Licence answer must name this product and package.
    public static final String productId = "melvenor-player";
    public static final String packageName = "melvenor.player";

    // Playlist screens are locked to landscape.
    public static final Boolean IS_LOCK_ANDROID_TV = Boolean.TRUE;

    // Panel (app_details)
    public static Boolean isAppUpdate = Boolean.FALSE;
    /**
     * Zero until the panel answer sets it, so a comparison with appVersion before then sees an
     * older version.
     */
    public static int appNewVersion;
    public static String appRedirectUrl = "";
    public static Boolean isCustomAds = Boolean.FALSE;
    public static int customAdsClicks;
    /**
     * Raw list; its element type is not fixed here.
     */
    public static ArrayList blockedDns = new ArrayList();
    public static ArrayList<NotificationItem> notifications = new ArrayList<>();

    // Promo dialog / interstitial ad
    public static String adsTitle = "";
    public static String adsImage = "";
    public static String adsRedirectType = "";
    public static String adsRedirectUrl = "";

    public static ArrayList<PosterItem> sliderItems = new ArrayList<>();
    /**
     * The int fields without an initializer start at 0.
     */
    public static int notificationPosition;

    // Episode player
    public static int episodePosition;
    public static ArrayList episodes = new ArrayList();

    // Live player
    public static int livePosition;
    public static ArrayList<ChannelItem> liveStreams = new ArrayList<>();

    // Radio
    public static int radioPosition;
    public static ArrayList<ChannelItem> radioStreams = new ArrayList<>();
    /**
     * Boolean objects, not primitives; they start FALSE, not null.
     */
    public static Boolean radioPlaying = Boolean.FALSE;

    // Settings: the theme changed, so the settings menu recreates itself on return.
    public static Boolean pendingRecreate = Boolean.FALSE;
    public static Boolean recreated = Boolean.FALSE;

    // Set on sign-in
    public static Boolean sessionFlag = Boolean.FALSE;
    /**
     * Both are 0 until a sign-in through AccountLoginCallback sets the limit to 15.
     */
    public static int sessionCounter;
    public static int sessionLimit;
}
