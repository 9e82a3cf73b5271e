/*
 * Subclass fixing the generic type ArrayList<SavedPnrModel> so Gson can rebuild the stored PNR
 * list.
 */
package com.bellavex.irctc.appmanager;

import com.google.gson.reflect.TypeToken;
import com.bellavex.irctc.pnr.SavedPnrModel;

import java.util.ArrayList;

public final class FavPnrTypeToken extends TypeToken<ArrayList<SavedPnrModel>> {
    FavPnrTypeToken() {}
}
