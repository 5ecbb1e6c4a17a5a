/*
 * Posts a reminder notification each time the broadcast arrives. On Android 8.0 and later it first
 * registers the tsa_channel channel the notification is built against, then builds a notification
 * with title and text from AppUtils whose tap opens AlarmNotification.
 */
package com.midavex.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.midavex.ieltsvocabulary.AlarmNotification;
import com.midavex.ieltsvocabulary.AppUtils;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class AlarmReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because showNotification reads it instead of taking a parameter.
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }
        showNotification();
    }

    private void showNotification() {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent activityIntent = new Intent(context, AlarmNotification.class);
        // NEW_TASK is required to start an activity from a receiver context, and
        // EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent apps list.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // ONE_SHOT lets the intent fire once; UPDATE_CURRENT refreshes an existing matching
        // PendingIntent with this intent's extras.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, AppUtils.defaultRequestCode, activityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the one created in createNotificationChannel; on Android 8.0
        // and later the channel's settings govern the sound rather than setSound.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "tsa_channel")
                        .setContentTitle(AppUtils.notifTitle)
                        .setContentText(AppUtils.notifMessage)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);

        Notification notification = mBuilder.build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Uses the same fixed id for every alarm, so a new notification replaces one still
            // showing.
            mNotificationManager.notify(AppUtils.defaultRequestCode, notification);
        }
    }

    private void createNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no second one, so running this on every
        // broadcast still leaves a single channel.
        NotificationChannel ch = new NotificationChannel("tsa_channel", "brightleaf", NotificationManager.IMPORTANCE_DEFAULT);
        ch.setDescription("Brightleaf Alarm");
        ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(ch);
        }
    }
}
