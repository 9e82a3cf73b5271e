package com.bellavex.irctc.appmanager;

import kotlin.jvm.internal.Intrinsics;
import model.ModuleResponse;

/**
 * The base handler only passes the response to Intrinsics.checkNotNullParameter. Override it to act on the response.
 */
public class ModuleResponseListener {
    // Module response listener
    public void onResponse(ModuleResponse moduleResponse) {
        Intrinsics.checkNotNullParameter(moduleResponse, "moduleResponse");
    }
}
