package com.SyraLor.application;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Application object: holds the signed-in client's session values that every screen reads.
 */
public class OFAApplication extends Application {
    private static OFAApplication instance;
    private LocalBroadcastManager broadcastManager;
    private String strToken;
    private int contactId;
    private int partyId;
    private boolean isAppBackground;

    public static OFAApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    public LocalBroadcastManager getBroadcastManager() {
        return broadcastManager;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setIsAppBackground(boolean isAppBackground) {
        this.isAppBackground = isAppBackground;
    }

    /** Nothing in this app loads notifications, so none is unread. */
    public int getUnreadNotificaitonCount() {
        return 0;
    }
}
