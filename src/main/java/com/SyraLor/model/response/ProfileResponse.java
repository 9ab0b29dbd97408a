/*
 * Maps the profile reply through Gson into a status, a reason code and a list of person entries.
 * Each entry holds one person's party and contact ids, name, contact, tax and address details, two
 * flags and three transaction settings. Setters exist on the list and on a few entry fields, so
 * code can edit a parsed entry and put a changed list back. All other values change only through
 * parsing.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the profile request: the client first, then his family members.
 */
public class ProfileResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through here; null is accepted too.
     */
    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Serializable like its outer class, so one entry can be passed on through Java serialization.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * The key is partyId with a capital I, while the SIP report uses partyid, and Gson matches
         * keys exactly. partyId and contactId are primitive ints, so a missing key gives 0, not
         * null.
         */
        @SerializedName("partyId")
        @Expose
        private int partyId;
        @SerializedName("contactId")
        @Expose
        private int contactId;
        @SerializedName("salutation")
        @Expose
        private String salutation;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * dob and anniversaryDate are plain strings; this class neither checks nor parses their
         * format.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        @SerializedName("panNo")
        @Expose
        private String panNo;
        @SerializedName("taxStatus")
        @Expose
        private String taxStatus;
        @SerializedName("maritalStatus")
        @Expose
        private String maritalStatus;
        @SerializedName("anniversaryDate")
        @Expose
        private String anniversaryDate;
        @SerializedName("address1")
        @Expose
        private String address1;
        @SerializedName("address2")
        @Expose
        private String address2;
        @SerializedName("address3")
        @Expose
        private String address3;
        /**
         * iin and ucc are primitive booleans, so a missing key reads as false.
         */
        @SerializedName("iin")
        @Expose
        private boolean iin;
        @SerializedName("ucc")
        @Expose
        private boolean ucc;
        /**
         * allowedTxnAccess, allowedPlatform and defaultTxnEngine are read-only strings with no
         * fixed set of values here.
         */
        @SerializedName("allowedTxnAccess")
        @Expose
        private String allowedTxnAccess;
        @SerializedName("allowedPlatform")
        @Expose
        private String allowedPlatform;
        @SerializedName("defaultTxnEngine")
        @Expose
        private String defaultTxnEngine;
        @SerializedName("clientPhoto")
        @Expose
        private String clientPhoto;

        public int getPartyId() {
            return partyId;
        }

        public int getContactId() {
            return contactId;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Setters exist only for email, dob, maritalStatus, anniversaryDate and the three address
         * lines. Each one just replaces the stored string without checks, so null or empty values
         * are kept as given.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getPanNo() {
            return panNo;
        }

        public String getTaxStatus() {
            return taxStatus;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getAnniversaryDate() {
            return anniversaryDate;
        }

        public void setAnniversaryDate(String anniversaryDate) {
            this.anniversaryDate = anniversaryDate;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getAddress3() {
            return address3;
        }

        public void setAddress3(String address3) {
            this.address3 = address3;
        }

        public boolean isIin() {
            return iin;
        }

        public boolean isUcc() {
            return ucc;
        }

        public String getAllowedTxnAccess() {
            return allowedTxnAccess;
        }

        public String getAllowedPlatform() {
            return allowedPlatform;
        }

        public String getDefaultTxnEngine() {
            return defaultTxnEngine;
        }

        public String getClientPhoto() {
            return clientPhoto;
        }
    }
}
