/*
 * Holds one family member's id, name, SIP total and SIP scheme list, with a getter and setter for
 * each. Nothing here computes or checks any value.
 */
package com.SyraLor.model;

import com.SyraLor.model.response.SchemeDataModel;
import java.util.ArrayList;

/**
 * A member of the family with the total of his SIPs and their list.
 */
public class FamilyMamberModel {

    private String memberId;
    private String memberName;
    /**
     * Kept as text and not derived from mySipSchemeList, so whoever sets the list must also set
     * this total to match it.
     */
    private String singleMemberTotalSipAmount;
    /**
     * The getter returns the list itself, which is null until the setter is called.
     */
    private ArrayList<SchemeDataModel> mySipSchemeList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSingleMemberTotalSipAmount() {
        return singleMemberTotalSipAmount;
    }

    public void setSingleMemberTotalSipAmount(String singleMemberTotalSipAmount) {
        this.singleMemberTotalSipAmount = singleMemberTotalSipAmount;
    }

    public ArrayList<SchemeDataModel> getMySipSchemeList() {
        return mySipSchemeList;
    }

    public void setMySipSchemeList(ArrayList<SchemeDataModel> mySipSchemeList) {
        this.mySipSchemeList = mySipSchemeList;
    }
}
