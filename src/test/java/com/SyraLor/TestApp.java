package com.SyraLor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SyraLor.application.OFAApplication;
import com.SyraLor.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the runner and the tests share: the backend stand-in, the sample client's sign-in, waiting for replies. */
public final class TestApp {
    /** The sample client of stubs/backend/data.json. */
    public static final int CONTACT_ID = 1001;
    /**
     * These ids must match the sample client in the stub data.
     */
    public static final int PARTY_ID = 5001;

    private TestApp() {
    }

    /** Starts a fresh backend stand-in and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = BackendServer.start();
        System.setProperty("BASE_URL", backend.baseUrl());
        return backend;
    }

    /** Keeps the sample client's ids where the app's sign-in keeps them. */
    public static void signIn() {
        OFAApplication.getInstance().setContactId(CONTACT_ID);
        OFAApplication.getInstance().setPartyId(PARTY_ID);
    }

    /** Idles the main looper until the condition holds or ten seconds pass; returns whether it held. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, and a last check may run up to one idle pass after it.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Runs the queued main-thread tasks so that replies posted from other threads are
            // handled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as not yet.
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            // The sleep leaves other threads time to post their replies.
            Thread.sleep(10);
        }
        return false;
    }

    /** Idles the main looper for the given time, so that replies and animations end. */
    public static void idleFor(long millis) throws Exception {
        // Always waits the full time, even when nothing is queued.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The texts of the shown text views under the given view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks ancestors and attachment, so a hidden view's whole subtree is left
        // out.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit texts count too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Parent before children, depth first, so the order follows the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
