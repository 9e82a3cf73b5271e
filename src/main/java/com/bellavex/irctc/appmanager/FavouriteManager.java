/*
 * Each add or remove loads the full list through getFavPNRs or getFavTrains, changes it in memory,
 * then serialises the whole list back under the same key. Adds match entries by PNR or train
 * number and keep the list sorted by timestamp, oldest first. Removals match by the model's
 * equals. The PNR and train paths mirror each other over the separate keys FAV_PNRS and
 * FAV_TRAINS.
 */
package com.bellavex.irctc.appmanager;

import android.content.Context;

import com.bellavex.irctc.liverail.TrainItem;
import com.bellavex.irctc.pnr.SavedPnrModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import com.google.gson.Gson;

/*
Stores favourite trains and PNRs as JSON in the app preferences.
 */



public final class FavouriteManager {

    /**
     * A null pnrModel leaves storage untouched. A new PNR is timestamped and appended to the list.
     */
    public final void addFavPNR(Context context, SavedPnrModel pnrModel) {
        ArrayList<SavedPnrModel> arrayList = getFavPNRs(context);

        if (pnrModel != null) {
            boolean pnrExist = false;
            for (SavedPnrModel pnr : arrayList) {
                // Intrinsics.areEqual is a null-safe equals, so two entries whose getPnr is null
                // count as the same PNR.
                if (Intrinsics.areEqual(pnr.getPnr(), pnrModel.getPnr())) {
                    pnrExist = true;
                    break;
                }
            }

            if (!pnrExist) {
                pnrModel.setDate(new Date().getTime());
                arrayList.add(pnrModel);
            } else {
                // For a known PNR, the passed model is not stored, so none of its fields are
                // saved. Every stored entry with that PNR gets a new date instead. For example,
                // stored dates 100 and 200, with the first re-added at 300, become 300 and 200,
                // which the sort turns into 200, 300.
                List<SavedPnrModel> duplicatePnrList = new ArrayList<>();

                for (SavedPnrModel r : arrayList) {
                    if (Intrinsics.areEqual(r.getPnr(), pnrModel.getPnr()))
                        duplicatePnrList.add(r);
                }

                for (SavedPnrModel r : duplicatePnrList) r.setDate(new Date().getTime());
            }
            // PnrDateComparator sorts ascending by date, so the most recently added or re-added
            // PNR ends up last.
            if (arrayList.size() > 1)
                Collections.sort(arrayList, new PnrDateComparator());
            String json = new Gson().toJson(arrayList);
            AppPreferences preferences = AppPreferences.INSTANCE;
            Intrinsics.checkNotNull(json);
            preferences.writeString(context, preferences.getFAV_PNRS(), json);

        }

    }

    /**
     * Follows the same flow as addFavPNR, but matches on getNumber and stamps created. A null
     * train writes nothing.
     */
    public final void addFavTrain(Context context, TrainItem train) {
        ArrayList<TrainItem> arrayList = getFavTrains(context);
        if (train != null) {
            boolean stationTrainExist = false;
            for (TrainItem t : arrayList) {
                if (Intrinsics.areEqual(t.getNumber(), train.getNumber())) {
                    stationTrainExist = true;
                    break;
                }
            }

            if (!stationTrainExist) {
                train.setCreated(new Date().getTime());
                arrayList.add(train);
            } else {
                List<TrainItem> duplicateList = new ArrayList<>();

                for (TrainItem t : arrayList) {
                    if (Intrinsics.areEqual(t.getNumber(), train.getNumber()))
                        duplicateList.add(t);
                }

                for (TrainItem t : duplicateList) t.setCreated(new Date().getTime());
            }

            if (arrayList.size() > 1)
                Collections.sort(arrayList, new TrainCreatedComparator());
            String json = new Gson().toJson(arrayList);
            AppPreferences preferences = AppPreferences.INSTANCE;
            Intrinsics.checkNotNull(json);
            preferences.writeString(context, preferences.getFAV_TRAINS(), json);
        }


    }

    /**
     * Empties all three favourite keys, including FAV_STATIONS, which no other method in this
     * class reads or writes.
     */
    public final void clearFavData(Context context) {
        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.writeString(context, preferences.getFAV_TRAINS(), "");
        preferences.writeString(context, preferences.getFAV_STATIONS(), "");
        preferences.writeString(context, preferences.getFAV_PNRS(), "");
    }

    public final void clearFavPNRData(Context context) {
        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.writeString(context, preferences.getFAV_PNRS(), "");
    }

    public final ArrayList<SavedPnrModel> getFavPNRs(Context context) {
        ArrayList<SavedPnrModel> arrayList = new ArrayList<>();
        AppPreferences preferences = AppPreferences.INSTANCE;
        String string = preferences.readString(context, preferences.getFAV_PNRS(), "");
        // Missing or empty storage yields a new empty list. Changes to the returned list persist
        // only when written back.
        if (string == null || string.length() == 0) return arrayList;
        Object o = new Gson().fromJson(string, new FavPnrTypeToken().getType());
        // Throws if Gson yields null, for example when the stored text is the JSON literal null,
        // rather than returning an empty list.
        Intrinsics.checkNotNullExpressionValue(o, "fromJson(...)");
        return (ArrayList) o;
    }

    public final ArrayList<TrainItem> getFavTrains(Context context) {
        ArrayList<TrainItem> arrayList = new ArrayList<>();
        AppPreferences preferences = AppPreferences.INSTANCE;
        String string = preferences.readString(context, preferences.getFAV_TRAINS(), "");
        if (string == null || string.length() == 0) return arrayList;
        Object o = new Gson().fromJson(string, new FavTrainTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(o, "fromJson(...)");
        return (ArrayList) o;
    }

    public final void removeFavPNR(Context context, SavedPnrModel pnrItem) {
        ArrayList<SavedPnrModel> arrayList = getFavPNRs(context);
        if (pnrItem != null) {
            // Matching relies on SavedPnrModel.equals, not the PNR string that addFavPNR uses. The
            // list is written back even when nothing matched.
            if (arrayList.contains(pnrItem))
                arrayList.remove(pnrItem);

            String json = new Gson().toJson(arrayList);
            AppPreferences preferences = AppPreferences.INSTANCE;
            Intrinsics.checkNotNull(json);
            preferences.writeString(context, preferences.getFAV_PNRS(), json);
        }

    }

    public final void removeFavTrain(Context context, TrainItem train) {
        ArrayList<TrainItem> arrayList = getFavTrains(context);
        if (train != null) {
            // As in removeFavPNR, lookup uses TrainItem.equals, and the list is rewritten whether
            // or not an entry was found.
            if (arrayList.contains(train))
                arrayList.remove(train);

            String json = new Gson().toJson(arrayList);
            AppPreferences preferences = AppPreferences.INSTANCE;
            Intrinsics.checkNotNull(json);
            preferences.writeString(context, preferences.getFAV_TRAINS(), json);
        }
    }
}
