package com.SyraLor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.SyraLor.application.OFAApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers the screens share.
 */
public class Utils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The value in the output format, or the value unchanged when it does not parse in the input
     * format.
     */
    public static String convertDateFormat(String inFormat, String outFormat, String value) {
        try {
            // Each call makes its own formatters in the default locale. parse may stop before the
            // end of the value, and lenient parsing rolls over a day such as 31 of February.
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
            // Uses the default locale's separators and rounds half even. "1234.5" gives
            // "1,234.50", while an empty string fails to parse and comes back unchanged.
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /** Tells analytics which screen was shown and for how many seconds, from its start time in milliseconds. */
    public static void logAnalyticsEvent(Activity activity, String screenId, String startTimeMillis) {
        Bundle params = new Bundle();
        params.putString("screen_id", screenId);
        // startTimeMillis must parse as a long, or this throws. Division drops the part second, so
        // 2,999 ms counts as 2.
        params.putLong("seconds", (System.currentTimeMillis() - Long.parseLong(startTimeMillis)) / 1000);
        FirebaseAnalytics.getInstance(activity).logEvent("screen_time", params);
    }

    public static void showAToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether an su binary, or the app that grants it, stands in one of the usual paths. */
    public static boolean isDeviceRooted() {
        for (String path : SU_PATHS) {
            // One path found is enough.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Tells the user that the app does not run on a rooted device, then closes it. */
    public static void showAlertDialogAndExitApp(final Activity activity) {
        // Not cancelable, so back or a tap outside cannot dismiss it without closing the app.
        new AlertDialog.Builder(activity)
                .setTitle("Rooted device")
                .setMessage("This app does not run on a rooted device.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes this activity and all those below it in its task.
                        activity.finishAffinity();
                    }
                })
                .show();
    }

    public static void addExceptionLog(String tag, Exception exception, Object extra) {
        Log.e(tag, String.valueOf(extra), exception);
    }

    /** The parts of the value between the separators; none for a null value. */
    public static String[] splietString(String value, String separator) {
        // The separator is a regular expression, so "." or "|" need escaping. Trailing empty parts
        // are dropped: "a,b,," gives two parts.
        return value == null ? new String[0] : value.split(separator);
    }

    public static void makeItDropDown(Activity activity, Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** The date the value gives in the format, or null when it does not parse. */
    public static Date getDateFromString(String format, String value) {
        try {
            return new SimpleDateFormat(format).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static void showKeyboardForcefully(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so a keyboard already shown gets hidden.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide from.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the page at the URL in the app, under the given title. */
    public static void openWebPage(String url, Activity activity, String title) {
        WebView page = new WebView(activity);
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(url);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(page)
                .setPositiveButton("Close", null)
                .show();
    }

    /** The names with repeated or trailing commas dropped, e.g. "A,, B," gives "A, B". */
    public static String removeMultipleComma(String value) {
        // "A,, B," becomes "A, B, " after the first replace, then the second drops the leading or
        // trailing ", ", giving "A, B".
        return value == null ? null : value.replaceAll("\\s*(,\\s*)+", ", ").replaceAll("^, |, $", "").trim();
    }

    public static String getTwoDecimalValue(double value) {
        // The default locale may write a comma as the decimal mark.
        return String.format("%.2f", value);
    }
}
