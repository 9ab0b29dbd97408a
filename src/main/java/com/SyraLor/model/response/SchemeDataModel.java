/*
 * Holds one SIP row for display. None of its fields carry Gson annotations, and setters fill it.
 * Most fields mirror the SIP report rows, while sipdeductionDate, selected, member_name,
 * formattedCurrentDate and scheme_status add display state. The class stores whatever strings it
 * is given and formats nothing itself. It is Serializable, so a filled row can pass through Java
 * serialization.
 */
package com.SyraLor.model.response;

import java.io.Serializable;

/**
 * One SIP of a member as My SIP shows it: dates as "dd MMM yyyy" and its status.
 */
public class SchemeDataModel implements Serializable {

    /**
     * A fresh instance has every String null and selected false until the setters run, since no
     * constructor sets anything.
     */
    private String schemeName;
    private String sipamount;
    /**
     * Has no counterpart in the SIP report rows; only setSipdeductionDate sets it.
     */
    private String sipdeductionDate;
    private String averageSIPAmount;
    private String foliono;
    private String startDate;
    private String endDate;
    private String clientFreq;
    private String manufactureriD;
    private String debitDay;
    private String debitDate;
    private boolean selected;
    /**
     * member_name and scheme_status use underscores, and their accessors keep that spelling, so a
     * rename must cover both the field and its methods.
     */
    private String member_name;
    private String formattedCurrentDate;
    private String ceasedDate;
    /**
     * Free text; nothing here limits it to fixed values or ties it to ceasedDate.
     */
    private String scheme_status;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSipamount() {
        return sipamount;
    }

    public void setSipamount(String sipamount) {
        this.sipamount = sipamount;
    }

    public String getSipdeductionDate() {
        return sipdeductionDate;
    }

    public void setSipdeductionDate(String sipdeductionDate) {
        this.sipdeductionDate = sipdeductionDate;
    }

    public String getAverageSIPAmount() {
        return averageSIPAmount;
    }

    public void setAverageSIPAmount(String averageSIPAmount) {
        this.averageSIPAmount = averageSIPAmount;
    }

    public String getFoliono() {
        return foliono;
    }

    public void setFoliono(String foliono) {
        this.foliono = foliono;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getClientFreq() {
        return clientFreq;
    }

    public void setClientFreq(String clientFreq) {
        this.clientFreq = clientFreq;
    }

    public String getManufactureriD() {
        return manufactureriD;
    }

    public void setManufactureriD(String manufactureriD) {
        this.manufactureriD = manufactureriD;
    }

    public String getDebitDay() {
        return debitDay;
    }

    public void setDebitDay(String debitDay) {
        this.debitDay = debitDay;
    }

    public void setDebitDate(String debitDate) {
        this.debitDate = debitDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setFormattedCurrentDate(String formattedCurrentDate) {
        this.formattedCurrentDate = formattedCurrentDate;
    }

    public String getCeasedDate() {
        return ceasedDate;
    }

    public void setCeasedDate(String ceasedDate) {
        this.ceasedDate = ceasedDate;
    }

    public String getScheme_status() {
        return scheme_status;
    }

    public void setScheme_status(String scheme_status) {
        this.scheme_status = scheme_status;
    }
}
