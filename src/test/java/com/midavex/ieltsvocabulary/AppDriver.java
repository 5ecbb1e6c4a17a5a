package com.midavex.ieltsvocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midavex.fragments.NewFragment;
import com.midavex.helper.LifecycleCallbacks;
import com.midavex.helper.WordDatabase;

import app.vocab.prefs.PrefsManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does (launcher activity, splash hand-over) and reaches into its
 * screens. Robolectric gives every test a new application but keeps static fields, so the app's
 * singletons are cleared first.
 */
final class AppDriver {

    private AppDriver() {
    }

    static void reset() throws Exception {
        setStatic(WordDatabase.class, "instance", null);
        setStatic(LifecycleCallbacks.class, "startedCount", 0);
        PrefsManager.instance = null;
        AppUtils.tabTransaction = null;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the screen frame by frame, as Android does, so that a drawer animation settles. */
    static void settle(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            decor.draw(canvas);
        }
    }

    /** The manifest's launcher activity, run through its 2 s splash, then the screen it opens. */
    static ActivityController<MainActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcherClass = Class.forName(launcher.getComponent().getClassName());
        ActivityController<?> splash = Robolectric.buildActivity(launcherClass.asSubclass(android.app.Activity.class), launcher).setup();
        idleFor(2000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        awaitWords(main.get());
        return main;
    }

    /** Waits for the New tab's list, which a first start fills from data.json in the background. */
    static void awaitWords(MainActivity main) throws InterruptedException {
        NewFragment page = page(main, NewFragment.class);
        for (int i = 0; i < 3000 && page.rvItems.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A row as the list lays it out, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
