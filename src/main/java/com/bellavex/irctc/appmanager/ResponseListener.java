package com.bellavex.irctc.appmanager;

import model.ApiResponse;

public class ResponseListener {
    // Default does nothing; subclasses override to handle the response
    public void onResponse(ApiResponse response) {
    }
}
