/*
 * Drives one banner ad and one interstitial ad with the Google Mobile Ads SDK. The banner is
 * requested at construction; when a request fails or no network is found, a Handler reposts
 * retryRunnable every 15 seconds until pause() cancels it, and resume() either restarts that wait
 * or reloads. The interstitial needs loadInterstitial(), then setShowOnLoad() to request it. Its
 * listener tells the ReviewListener to start a review on load and end it on failure, and on close
 * calls onReviewEnd or onReviewNext. The one-argument constructor gives no banner, so pause and
 * resume then do nothing.
 */
package com.midavex.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.vocab.listener.ReviewListener;
import com.midavex.ieltsvocabulary.AppUtils;

public class AdManager {

    /**
     * Milliseconds between banner retries, so a failed or offline load is tried again 15 seconds
     * later.
     */
    private int retryDelay = 15000;
    private AdView bannerAd;
    public InterstitialAd interstitialAd;

    /**
     * adLoaded turns true when a banner request is sent with the network up, before any result,
     * and only a failed load or an offline check clears it; paused stops retries from being
     * queued; endReview keeps the flag of the last showInterstitial call for the close callback.
     */
    private boolean adLoaded = false, showOnLoad = false, paused = false, endReview = false;
    private ReviewListener reviewListener = null;
    private Context context;
    /**
     * Created without a Looper argument, so it binds to the constructing thread's looper; the
     * class must be built on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    // Retries loading the banner after a failed request unless paused
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("Ads", "Recall");
            if (paused) {
                return;
            }
            handler.removeCallbacks(retryRunnable);
            loadBannerAd();
        }
    };

    public AdManager(Context context, AdView ad) {
        this.context = context;
        bannerAd = ad;
        setBannerAdListener();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        // Checked after the request is issued, so adLoaded reflects connectivity at construction
        // rather than the outcome of the load.
        adLoaded = AppUtils.isNetworkAvailable(context);
    }

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Maps the four SDK error codes to log text; any other code gives an empty string.
     */
    private String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network Error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
        }
        return "";
    }

    private void setBannerAdListener() {
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Ads", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Ads", "onAdFailedToLoad: " + getErrorMessage(errorCode));
                adLoaded = false;
                // Any pending retry is dropped first, so repeated failures keep at most one
                // queued.
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelay);
                }
            }

            @Override
            public void onAdLeftApplication() {

                Log.d("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {

                Log.d("Ads", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "onAdOpened");
            }
        });
    }

    /**
     * Sends a banner request when the network is up; otherwise marks the banner not loaded and
     * queues another try, so an offline device is polled every retryDelay.
     */
    private final void loadBannerAd() {
        if (AppUtils.isNetworkAvailable(context)) {
            adLoaded = true;
            handler.removeCallbacks(retryRunnable);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            adLoaded = false;
            handler.removeCallbacks(retryRunnable);
            if (!paused) {
                handler.postDelayed(retryRunnable, retryDelay);
            }
        }
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    /**
     * Must run before setShowOnLoad, isInterstitialLoaded or showInterstitial, which all
     * dereference interstitialAd; each call replaces the previous ad object and listener.
     */
    public void loadInterstitial(String id) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("interstitial Ad", "Closed");
                if (reviewListener != null) {
                    // The flag given to showInterstitial picks the callback, as when no ad is ready.
                    if (endReview) {
                        reviewListener.onReviewEnd();
                    } else {
                        reviewListener.onReviewNext();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("Ads", "onAdFailedToLoad: " + getErrorMessage(errorCode));
                if (reviewListener != null) {
                    reviewListener.onReviewEnd();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.v("interstitial Ad", "Loaded");
                if (reviewListener != null) {
                    reviewListener.onReviewStart();
                }
                // With showOnLoad set, the ad is shown as soon as it arrives, and closing it then
                // calls onReviewNext because false is passed.
                if (showOnLoad) {
                    showInterstitial(false);
                }
            }
        });
    }

    /**
     * Also starts the interstitial request, so the flag is already in place when onAdLoaded reads
     * it.
     */
    public void setShowOnLoad(boolean showOnLoad) {
        this.showOnLoad = showOnLoad;
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    public void resume() {
        if (bannerAd != null) {
            Log.e("Ads", "Starts");
            paused = false;
            // Only when no banner was sent and the network is still down does it wait for a retry;
            // otherwise it resumes the view and requests a fresh banner.
            if (!adLoaded && !AppUtils.isNetworkAvailable(context)) {
                adLoaded = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelay);
                }
            } else {
                bannerAd.resume();
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
        }
    }

    public void showInterstitial(boolean endReview) {
        // Stored before showing so the close callback, which runs later, can pick onReviewEnd or
        // onReviewNext.
        this.endReview = endReview;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("interstitial Ad", "No Ad");
            if (reviewListener != null) {
                // With no ad ready the listener is told directly, so the review flow continues
                // either way; endReview picks which callback, as it does when a shown ad closes.
                if (endReview) {
                    reviewListener.onReviewEnd();
                } else {
                    reviewListener.onReviewNext();
                }
            }
        }
    }

    public void pause() {
        if (bannerAd != null) {
            Log.e("Ads", "Pause");
            paused = true;
            bannerAd.pause();
            // Cancels any queued retry; with paused set, a later failure queues no other until
            // resume().
            handler.removeCallbacks(retryRunnable);
        }
    }
}
