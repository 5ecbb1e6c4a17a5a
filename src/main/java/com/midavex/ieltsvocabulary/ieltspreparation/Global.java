/*
 * Application class that sets up shared services at startup. It registers LifecycleCallbacks,
 * initializes MobileAds, creates one static TextToSpeech, and configures and starts OneSignal.
 * speak uses that static engine and picks the speak overload by API level.
 */
package com.midavex.ieltsvocabulary.ieltspreparation;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.google.android.gms.ads.MobileAds;
import com.midavex.helper.LifecycleCallbacks;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Locale;

public class Global extends Application {

    public static TextToSpeech textToSpeech;

    /**
     * Relies on onCreate having assigned textToSpeech, since the field is null before that.
     * QUEUE_FLUSH in both paths drops anything still queued, so a new word interrupts the previous
     * one.
     */
    public static void speak(String word) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakLollipop(word);
        } else {
            speakLegacy(word);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void speakLollipop(String word) {
        String id = "" + textToSpeech.hashCode();
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, bundle, id);
    }

    private static void speakLegacy(String word) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // A rate of 0.7 is slower than the normal 1.0, and the language is US
                        // English. Both are applied only on a successful init; otherwise the
                        // engine keeps its defaults.
                        if (status == TextToSpeech.SUCCESS) {
                            textToSpeech.setSpeechRate(0.7f);
                            textToSpeech.setLanguage(Locale.US);
                        }
                    }
                });

        // OneSignal Initialization
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user disables notifications; init
        // is called after these options so they apply.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();
    }

}
