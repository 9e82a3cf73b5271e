/*
 * Holds five named int menu constants as mutable static fields, with instantiation blocked.
 */
package com.bellavex.irctc;

public final class MenuIds {

            public static int
            main_menu = 2131689472,
            nav_drawer_menu = 2131689473,
            overflow_menu = 2131689474,
            pnr_menu = 2131689475,
            web = 2131689476;


    private MenuIds() {
    }
}
