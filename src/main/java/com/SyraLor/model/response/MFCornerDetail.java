/*
 * Holds the parsed reply for a single mutual-fund detail request: an outer envelope with a status,
 * a reason code, an untyped list slot and one typed ResponseObject. Gson fills the objects from
 * JSON through the @SerializedName keys, and callers then read them through the getters. Nearly
 * every figure in ResponseObject is kept as the text it arrived as; fundSize is the one numeric
 * field. No value is checked, derived or computed here, so any rule about the values belongs to
 * the callers.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MFCornerDetail implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string stays a String, a
     * number becomes a Double (101 is read as 101.0), and a JSON object becomes a map. Callers
     * must check the runtime type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * The typed payload is null when the key is absent or sent as JSON null. Check
     * getResponseObject() before reading any nested field.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObject responseObject;
    /**
     * Untyped, so a JSON array here arrives as a List of generic values (maps, Strings, Doubles),
     * not as ResponseObject instances.
     */
    @SerializedName("responseListObject")
    @Expose
    private Object responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObject responseObject) {
        this.responseObject = responseObject;
    }

    public Object getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to an enclosing
     * MFCornerDetail. Java serialization writes that enclosing object too, which is why the outer
     * class must also be Serializable.
     */
    public class ResponseObject implements Serializable{

        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("schemeCode")
        @Expose
        private String schemeCode;
        @SerializedName("fundManager")
        @Expose
        private String fundManager;
        @SerializedName("plan")
        @Expose
        private String plan;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("risk")
        @Expose
        private String risk;
        /**
         * NAV and its date are kept as text exactly as sent. Any arithmetic or date handling needs
         * parsing first, and that parsing fails on null or blank values.
         */
        @SerializedName("nav")
        @Expose
        private String nav;
        @SerializedName("navAsOnDate")
        @Expose
        private String navAsOnDate;
        /**
         * This is the only numeric field, and it is a boxed Double. It stays null when the key is
         * missing, and unboxing null into a double throws NullPointerException.
         */
        @SerializedName("fundSize")
        @Expose
        private Double fundSize;
        /**
         * The current value, invested value, gain/loss and its percentage are stored independently
         * as strings. Nothing here checks that gainLoss equals currentValue minus investValue, so
         * callers get only what the server computed.
         */
        @SerializedName("currentValue")
        @Expose
        private String currentValue;
        @SerializedName("investValue")
        @Expose
        private String investValue;
        @SerializedName("gainLoss")
        @Expose
        private String gainLoss;
        @SerializedName("gainLossPercentage")
        @Expose
        private String gainLossPercentage;
        @SerializedName("unit")
        @Expose
        private String unit;
        @SerializedName("exitLoad")
        @Expose
        private String exitLoad;
        @SerializedName("investmentStrategy")
        @Expose
        private String investmentStrategy;
        /**
         * Scheme and benchmark returns for 1, 3 and 5 years are plain strings with no numeric type
         * or unit attached. Comparing a scheme with its benchmark requires parsing both.
         */
        @SerializedName("scheme1yrReturn")
        @Expose
        private String scheme1yrReturn;
        @SerializedName("scheme3yrReturn")
        @Expose
        private String scheme3yrReturn;
        @SerializedName("scheme5yrReturn")
        @Expose
        private String scheme5yrReturn;
        @SerializedName("benchMark1yrReturn")
        @Expose
        private String benchMark1yrReturn;
        @SerializedName("benchMark3yrReturn")
        @Expose
        private String benchMark3yrReturn;
        @SerializedName("benchMark5yrReturn")
        @Expose
        private String benchMark5yrReturn;
        @SerializedName("ofaRationale")
        @Expose
        private String ofaRationale;

        /**
         * These two fields have no annotations. A default Gson still maps them by field name
         * ("asOnDate", "benchMarkName"), but a Gson built with
         * excludeFieldsWithoutExposeAnnotation skips them on read and write. In that case they
         * stay null unless set through their setters.
         */
        private String asOnDate;
        private String benchMarkName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public void setSchemeCode(String schemeCode) {
            this.schemeCode = schemeCode;
        }

        public String getFundManager() {
            return fundManager;
        }

        public void setFundManager(String fundManager) {
            this.fundManager = fundManager;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        public String getRisk() {
            return risk;
        }

        public void setRisk(String risk) {
            this.risk = risk;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getNavAsOnDate() {
            return navAsOnDate;
        }

        public void setNavAsOnDate(String navAsOnDate) {
            this.navAsOnDate = navAsOnDate;
        }

        /**
         * Returns the boxed value, which may be null. Use a null check rather than assigning it
         * directly to a primitive double.
         */
        public Double getFundSize() {
            return fundSize;
        }

        public void setFundSize(Double fundSize) {
            this.fundSize = fundSize;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public String getInvestValue() {
            return investValue;
        }

        public void setInvestValue(String investValue) {
            this.investValue = investValue;
        }

        public String getGainLoss() {
            return gainLoss;
        }

        public void setGainLoss(String gainLoss) {
            this.gainLoss = gainLoss;
        }

        public String getGainLossPercentage() {
            return gainLossPercentage;
        }

        public void setGainLossPercentage(String gainLossPercentage) {
            this.gainLossPercentage = gainLossPercentage;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getExitLoad() {
            return exitLoad;
        }

        public void setExitLoad(String exitLoad) {
            this.exitLoad = exitLoad;
        }

        public String getInvestmentStrategy() {
            return investmentStrategy;
        }

        public void setInvestmentStrategy(String investmentStrategy) {
            this.investmentStrategy = investmentStrategy;
        }

        public String getScheme1yrReturn() {
            return scheme1yrReturn;
        }

        public void setScheme1yrReturn(String scheme1yrReturn) {
            this.scheme1yrReturn = scheme1yrReturn;
        }

        public String getScheme3yrReturn() {
            return scheme3yrReturn;
        }

        public void setScheme3yrReturn(String scheme3yrReturn) {
            this.scheme3yrReturn = scheme3yrReturn;
        }

        public String getScheme5yrReturn() {
            return scheme5yrReturn;
        }

        public void setScheme5yrReturn(String scheme5yrReturn) {
            this.scheme5yrReturn = scheme5yrReturn;
        }

        public String getBenchMark1yrReturn() {
            return benchMark1yrReturn;
        }

        public void setBenchMark1yrReturn(String benchMark1yrReturn) {
            this.benchMark1yrReturn = benchMark1yrReturn;
        }

        public String getBenchMark3yrReturn() {
            return benchMark3yrReturn;
        }

        public void setBenchMark3yrReturn(String benchMark3yrReturn) {
            this.benchMark3yrReturn = benchMark3yrReturn;
        }

        public String getBenchMark5yrReturn() {
            return benchMark5yrReturn;
        }

        public void setBenchMark5yrReturn(String benchMark5yrReturn) {
            this.benchMark5yrReturn = benchMark5yrReturn;
        }

        public String getOfaRationale() {
            return ofaRationale;
        }

        public void setOfaRationale(String ofaRationale) {
            this.ofaRationale = ofaRationale;
        }

        public String getAsOnDate() {
            return asOnDate;
        }

        public void setAsOnDate(String asOnDate) {
            this.asOnDate = asOnDate;
        }

        public String getBenchMarkName() {
            return benchMarkName;
        }

        public void setBenchMarkName(String benchMarkName) {
            this.benchMarkName = benchMarkName;
        }
    }

}
