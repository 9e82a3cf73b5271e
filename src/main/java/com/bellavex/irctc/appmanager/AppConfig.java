package com.bellavex.irctc.appmanager;

import android.content.Context;
import android.text.TextUtils;

import da.g_2;
import da.l_2;
import model.AppData;
import prefs.AppPreferences;
import q8.c_2;

public final class AppConfig {

    /**
     * This single shared Companion holds all the config accessors.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * The marker argument is ignored.
         */
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {}

        /**
         * Reads and parses the CONFIG string again on every call, because nothing is cached.
         * Returns null when no config is stored, and each accessor then falls back to its own
         * default.
         */
        private AppData getAppData(Context context) {
            AppData appData = null;
            String jsonValue = "";
            c_2 gson = new c_2();

            AppPreferences preferences = AppPreferences.INSTANCE;
            jsonValue = preferences.readString(context, preferences.getCONFIG(), "");

            if (!TextUtils.isEmpty(jsonValue)) {
                appData = gson.i(jsonValue,
                        AppData.class);
            }
            return appData;
        }

        public String aboutUs(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getAbout_us();
            return text;
        }

        public int adInterval(Context context) {
            l_2.f(context, "context");
            // Defaults to 5 when no config is stored.
            int count = 5;
            AppData data = getAppData(context);
            if (data != null) count = data.getAd_interval();
            return count;
        }

        /**
         * Stores the current count plus one. With nothing stored yet, session returns 1, so the
         * first call writes 2.
         */
        public void addSession(Context context) {
            l_2.f(context, "context");
            int sessionCount = session(context);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.writeInteger(context, preferences.getSESSION_COUNTER(), ++sessionCount);
        }

        /**
         * Works like addSession but uses SESSION_COUNTER_2. It starts from 1, so the first call
         * writes 2.
         */
        public void addSession2(Context context) {
            l_2.f(context, "context");
            int sessionCount = session2(context);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.writeInteger(context, preferences.getSESSION_COUNTER_2(), ++sessionCount);
        }

        public String appOpenID(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getAppOpenID();
            return text;
        }

        public int appOpenInterval(Context context) {
            l_2.f(context, "context");
            // Defaults to 1 without config.
            int count = 1;
            AppData data = getAppData(context);
            if (data != null) count = data.getAppOpenInterval();
            return count;
        }

        public int appVersion(Context context) {
            l_2.f(context, "context");
            int version = 1;
            AppData data = getAppData(context);
            if (data != null) version = data.getVersion();
            return version;
        }

        public String bannerID(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getBanner_id();
            return text;
        }

        /**
         * Without stored config, ads default to enabled. This method does not check its context
         * argument.
         */
        public boolean canShowAds(Context context) {

            boolean b = true;
            AppData data = getAppData(context);
            if (data != null) b = data.isAd_enabled();
            return b;
        }

        public String flightsURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getFlightsURL();
            return text;
        }

        public String hotelsURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getHotelsURL();
            return text;
        }

        public String interID(Context context) {
            l_2.f(context, "context");
            // This placeholder id is returned only when no config is stored.
            String text = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            AppData data = getAppData(context);
            if (data != null) text = data.getInterstitial_id();
            return text;
        }

        public String privacyURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getPrivacy_url();
            return text;
        }

        public boolean redirectEnabled(Context context) {
            l_2.f(context, "context");
            // Redirect stays off unless the config enables it.
            boolean b = false;
            AppData data = getAppData(context);
            if (data != null) b = data.isRedirect_enabled();
            return b;
        }

        public String redirectURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getRedirect_url();
            return text;
        }

        /**
         * Returns 1 when no count has been stored.
         */
        public int session(Context context) {
            l_2.f(context, "context");
            AppPreferences preferences = AppPreferences.INSTANCE;
            return preferences.readInteger(context, preferences.getSESSION_COUNTER(), 1);
        }

        public int session2(Context context) {
            l_2.f(context, "context");
            AppPreferences preferences = AppPreferences.INSTANCE;
            return preferences.readInteger(context, preferences.getSESSION_COUNTER_2(), 1);
        }

        public String termsURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getTerms_url();
            return text;
        }

        public String trainURL(Context context) {
            l_2.f(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getTrainURL();
            return text;
        }
    }
}
