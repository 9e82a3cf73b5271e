/*
 * Holds Android color resource IDs as int fields of a class that cannot be instantiated, so
 * callers read them statically. The fields are public static but not final. Code elsewhere could
 * reassign them at runtime, and they are not compile-time constants, so they cannot serve as case
 * labels in a switch statement. Each value identifies a resource for lookup through the Android
 * resource APIs. It is not a color value itself.
 */
package com.bellavex.irctc;

/**
 * Resource IDs for the color resources.
 */
public final class ColorResources {
    /**
     * Values ascend in declaration order, which follows name order, but they skip numbers, so no
     * ID can be derived from another by a fixed offset.
     */
    public static int colorAccent = 2131099697;
    public static int colorBlack = 2131099698;
    public static int colorControlActivated = 2131099699;
    public static int colorControlNormal = 2131099700;
    public static int colorGrey = 2131099701;
    public static int colorLightGrey = 2131099702;
    public static int colorLogo = 2131099703;
    public static int colorPrimary = 2131099704;
    public static int colorPrimaryDark = 2131099705;
    public static int colorPrimaryLight = 2131099706;
    public static int colorProgress = 2131099707;
    public static int colorRed = 2131099708;
    public static int colorStatusBar = 2131099709;
    public static int colorWhite = 2131099710;
    public static int colorWhite90 = 2131099711;
    public static int cpb_blue = 2131099723;
    public static int cpb_blue_dark = 2131099724;
    public static int cpb_complete_state_selector = 2131099725;
    public static int cpb_error_state_selector = 2131099726;
    public static int cpb_green = 2131099727;
    public static int cpb_green_dark = 2131099728;
    public static int cpb_grey = 2131099729;
    public static int cpb_idle_state_selector = 2131099730;
    public static int cpb_red = 2131099731;
    public static int cpb_red_dark = 2131099732;
    public static int cpb_white = 2131099733;
    public static int cpv_default_color = 2131099734;
    public static int ic_launcher_background = 2131099783;
    public static int ic_stat_default_background = 2131099784;
    public static int transparent_black_dark = 2131100461;
    public static int transparent_black_light = 2131100462;
    public static int transparent_grey = 2131100463;

    /**
     * Blocks instantiation, since every member is static.
     */
    private ColorResources() {
    }
}
