package com.bellavex.irctc.appmanager;

import da.l_2;
import model.ModuleResponse;

/**
 * The base handler only passes the response to l_2.f. Override it to act on the response.
 */
public class ModuleResponseListener {
    // Module response listener
    public void onResponse(ModuleResponse moduleResponse) {
        l_2.f(moduleResponse, "moduleResponse");
    }
}
