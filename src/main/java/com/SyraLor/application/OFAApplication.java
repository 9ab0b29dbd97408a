/*
 * Keeps the session values in fields of the single Application object, which onCreate publishes
 * through the static getInstance so any class can reach them. onCreate also creates the
 * LocalBroadcastManager and fills the marital status map. The values live only in memory and start
 * empty or zero until the screens set them.
 */
package com.SyraLor.application;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.SyraLor.model.response.SchemeInvestorData;
import com.SyraLor.model.response.TermsAndConditionResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Application object: holds the signed-in client's session values that every screen reads.
 */
public class OFAApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance must not be called before the application has been
     * created.
     */
    private static OFAApplication instance;
    private LocalBroadcastManager broadcastManager;
    private String strToken;
    /**
     * Zero until setContactId is called, as partyId is until setPartyId.
     */
    private int contactId;
    private int partyId;
    private boolean isAppBackground;
    private String strEmailId;
    private boolean contactHasIin;
    private boolean contactHasUcc;
    private String[] clientAllowedTxnAccess;
    private String[] clientAllowedPlatformEngin;
    private String clientDefaultEngin;
    private String strUserName;
    private String nameWithSalutation;
    /**
     * Final and handed out by getMemberNameHashMap itself, so callers fill and clear it in place;
     * being a HashMap it has no order.
     */
    private final Map<Integer, String> memberNameHashMap = new HashMap<>();
    /**
     * A LinkedHashMap, so iteration follows the order of the put calls in onCreate, which the
     * spinner relies on; a HashMap would not keep that order.
     */
    private final Map<Integer, String> maritalStatus = new LinkedHashMap<>();
    private TermsAndConditionResponse termsAndConditionResponse;
    private SchemeInvestorData globalSchemeInvestorData;

    public static OFAApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate so that anything reached from the lines below can already use
        // getInstance.
        instance = this;
        // Created once here, so getBroadcastManager returns null before onCreate.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // the profile's spinner lists these in this order: a placeholder, then codes 13001 to 13004
        maritalStatus.put(0, "Select");
        maritalStatus.put(13001, "Single");
        maritalStatus.put(13002, "Married");
        maritalStatus.put(13003, "Divorced");
        maritalStatus.put(13004, "Widowed");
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

    /** Nothing in this app loads notifications. */
    public Object getNotificationData() {
        return null;
    }

    /** Nothing in this app loads notifications, so none is unread. */
    public int getUnreadNotificaitonCount() {
        return 0;
    }

    public void setStrEmailId(String strEmailId) {
        this.strEmailId = strEmailId;
    }

    public void setContactHasIin(boolean contactHasIin) {
        this.contactHasIin = contactHasIin;
    }

    public void setContactHasUcc(boolean contactHasUcc) {
        this.contactHasUcc = contactHasUcc;
    }

    public void setClientAllowedTxnAccess(String[] clientAllowedTxnAccess) {
        this.clientAllowedTxnAccess = clientAllowedTxnAccess;
    }

    public void setClientAllowedPlatformEngin(String[] clientAllowedPlatformEngin) {
        this.clientAllowedPlatformEngin = clientAllowedPlatformEngin;
    }

    public void setClientDefaultEngin(String clientDefaultEngin) {
        this.clientDefaultEngin = clientDefaultEngin;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public void setNameWithSalutation(String nameWithSalutation) {
        this.nameWithSalutation = nameWithSalutation;
    }

    /** The family members' names by contact id. */
    public Map<Integer, String> getMemberNameHashMap() {
        return memberNameHashMap;
    }

    /** The marital statuses by code, in the order the profile's spinner lists them. */
    public Map<Integer, String> getMaritalStatus() {
        return maritalStatus;
    }

    public TermsAndConditionResponse getTermsAndConditionResponse() {
        return termsAndConditionResponse;
    }

    public void setTermsAndConditionResponse(TermsAndConditionResponse termsAndConditionResponse) {
        this.termsAndConditionResponse = termsAndConditionResponse;
    }

    /** The scheme the scheme detail screen shows. */
    public SchemeInvestorData getGlobalSchemeInvestorData() {
        return globalSchemeInvestorData;
    }

    public void setGlobalSchemeInvestorData(SchemeInvestorData globalSchemeInvestorData) {
        this.globalSchemeInvestorData = globalSchemeInvestorData;
    }
}
