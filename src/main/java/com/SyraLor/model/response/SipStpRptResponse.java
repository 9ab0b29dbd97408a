/*
 * Maps only the status of the SIP/STP report reply; Gson skips any other JSON keys, as no field
 * matches them.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to the SIP/STP report request.
 */
public class SipStpRptResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
