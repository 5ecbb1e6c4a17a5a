// Stand-in for the ads SDK's AdRequest (no ad service can be had here). Every load that carries
// one fails with ERROR_CODE_NO_FILL, posted to the main looper a little later, never from inside
// loadAd.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    static final long NO_FILL_DELAY_MS = 500;

    private AdRequest() {
    }

    static void answerNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        }, NO_FILL_DELAY_MS);
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
