// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
// An empty ad unit id fails to load; any other loads a plain placeholder ad.
package com.google.android.gms.ads;

/** The placeholder ads carry text assets only, so no media content exists. */
public interface MediaContent {
}
