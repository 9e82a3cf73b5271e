/*
 * Exposes Android string resource IDs as public static int fields on a class that cannot be
 * instantiated. Callers pass them to getString or similar resource APIs to get the text. Because
 * the fields are not final, they are not compile-time constants: they cannot be used as switch
 * case labels, and any code could reassign them. Names are listed alphabetically, and the values
 * ascend in the same order with gaps between them.
 */
package com.bellavex.irctc;

/**
 * Resource IDs for the string resources.
 */
public final class StringResources {
    /**
     * Values rise with each line but skip numbers, for example from app_name_long to cancel, so
     * IDs cannot be derived from one another.
     */
    public static int about = 2132017179;
    public static int action_rate = 2132017180;
    public static int action_refresh = 2132017181;
    public static int action_share = 2132017182;
    public static int allow_notifications = 2132017183;
    public static int app_name = 2132017185;
    public static int app_name_long = 2132017186;
    public static int cancel = 2132017194;
    public static int certificate_authority_not_trusted = 2132017195;
    public static int certificate_expired = 2132017196;
    public static int certificate_host_name_mismatch = 2132017197;
    public static int certificate_not_yet_valid = 2132017198;
    public static int channel_description = 2132017199;
    public static int chart_not_prepared = 2132017203;
    public static int chart_prepared = 2132017204;
    public static int choose_an_email_client = 2132017205;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017207;
    public static int contact_us = 2132017226;
    public static int contact_us_subject = 2132017227;
    public static int continiue = 2132017228;
    public static int custom_tab_color = 2132017230;
    public static int dd_mm_yyy = 2132017231;
    public static int ddmmyyyy = 2132017232;
    public static int ddmmyyyyeee = 2132017233;
    public static int default_notification_channel_id = 2132017234;
    public static int default_web_client_id = 2132017235;
    public static int delay_min = 2132017236;
    public static int destination_station = 2132017238;
    public static int device_hash = 2132017239;
    public static int disclaimer = 2132017240;
    public static int disclaimer_data = 2132017241;
    public static int dismiss = 2132017242;
    public static int distance = 2132017243;
    public static int distance_km = 2132017244;
    public static int distance_km_left = 2132017245;
    public static int do_you_want = 2132017246;
    public static int do_you_want_to_continue = 2132017247;
    public static int drawer_close = 2132017248;
    public static int drawer_open = 2132017249;
    public static int error_offline = 2132017252;
    public static int feedback = 2132017260;
    public static int fetching_data = 2132017261;
    public static int firebase_database_url = 2132017262;
    public static int from_to_code = 2132017263;
    public static int gcm_defaultSenderId = 2132017264;
    public static int google_api_key = 2132017265;
    public static int google_app_id = 2132017266;
    public static int google_crash_reporting_api_key = 2132017267;
    public static int google_storage_bucket = 2132017268;
    public static int halt_minutes = 2132017269;
    public static int home = 2132017271;
    public static int info = 2132017273;
    public static int invalid_pnr = 2132017274;
    public static int last_loc = 2132017276;
    public static int last_loc_delay = 2132017277;
    public static int last_loc_no_delay = 2132017278;
    public static int last_updated = 2132017279;
    public static int later = 2132017280;
    public static int live_train_status_share = 2132017281;
    /**
     * SettingsActivity shows this text in a toast when either subscribing or unsubscribing to the
     * alerts topic fails.
     */
    public static int msg_subscribe_failed = 2132017320;
    /**
     * Shown by SettingsActivity after a successful subscription to the alerts topic.
     */
    public static int msg_subscribed = 2132017321;
    /**
     * Shown by SettingsActivity after a successful unsubscribe from the alerts topic.
     */
    public static int msg_unsubscribed = 2132017322;
    public static int nav_header_desc = 2132017390;
    public static int nav_header_subtitle = 2132017391;
    public static int nav_header_title = 2132017392;
    public static int new_version_available = 2132017393;
    public static int next_station_delay_min = 2132017394;
    public static int no = 2132017395;
    public static int no_app_to_handle_request = 2132017396;
    public static int no_modules_available = 2132017397;
    public static int no_thanks = 2132017398;
    public static int not_available = 2132017399;
    public static int notifications_disabled = 2132017400;
    public static int notifications_enabled = 2132017401;
    public static int ok = 2132017412;
    public static int on_time = 2132017413;
    public static int permission_required = 2132017419;
    public static int platform_number = 2132017420;
    public static int play_url = 2132017421;
    public static int please_check_connection = 2132017422;
    public static int pnr_error = 2132017423;
    public static int pnr_number = 2132017424;
    public static int pnr_status = 2132017425;
    public static int privacy = 2132017426;
    public static int project_id = 2132017427;
    public static int push_notifications = 2132017428;
    public static int rate_app = 2132017429;
    public static int rate_us = 2132017430;
    public static int reached_dest = 2132017431;
    public static int reached_dest_delay = 2132017432;
    public static int reached_dest_no_delay = 2132017433;
    public static int restart = 2132017434;
    public static int running_data_not_available = 2132017435;
    /**
     * SettingsActivity loads this text as its toolbar title.
     */
    public static int settings = 2132017447;
    public static int share_app_via = 2132017448;
    public static int share_body = 2132017449;
    public static int short_link = 2132017450;
    public static int sorry = 2132017453;
    public static int ssl_certificate_error = 2132017454;
    public static int start_station = 2132017455;
    public static int submit = 2132017457;
    public static int support_email = 2132017458;
    public static int text_action_button = 2132017459;
    public static int toast_menu_1 = 2132017460;
    public static int toast_menu_2 = 2132017461;
    public static int today = 2132017462;
    public static int train_cancelled = 2132017463;
    public static int train_details_sliding_panel = 2132017464;
    public static int train_number_name = 2132017465;
    public static int train_start_date = 2132017466;
    public static int try_again = 2132017467;
    public static int unknown_action = 2132017468;
    public static int upcoming_station = 2132017469;
    public static int update = 2132017470;
    public static int update_downloaded = 2132017471;
    public static int update_to_latest_version = 2132017472;
    public static int version_x = 2132017473;
    public static int yes = 2132017475;
    public static int yet_to_start = 2132017476;
    public static int yet_to_start_delay = 2132017477;
    public static int yet_to_start_no_delay = 2132017478;

    /**
     * Prevents instances; every member is static.
     */
    private StringResources() {
    }
}
