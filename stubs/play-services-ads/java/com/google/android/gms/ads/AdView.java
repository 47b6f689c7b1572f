// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
// The ad service is not rebuilt: no ad is ever delivered, so ad slots stay empty as with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// An empty banner view: loadAd never fills it.
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
