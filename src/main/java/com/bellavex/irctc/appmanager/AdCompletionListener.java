package com.bellavex.irctc.appmanager;

//Ad completion listener
public class AdCompletionListener {
    /**
     * The body is empty, so an instance that does not override this does nothing.
     */
    public void onAdCompleted(){

    }
}
