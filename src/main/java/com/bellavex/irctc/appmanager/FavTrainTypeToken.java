/*
 * Subclass fixing the generic type ArrayList<TrainItem> so Gson can rebuild the stored train list.
 */
package com.bellavex.irctc.appmanager;

import com.google.gson.reflect.TypeToken;
import com.bellavex.irctc.liverail.TrainItem;

import java.util.ArrayList;

public final class FavTrainTypeToken extends TypeToken<ArrayList<TrainItem>> {
    FavTrainTypeToken() {}
}
