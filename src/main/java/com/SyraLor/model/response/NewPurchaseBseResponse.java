/*
 * Carries the reply to a new-purchase request as a status string, an integer result and a
 * reason-code string, each filled by Gson from the matching JSON key.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPurchaseBseResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A primitive int, so a missing key or JSON null leaves it at 0. A returned 0 therefore cannot
     * be told apart from an absent value.
     */
    @SerializedName("responseObject")
    @Expose
    private int responseObject;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(int responseObject) {
        this.responseObject = responseObject;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

}
