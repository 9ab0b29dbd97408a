/*
 * Maps the act-now reply through Gson into a status, a reason code and a list of pending
 * transactions.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the act-now request.
 */
public class ActionableActNowResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null when the key is absent; unlike its elements, this class is not Serializable.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ActionableResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public List<ActionableResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
