/*
 * Exposes app settings parsed from a JSON string stored in preferences, plus two session counters
 * kept as integers in preferences. Every config getter calls getAppData, which re-reads and
 * re-parses the stored JSON on each call with no caching. When nothing is stored, each getter
 * falls back to its own fixed default. All logic lives in the nested Companion, reached through
 * the single static Companion instance, and a few static methods on AppConfig forward to it.
 */
package com.bellavex.irctc.appmanager;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.AppData;
import prefs.AppPreferences;
import com.google.gson.Gson;

public final class AppConfig {

    /**
     * Only six methods have static bridges: canShowAds, adInterval, addSession, session, bannerID
     * and interID. Other Companion methods, such as aboutUs or trainURL, must be called through
     * this instance.
     */
    public static final Companion Companion = new Companion(null);

    // Static bridges for Kotlin callers, which resolve AppConfig.Companion to the nested class.
    public static boolean canShowAds(Context context) {
        return Companion.canShowAds(context);
    }

    public static int adInterval(Context context) {
        return Companion.adInterval(context);
    }

    public static void addSession(Context context) {
        Companion.addSession(context);
    }

    public static int session(Context context) {
        return Companion.session(context);
    }

    public static String bannerID(Context context) {
        return Companion.bannerID(context);
    }

    public static String interID(Context context) {
        return Companion.interID(context);
    }

    public static final class Companion {

        /**
         * Ignores its Kotlin marker and delegates to the private constructor; the static field
         * above builds the single instance this way, passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Returns null when the CONFIG preference is missing or empty, and each getter then
         * answers with its own default. Otherwise Gson builds a fresh AppData from the string.
         * Malformed JSON makes Gson throw, and nothing here catches it, so the exception reaches
         * the caller.
         */
        private AppData getAppData(Context context) {
            AppData appData = null;
            String jsonValue = "";
            Gson gson = new Gson();

            AppPreferences preferences = AppPreferences.INSTANCE;
            jsonValue = preferences.readString(context, preferences.getCONFIG(), "");

            if (!TextUtils.isEmpty(jsonValue)) {
                appData = gson.fromJson(jsonValue,
                        AppData.class);
            }
            return appData;
        }

        public String aboutUs(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getAbout_us();
            return text;
        }

        public int adInterval(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The value 5 applies only while no config is stored; once config exists, the parsed
            // ad_interval is returned as is.
            int count = 5;
            AppData data = getAppData(context);
            if (data != null) count = data.getAd_interval();
            return count;
        }

        public void addSession(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Counting starts from session, which defaults to 1, so on a fresh install the first
            // call writes 2; a stored 4 becomes 5.
            int sessionCount = session(context);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.writeInteger(context, preferences.getSESSION_COUNTER(), ++sessionCount);
        }

        /**
         * Works like addSession but on the separate SESSION_COUNTER_2 key, so the two counters
         * advance independently.
         */
        public void addSession2(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int sessionCount = session2(context);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.writeInteger(context, preferences.getSESSION_COUNTER_2(), ++sessionCount);
        }

        public String appOpenID(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getAppOpenID();
            return text;
        }

        public int appOpenInterval(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int count = 1;
            AppData data = getAppData(context);
            if (data != null) count = data.getAppOpenInterval();
            return count;
        }

        public int appVersion(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Without stored config, the reported version is 1.
            int version = 1;
            AppData data = getAppData(context);
            if (data != null) version = data.getVersion();
            return version;
        }

        public String bannerID(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getBanner_id();
            return text;
        }

        public boolean canShowAds(Context context) {

            // Ads are allowed by default when no config is stored; only a stored config can turn
            // them off through ad_enabled.
            boolean b = true;
            AppData data = getAppData(context);
            if (data != null) b = data.isAd_enabled();
            return b;
        }

        public String flightsURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getFlightsURL();
            return text;
        }

        public String hotelsURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getHotelsURL();
            return text;
        }

        public String interID(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // This fixed string is returned only while no config is stored; every other string
            // getter falls back to an empty string instead.
            String text = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            AppData data = getAppData(context);
            if (data != null) text = data.getInterstitial_id();
            return text;
        }

        public String privacyURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getPrivacy_url();
            return text;
        }

        public boolean redirectEnabled(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Unlike canShowAds, redirecting defaults to off when no config is stored.
            boolean b = false;
            AppData data = getAppData(context);
            if (data != null) b = data.isRedirect_enabled();
            return b;
        }

        public String redirectURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getRedirect_url();
            return text;
        }

        public int session(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppPreferences preferences = AppPreferences.INSTANCE;
            // Returns 1 when the counter has never been written, so counting starts at 1 rather
            // than 0.
            return preferences.readInteger(context, preferences.getSESSION_COUNTER(), 1);
        }

        public int session2(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppPreferences preferences = AppPreferences.INSTANCE;
            return preferences.readInteger(context, preferences.getSESSION_COUNTER_2(), 1);
        }

        public String termsURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getTerms_url();
            return text;
        }

        public String trainURL(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = "";
            AppData data = getAppData(context);
            if (data != null) text = data.getTrainURL();
            return text;
        }
    }
}
