package com.melrarex.library.models.Ads;

/**
 * The app-opening and app-closing settings that every ad network shares. Flags are 1 for on.
 * A DETECTION of APP_DETECTION_MINUTES repeats ads by minutes; any other value counts opens.
 */
public class AppEventAds {
    public static final String APP_DETECTION_MINUTES = "minutes";

    /**
     * The flags are ints, so a flag the server leaves out is 0, which means off.
     */
    public int APP_OPENING_SHOW_INTERSTITIAL;
    public int APP_OPENING_SHOW_REWARD;
    public String APP_OPENING_DETECTION;
    public int APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH;
    /**
     * Minutes to wait on a first launch, counted from the last shown date, which starts at process
     * start.
     */
    public int APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE;
    public int APP_OPENING_INTERSTITIAL_REPEAT_MINUTE;
    public int APP_OPENING_INTERSTITIAL_REPEAT_BY_COUNT;
    public int APP_OPENING_REWARD_SHOW_FIRST_LAUCNH;
    public int APP_OPENING_REWARD_FIRST_SHOW_MINUTE;
    public int APP_OPENING_REWARD_REPEAT_MINUTE;
    public int APP_OPENING_REWARD_REPEAT_BY_COUNT;

    public int APP_CLOSING_SHOW_INTERSTITIAL;
    public int APP_CLOSING_SHOW_REWARD;
    public String APP_CLOSING_DETECTION;
    public int APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH;
    public int APP_CLOSING_INTERSTITIAL_FIRST_SHOW_MINUTE;
    /**
     * On closing, the count is checked only on a first launch and is never restarted.
     */
    public int APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT;
    public int APP_CLOSING_REWARD_SHOW_FIRST_LAUCNH;
    public int APP_CLOSING_REWARD_FIRST_SHOW_MINUTE;
    public int APP_CLOSING_REWARD_REPEAT_BY_COUNT;
}
