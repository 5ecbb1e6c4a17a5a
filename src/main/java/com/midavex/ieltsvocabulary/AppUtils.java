/*
 * Holds static helpers and shared static state for the app. loadStrings fills the public string
 * fields from resources, so they stay empty until it runs. scheduleDailyAlarm and cancelAlarm
 * build the same broadcast PendingIntent to AlarmReceiver with alarmRequestCode, which lets the
 * cancel find the alarm that scheduling registered, and getNextAlarmTime supplies the first
 * trigger time. refreshFragment commits a detach and attach, using tabTransaction when one is
 * stored and clearing it once committed. The other helpers open the store, show a centered toast
 * and check connectivity.
 */
package com.midavex.ieltsvocabulary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.Toast;

import com.midavex.helper.AlarmReceiver;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.Calendar;

public class AppUtils {

    /**
     * Empty until loadStrings assigns them, so any code that reads them earlier gets empty
     * strings.
     */
    public static String
            shareSubject = "",
            shareMessage = "",
            marketLink = "",
            webLink = "",
            moreAppsLink = "",
            privacyPolicyLink = "",
            notifMessage = "",
            notifTitle = "";

    /**
     * Shared by scheduleDailyAlarm and cancelAlarm so both build the same PendingIntent.
     */
    public static int alarmRequestCode = 1010;
    public static int defaultRequestCode = 1212;

    /**
     * Returns today at 20:00 (HOUR 8 with AM_PM set to PM), or tomorrow at 20:00 if that moment
     * has already passed; for example, called at 21:30 it adds INTERVAL_DAY to today's 20:00.
     */
    public static Calendar getNextAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }

    /**
     * When refreshFragment commits this exact transaction it sets the field back to null, because
     * a transaction can be committed only once.
     */
    public static FragmentTransaction tabTransaction;

    public static void cancelAlarm(Context context) {
        // create a pending intent to issue a BroadcastReceiver
        // that will receive and process the alarm
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The component, request code and flag are the same as in scheduleDailyAlarm, so this
        // resolves to the PendingIntent the alarm was set with.
        PendingIntent sender = PendingIntent.getBroadcast(
                context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // remove any alarms previously registered
        alarmManager.cancel(sender);
        // also cancel on the PendingIntent itself
        sender.cancel();
    }

    /**
     * Tries the market: URI first; if no activity can handle it, the ActivityNotFoundException
     * leads to the web store URL instead.
     */
    public static void openAppStore(Context context, String appPackageName) {
        String link1 = "market://details?id=" + appPackageName;
        String link2 = "http://play.google.com/store/apps/details?id=" + appPackageName;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link1)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link2)));
        }
    }

    /**
     * Rebuilds the fragment's views, and so its list. A page shown before any tab selection, or
     * after the stored transaction was committed, gets a fresh one from its own manager. The commit
     * is asynchronous, so it runs after the pager's own pending add of the fragment.
     */
    public static void refreshFragment(Fragment fragment, FragmentTransaction transaction) {
        if (transaction == null) {
            transaction = fragment.getFragmentManager().beginTransaction();
        }
        transaction.detach(fragment);
        transaction.attach(fragment);
        transaction.commit();
        if (transaction == AppUtils.tabTransaction) {
            AppUtils.tabTransaction = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns false when the connectivity service is unavailable, when there is no active network,
     * or when that network is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo =
                connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void scheduleDailyAlarm(Context context) {
        Calendar nextAlarmTime = getNextAlarmTime();
        // create a pending intent to issue a BroadcastReceiver
        // that will receive and process the alarm
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Because the intent and request code match, a repeat call replaces the earlier repeating
        // alarm rather than adding a second one.
        PendingIntent sender = PendingIntent.getBroadcast(
                context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // alarms are set in UTC time
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                nextAlarmTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    /**
     * Must run before anything reads the static fields above; the share message and both store
     * links end with this app's package name.
     */
    public static void loadStrings(Context context) {
        shareSubject = context.getResources().getString(R.string.share_subject);
        shareMessage = context.getResources().getString(R.string.share_message) + context.getPackageName();
        marketLink = context.getResources().getString(R.string.market_link1) + context.getPackageName();
        webLink = context.getResources().getString(R.string.market_link2) + context.getPackageName();
        moreAppsLink = context.getResources().getString(R.string.moreAppsLink);
        privacyPolicyLink = context.getResources().getString(R.string.privacyPolicyLink);
        notifMessage = context.getResources().getString(R.string.notif_message);
        notifTitle = context.getResources().getString(R.string.notif_title);
        context.getResources().getString(R.string.notifDialogTitle);
    }
}
