/*
 * Gathers named int constants for layouts, grouped by name prefix such as activity_, adapter_,
 * dialog_, fragment_ and item_. The class only holds values and has no behaviour.
 */
package com.bellavex.irctc;

public final class LayoutIds {

        /**
         * These fields are static but not final, so any code can reassign them at runtime. Values
         * rise in declaration order, with gaps between some groups.
         */
        public static int
            activity_exit = 2131558428,
            activity_settings = 2131558429,
            activity_splash = 2131558430,

            adapter_dates = 2131558431,
            adapter_pnr_history = 2131558432,
            adapter_pnr_past = 2131558433,
            adapter_saved_pnr = 2131558434,
            adapter_sequence = 2131558435,

            app_bar_main = 2131558437,

            browser_layout = 2131558440,
            content_main = 2131558441,
            custom_toolbar = 2131558443,



            dialog_dates = 2131558459,
            dialog_disclaimer = 2131558460,
            dialog_exit = 2131558461,
            dialog_info = 2131558462,
            dialog_notification_permission = 2131558463,
            dialog_rating = 2131558464,
            dialog_update = 2131558465,



            fragment_home = 2131558466,
            fragment_module = 2131558467,

            item_module = 2131558468,
            item_route = 2131558469,
            item_sub_module = 2131558470,
            item_train_select = 2131558471,
            layout_sliding_panel = 2131558472,
            live_train = 2131558473,
            nav_drawer_header = 2131558525,
            navigation_activity = 2131558526,
            pnr = 2131558542,
            pnr_detail = 2131558543,
            spinner_view = 2131558547,
            spinner_view_exp = 2131558548,
            train_route = 2131558551,
            train_select_activity = 2131558552,
            unified_native_layout = 2131558553;

        /**
         * The private constructor blocks instances, since the class only holds its static fields.
         */
        private LayoutIds() {
        }
}
