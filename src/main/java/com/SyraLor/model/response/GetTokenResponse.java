/*
 * Holds the token reply from Gson: a status, a reason code and a responseObject that is a bare
 * string rather than a nested object.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseObject")
    @Expose
    private String responseObject;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;

    public String getStatus() {
        return status;
    }

    /**
     * Unlike the getter-only replies, every field here has a setter, so a parsed reply can be
     * changed or one can be built by hand.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(String responseObject) {
        this.responseObject = responseObject;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
}
