// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
// An empty ad unit id fails to load; any other loads a plain placeholder ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
