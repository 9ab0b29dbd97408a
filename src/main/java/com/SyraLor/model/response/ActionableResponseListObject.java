/*
 * Maps one pending transaction from the act-now reply through Gson; DBActNowDetail extends it
 * without adding fields, so both share these getters.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A transaction that waits for the client's action.
 */
public class ActionableResponseListObject implements Serializable {

    /**
     * A primitive int, so a missing key gives 0, which cannot be told from a real id of 0.
     */
    @SerializedName("onlineChildTrxnRegisterId")
    @Expose
    private int onlineChildTrxnRegisterId;
    @SerializedName("investorName")
    @Expose
    private String investorName;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    @SerializedName("trxnType")
    @Expose
    private String trxnType;
    /**
     * Kept as text; Gson fills it from a JSON string or number alike, so it must be parsed before
     * any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("trxnDate")
    @Expose
    private String trxnDate;

    public int getOnlineChildTrxnRegisterId() {
        return onlineChildTrxnRegisterId;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getTrxnType() {
        return trxnType;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrxnDate() {
        return trxnDate;
    }
}
