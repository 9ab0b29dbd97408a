package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the terms-and-conditions request; its first value is the base URL of the clients' photos.
 */
public class TermsAndConditionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is missing. Reading the first value needs a non-null, non-empty list, or
     * get(0) throws.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObjectBean {

        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }
    }
}
