/*
 * Maps drawable names to Android resource IDs through public static int fields on a class that
 * cannot be instantiated. Callers pass these values to resource or view APIs that resolve
 * drawables by ID. The fields are not final. Any code can overwrite them, and because they are not
 * compile-time constants they cannot appear as case labels in a switch statement. The IDs are
 * listed in alphabetical name order and ascend with it.
 */
package com.bellavex.irctc;

/**
 * Resource IDs for the drawable resources.
 */
public final class DrawableResources {
    /**
     * Values rise with each line but leave gaps, for example from above_shadow to app_logo, so a
     * neighbouring ID cannot be computed by adding one.
     */
    public static int above_shadow = 2131230839;
    public static int app_logo = 2131230842;
    public static int app_title_logo = 2131230843;
    public static int background_primary_filled = 2131230846;
    public static int background_progress_white = 2131230847;
    public static int background_round_black = 2131230848;
    public static int background_round_blue = 2131230849;
    public static int background_round_red = 2131230850;
    public static int background_round_white = 2131230851;
    public static int background_timeline_empty = 2131230852;
    public static int background_timeline_filled = 2131230853;
    public static int below_shadow = 2131230854;
    public static int bootomsheet_layout = 2131230855;
    public static int cpb_background = 2131230885;
    public static int cpb_idle_state_selector_empty = 2131230886;
    public static int cpb_idle_state_selector_full = 2131230887;
    public static int cpb_idle_state_selector_full_complete = 2131230888;
    public static int cpb_idle_state_selector_full_error = 2131230889;
    public static int ic_action_clear = 2131230897;
    public static int ic_action_clear_dark = 2131230898;
    public static int ic_action_clear_light = 2131230899;
    public static int ic_action_refresh = 2131230900;
    public static int ic_action_refresh_dark = 2131230901;
    public static int ic_action_refresh_light = 2131230902;
    public static int ic_action_share = 2131230903;
    public static int ic_action_star_rate = 2131230904;
    public static int ic_stat_default = 2131230917;
    public static int icon = 2131230918;
    public static int icon_arrow_left_dark = 2131230919;
    public static int icon_arrow_right_dark = 2131230920;
    public static int icon_contact_us = 2131230922;
    public static int icon_error = 2131230923;
    public static int icon_expand = 2131230924;
    public static int icon_expand_less = 2131230925;
    public static int icon_flight = 2131230926;
    public static int icon_hotel = 2131230927;
    public static int icon_info = 2131230928;
    public static int icon_location_24 = 2131230929;
    public static int icon_placeholder = 2131230930;
    public static int icon_route_24 = 2131230931;
    public static int icon_running_train = 2131230932;
    public static int icon_settings = 2131230933;
    public static int icon_share_24 = 2131230934;
    public static int icon_share_colored_24 = 2131230935;
    public static int icon_sms_24 = 2131230936;
    public static int icon_train = 2131230937;
    public static int icon_train_pnr_24 = 2131230938;
    public static int icon_whatsapp_24 = 2131230939;
    public static int menu_icon_about = 2131230962;
    public static int menu_icon_feedback = 2131230963;
    public static int menu_icon_home = 2131230964;
    public static int menu_icon_privacy = 2131230965;
    public static int menu_icon_rate = 2131230966;
    public static int menu_icon_settings = 2131230967;
    public static int menu_icon_share = 2131230968;
    public static int oval_seekbar_thumb = 2131231019;
    public static int progress_background = 2131231020;
    public static int stars = 2131231021;
    public static int web_progress_bar_states = 2131231025;

    /**
     * Private so that no instance is ever created; all access goes through the static fields.
     */
    private DrawableResources() {
    }
}
