/*
 * Places Google Mobile Ads on screens: a smart banner that stays hidden until it has loaded, one
 * shared interstitial that reloads after each close and is shown at random, and a native
 * app-install ad inflated from a layout and swapped into a caller's container. The constructor
 * must run before interstitialAds or interstitialShow, because it fills the static context and
 * interstitial fields those methods read, and each later construction replaces both. Exceptions
 * thrown while setting up are caught and printed rather than passed on. Code inside the ad
 * callbacks runs later, outside those try blocks.
 */
package com.live.cricket.match.worldcup2019.score.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.live.cricket.match.worldcup2019.score.R;

import java.util.List;
import java.util.Random;

@SuppressLint("StaticFieldLeak")
public class AdManager {
    /**
     * Held statically so the static methods can reach it; whatever Context the constructor
     * receives stays referenced until the next construction.
     */
    private static Context context;

    private static InterstitialAd interstitialAd;

    public AdManager(Context context) {
        AdManager.context = context;
        interstitialAd = new InterstitialAd(context);
    }

    /**
     * Adds a new banner to view on every call, so two calls on one container stack two banners; a
     * failed load leaves the banner GONE.
     */
    public static void bannerAds(ViewGroup view, Activity ctx) {
        try {

            final AdView mAdView = new AdView(ctx);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(ctx.getResources().getString(R.string.bannerId));
            final AdRequest adRequest = new AdRequest.Builder().build();
            // GONE takes no layout space, so the container does not reserve room for a banner that
            // may never fill.
            mAdView.setVisibility(View.GONE);
            view.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

            });
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void interstitialAds() {

        try {
            // If no AdManager has been constructed yet, the fields are null and the
            // NullPointerException is caught below.
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitialId));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // Reloading on close keeps a fresh ad ready for the next interstitialShow.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * nextInt gives 0 to range-1, and both 0 and 1 end up as 1, so the ad shows with chance
     * 2/range. For range 5, draws 0 or 1 show it and 2, 3 or 4 do not, 2 in 5; range 1 always
     * shows; a range of 0 or less makes nextInt throw IllegalArgumentException outside the try.
     */
    public static void interstitialShow(int range) {
        Random random = new Random();
        int cal = random.nextInt(range);
        if (cal == 0) {
            cal = 1;
        }
        if (cal == 1) {
            try {
                // An ad that has not finished loading is skipped; the call does not wait or retry.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests one native app-install ad and, once it arrives, replaces everything in viewGroup
     * with the filled card.
     */
    public static void NativeAdCustom(final Activity activity,
                                      final  ViewGroup viewGroup) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_id));
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View adView = inflater.inflate(R.layout.native_ad, null);
                    // locals: static fields would keep these views, and the screen they were inflated for, alive after it closes
                    RelativeLayout mAdParentView = adView.findViewById(R.id.adCardView);
                    NativeAppInstallAdView mNativeAppInstallAdView = adView.findViewById(R.id.nativeAppInstallAdView);
                    ImageView mAdImage = adView.findViewById(R.id.appinstall_image);
                    ImageView mAdIcon = adView.findViewById(R.id.appinstall_app_icon);
                    TextView mAdHeadline = adView.findViewById(R.id.appinstall_headline);
                    TextView mAdBody = adView.findViewById(R.id.appinstall_body);
                    Button mAdButton = adView.findViewById(R.id.appinstall_call_to_action);

                    // Registering each asset view lets the SDK tie clicks and impressions on it to
                    // the ad once setNativeAd is called.
                    mNativeAppInstallAdView.setImageView(mAdImage);
                    mNativeAppInstallAdView.setIconView(mAdIcon);
                    mNativeAppInstallAdView.setHeadlineView(mAdHeadline);
                    mNativeAppInstallAdView.setBodyView(mAdBody);
                    mNativeAppInstallAdView.setCallToActionView(mAdButton);

                    ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                    ((TextView) mNativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
                    ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

                    // The icon and main image are set only when present, otherwise the layout's
                    // own drawables stay; only the first image in the list is used.
                    if (nativeAppInstallAd.getIcon().getDrawable() != null) {
                        ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                    }
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();

                    if (images.size() > 0) {
                        ((ImageView) mNativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                    }

                    mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
                    // Clearing the card leaves the native view as its only child, and clearing
                    // viewGroup drops any earlier ad, so repeated loads do not pile up cards.
                    mAdParentView.removeAllViews();
                    mAdParentView.addView(mNativeAppInstallAdView);
                    viewGroup.removeAllViews();
                    viewGroup.addView(mAdParentView);
                }
            });

            // Set the AdListener.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Failures are ignored, so the container keeps whatever it showed before.
                @Override
                public void onAdFailedToLoad(int i) {
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) { }
    }

}
