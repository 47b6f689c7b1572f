/*
 * Shows an app-install native ad full screen from the static nativeAppInstallAd. The caller must
 * set that field before starting this activity, because onCreate reads it without a null check.
 * onCreate registers each asset view with the NativeAppInstallAdView, fills the views from the ad,
 * then binds the ad. A one-second timer counts countSecs down on the skip label and enables the
 * label only once the count reaches zero. Back presses are ignored, so leaving goes through the
 * skip label.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.live.cricket.match.worldcup2019.score.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FullScreenNativeActivity extends AppCompatActivity {

    public static NativeAppInstallAd nativeAppInstallAd;
    int countSecs=6;
    TextView skipTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_native_ad);

        NativeAppInstallAdView nativeAppInstallAdView=findViewById(R.id.nativeAppInstallAdView);
        skipTextView=findViewById(R.id.skipTextView);

        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenNativeActivity.this.finish();
            }
        });

        ImageView bannerImageView =  findViewById(R.id.bannerImageView);
        ImageView appIconImageView =  findViewById(R.id.appIconImageView);
        TextView headerTextView =  findViewById(R.id.headerTextView);
        TextView bodyTextView =  findViewById(R.id.bodyTextView);
        Button installBtn =  findViewById(R.id.installBtn);

        // Assets are registered with the ad view before setNativeAd, so the SDK knows which view
        // shows which asset and can handle clicks on them.
        nativeAppInstallAdView.setImageView(bannerImageView);
        nativeAppInstallAdView.setIconView(appIconImageView);
        nativeAppInstallAdView.setHeadlineView(headerTextView);
        nativeAppInstallAdView.setBodyView(bodyTextView);
        nativeAppInstallAdView.setCallToActionView(installBtn);


        if (nativeAppInstallAd.getHeadline() != null) {
            ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        }
        ((TextView) nativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon()
                .getDrawable());
        // Only the first image is shown. An empty list leaves the banner view as it was inflated.
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) nativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Bound last, after every asset view has been registered and filled.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);

       startTime();

    }

    /**
     * The body is empty, so the system back key does nothing here and the ad stays until the skip
     * label is tapped.
     */
    @Override
    public void onBackPressed() {


    }


    private void startTime() {
        // Ticks start at once and repeat every 1000 ms. With countSecs at 6, the first tick shows
        // "Skip 5s", and the sixth tick, about five seconds in, reaches 0, enables the label and
        // cancels the timer.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread, while the label update is posted to the UI
                // thread, since views may only be touched there.
                countSecs--;
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        skipTextView.setText("Skip " + countSecs + "s");
                        skipTextView.setEnabled(false);
                        // Uses <= so that a further tick dropping the count below zero before the
                        // cancel takes effect still ends the countdown.
                        if (countSecs <= 0) {
                            skipTextView.setText("Skip ads >>");
                            skipTextView.setEnabled(true);
                            timer.cancel();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

}
