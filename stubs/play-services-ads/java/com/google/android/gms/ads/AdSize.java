// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
// The ad service is not rebuilt: no ad is ever delivered, so ad slots stay empty as with no fill.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
