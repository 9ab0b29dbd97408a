package com.SyraLor.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.SyraLor.application.OFAApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers the screens share.
 */
public class Utils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The value in the output format, or the value unchanged when it does not parse in the input
     * format.
     */
    public static String convertDateFormat(String inFormat, String outFormat, String value) {
        try {
            Date date = new SimpleDateFormat(inFormat).parse(value);
            return new SimpleDateFormat(outFormat).format(date);
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }

    public static String getStringFromMilli(String format, long millis) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /** An amount with thousands separators and two decimals, e.g. "12500.0" gives "12,500.00". */
    public static String convertValueToDecimal(String value) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /** Tells analytics which screen was shown and for how many seconds, from its start time in milliseconds. */
    public static void logAnalyticsEvent(Activity activity, String screenId, String startTimeMillis) {
        Bundle params = new Bundle();
        params.putString("screen_id", screenId);
        params.putLong("seconds", (System.currentTimeMillis() - Long.parseLong(startTimeMillis)) / 1000);
        FirebaseAnalytics.getInstance(activity).logEvent("screen_time", params);
    }

    public static void showAToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
