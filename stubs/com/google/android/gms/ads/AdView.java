/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves plain local ads
 * asynchronously on the main looper, so that the app's own ad code runs. Not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner slot; loadAd fills it, on the main looper, with a plain ad of its AdSize. */
public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /** The unit id only tells the real ad server which ad to send: the stand-in has one kind. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Without setAdSize, this fails only later on the main looper, with a NullPointerException on
     * adSize, whereas the real SDK rejects loadAd at once when the size or unit id is missing.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("Banner ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.DKGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(dp(adSize.getWidth()), dp(adSize.getHeight())));
        });
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
