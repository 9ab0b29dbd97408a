/*
 * Gson sends contactId and lastSyncDateTime as strings under these keys. A field that is never set
 * stays null, and Gson's default configuration leaves it out of the request.
 */
package com.SyraLor.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for the recommendations of a contact.
 */
public class IINRequest {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
