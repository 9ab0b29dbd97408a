/*
 * Maps the scheme detail reply through Gson into a status, a reason code and one
 * SchemeInvestorData object.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the scheme detail request.
 */
public class SchemeDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null when the key is absent or JSON null.
     */
    @SerializedName("responseObject")
    @Expose
    private SchemeInvestorData responseObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public SchemeInvestorData getResponseObject() {
        return responseObject;
    }
}
