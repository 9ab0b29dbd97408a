/*
 * Gson sends each field under its SerializedName key, all of them as strings, even the id and the
 * day count. Unset fields stay null, and Gson leaves null fields out of the JSON by default.
 */
package com.SyraLor.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for the client's transactions that wait for action.
 */
public class ActionableActNow {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;
    @SerializedName("noofDays")
    @Expose
    private String noofDays;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }

    public void setNoofDays(String noofDays) {
        this.noofDays = noofDays;
    }
}
