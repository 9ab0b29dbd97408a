/*
 * Maps a profile update reply through Gson into a status, a reason code and a nested object
 * holding one message.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a profile update; its responseObject carries the message to show.
 */
public class UpdateProfileResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Null when the reply has no responseObject, so check it before calling getMessage.
     */
    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public static class ResponseObjectBean {

        /**
         * Null when the key is absent.
         */
        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
