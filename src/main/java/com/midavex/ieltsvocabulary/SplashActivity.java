/*
 * Splash screen that reads the target index and notification flag, starts loading an interstitial
 * and loads the shared strings. It opens MainActivity after two seconds, or when the review
 * listener reports onReviewNext, and passes both values on. An optional LINK extra opens that
 * package in the store.
 */
package com.midavex.ieltsvocabulary;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.midavex.helper.AdManager;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import app.vocab.listener.ReviewListener;

public class SplashActivity extends BaseActivity implements ReviewListener {

    private int index;
    private int adRetryCount = 0;
    private boolean fromNotification = false;
    private boolean adDismissed = false;

    private final Handler handler = new Handler();

    private void openMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", index);
        bundle.putBoolean("FROM_NOTIF", fromNotification);
        openActivity(MainActivity.class, bundle);
        finish();
    }

    @Override
    protected void readIntent(Bundle savedInstanceState) {
        // Replaces the application context set in BaseActivity.onCreate with this activity, so the
        // AdManager created in initialize receives the activity.
        this.appContext = this;
        this.index = getIntent().getIntExtra("INDEX", 0);
        this.fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        adHelper = new AdManager(appContext);
        adHelper.loadInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setReviewListener(this);

        AppUtils.loadStrings(this);

        // Opens MainActivity 2000 ms after setup, whether or not any ad callback has arrived.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 2000L);

        String link = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openAppStore(this, link);
        }
    }

    /**
     * Back is swallowed, so it cannot close the splash.
     */
    @Override
    public void onBackPressed() {
        /** Do Nothing **/
    }

    @Override
    public void onReviewStart() {
    }

    @Override
    public void onReviewNext() {
        openMainActivity();
    }

    @Override
    public void onReviewEnd() {
        // While adDismissed is false, each end callback counts a retry and asks AdManager to show
        // the next ad as soon as it loads.
        if (!adDismissed) {
            adRetryCount++;
            adHelper.setShowOnLoad(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
