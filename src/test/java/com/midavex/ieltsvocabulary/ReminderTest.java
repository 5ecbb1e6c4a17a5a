/*
 * Follows the reminder from alarm to screen: the alarm's broadcast posts a notification, and
 * tapping it opens a relay activity that starts the splash only when no app screen is started.
 * Also checks that the splash passes INDEX and FROM_NOTIF on to the main screen after two seconds,
 * and that a LINK extra sends both the push activity and the splash to a store page.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The daily reminder, push links and what the splash hands on. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void reminderNotificationOpensTheSplashOnlyWhenTheAppIsNotShowing() throws Exception {
        ActivityController<MainActivity> main = AppDriver.launch();
        Context app = main.get().getApplicationContext();
        // Sends the alarm's PendingIntent as the alarm manager would at 8 pm; idle delivers it so
        // that the notification is posted.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().get(0).operation.send();
        AppDriver.idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("tsa_channel", notification.getChannelId());
        assertEquals(app.getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notif_message), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The saved intent behind the notification's tap PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmNotification.class.getName(), tap.getComponent().getClassName());

        // Built with create only, so it never reaches onStart and does not count itself. The main
        // screen is still started, so this activity should start nothing and finish.
        AlarmNotification shown = Robolectric.buildActivity(AlarmNotification.class, tap).create().get();
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertTrue(shown.isFinishing());

        // Stopping the main screen brings the started count back to zero, so the same tap now goes
        // to the splash.
        main.pause().stop();
        AlarmNotification hidden = Robolectric.buildActivity(AlarmNotification.class, tap).create().get();
        Intent splash = shadowOf(hidden).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(0, splash.getIntExtra("INDEX", -1));
        assertTrue(splash.getBooleanExtra("FROM_NOTIF", false));
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void splashHandsIndexAndNotificationFlagOnAfterTwoSeconds() {
        Intent intent = new Intent().putExtra("INDEX", 2).putExtra("FROM_NOTIF", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Nothing has started at 1.9 s; the next 100 ms reach 2 s, and the main screen is started.
        AppDriver.idleFor(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppDriver.idleFor(100);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("INDEX", 0));
        assertTrue(main.getBooleanExtra("FROM_NOTIF", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushAndSplashOpenTheStorePageOfTheirLink() {
        Intent link = new Intent().putExtra("LINK", "some.package");
        ActivityController<PushNotification> push = Robolectric.buildActivity(PushNotification.class, link).setup();
        assertEquals("market://details?id=some.package",
                shadowOf(push.get()).getNextStartedActivity().getDataString());
        // The push activity is expected to be finishing once it has opened the link.
        push.pause();
        assertTrue(push.get().isFinishing());

        // Without a LINK extra, nothing is started.
        assertNull(shadowOf(Robolectric.buildActivity(PushNotification.class).setup().get())
                .getNextStartedActivity());

        // This is checked right after setup with no idling, so the store page must open at once
        // rather than after the splash delay.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertEquals("market://details?id=some.package",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
