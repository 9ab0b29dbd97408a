/*
 * Carries the profile fields that GetProfile's counterpart, the UpdateProfile endpoint, receives,
 * with Gson writing each under its SerializedName key. Every value is a string passed through
 * unchanged, with no format check on dates, email or status. Fields never set stay null and are
 * left out of the JSON.
 */
package com.SyraLor.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to update a family member's profile.
 */
public class UpdateProfile {

    /**
     * Has a setter but no getter, so the id can only be read through the JSON it produces.
     */
    @SerializedName("contactId")
    @Expose
    private String contactId;
    /**
     * Kept as text in whatever format the caller chose, as is anniversaryDate.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The address travels as three separate lines, address1 to address3, each optional.
     */
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("address3")
    @Expose
    private String address3;
    @SerializedName("anniversaryDate")
    @Expose
    private String anniversaryDate;
    /**
     * Sent as the string given, with nothing here checking it against a list of allowed values.
     */
    @SerializedName("maritalStatus")
    @Expose
    private String maritalStatus;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
