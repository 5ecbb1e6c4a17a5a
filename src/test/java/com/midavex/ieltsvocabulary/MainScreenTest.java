/*
 * Drives the main screen after a real launch: the daily alarm set at start, the navigation
 * drawer's items and where they lead, and the back key's drawer-then-rating sequence. pick opens
 * the drawer, fires one menu item and returns the intent it started. handle makes one link
 * resolvable so that the rate item's fallback can be tested.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's reminder, drawer and back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The application id; the share text and the store links end with it.
     */
    private static final String PACKAGE = "com.midavex.ieltsvocabulary.ieltspreparation";
    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Each test calls this itself rather than relying on setUp, so noReminderWhenDailyIsOff can
     * change preferences before the app starts.
     */
    private void launch() throws Exception {
        main = AppDriver.launch().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    /** Picks a drawer item from the open drawer and returns what it started. */
    private Intent pick(int item) {
        // The drawer opens without animation, so it is open at once; idle runs any work the
        // opening posts.
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.idle();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        // Frames are drawn so that the closing slide finishes before the drawer's state is
        // checked; every item is expected to close the drawer.
        AppDriver.settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity takes the intent off the queue, so each call sees only what this
        // pick started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void handle(String uri) {
        // A resolve entry for ACTION_VIEW of exactly this uri: once activity checking is on, this
        // link can be started and unregistered ones cannot.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void dailyReminderIsScheduledForTheNext8pm() throws Exception {
        launch();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(
                (AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must be in the future and at most one day ahead; together with 20:00, this
        // means the next 8 pm whatever the current time.
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void noReminderWhenDailyIsOff() throws Exception {
        // An alarm is set before the flag is cleared, so the empty list shows that launch cancels
        // an existing reminder, not just that it skips setting one. commit writes synchronously,
        // so the app reads false at start.
        AppUtils.scheduleDailyAlarm(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("is_daily", false).commit();
        launch();
        assertTrue(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().isEmpty());
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() throws Exception {
        launch();
        Intent chooser = pick(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + PACKAGE));

        assertEquals("market://details?id=" + PACKAGE, pick(R.id.nav_rate).getDataString());
        assertEquals(main.getString(R.string.moreAppsLink), pick(R.id.nav_more).getDataString());
        assertEquals(main.getString(R.string.privacyPolicyLink), pick(R.id.nav_privacy).getDataString());
        assertEquals(QuizActivity.class.getName(), pick(R.id.nav_quiz).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), pick(R.id.nav_about).getComponent().getClassName());

        // Nothing handles the market link: the web link is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registering only the web link makes it the one target that can be started.
        handle(main.getString(R.string.market_link2) + PACKAGE);
        assertEquals(main.getString(R.string.market_link2) + PACKAGE, pick(R.id.nav_rate).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksForARating() throws Exception {
        launch();
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.idle();
        // The first back press with the drawer open only closes the drawer and keeps the activity.
        main.onBackPressed();
        AppDriver.settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // With the drawer closed, back shows the rating dialog instead of leaving.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rating & Feedback", shadowOf(dialog).getTitle());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Rating opens the store page and keeps the app open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();   // rated once: back leaves
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitInTheRatingDialogClosesTheApp() throws Exception {
        launch();
        // Right after launch the drawer is closed, so back goes straight to the dialog, and its
        // Exit button finishes the activity.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(main.isFinishing());
    }
}
