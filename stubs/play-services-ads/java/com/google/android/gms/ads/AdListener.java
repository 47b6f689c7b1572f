// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
// The ad service is not rebuilt: no ad is ever delivered, so ad slots stay empty as with no fill.
package com.google.android.gms.ads;

// Callbacks the app overrides; this stand-in never calls them.
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
