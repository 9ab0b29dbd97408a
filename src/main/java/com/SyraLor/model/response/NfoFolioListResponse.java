/*
 * Models a folio-list reply with the same JSON keys as the NFO AMC row, held in a status string
 * and a List of inner row objects filled by Gson. Unlike that row, only folioNo and amcId are
 * typed as String here; every other row field is Object. Gson therefore keeps each of those values
 * in whatever generic form the JSON gave it. Callers usually read the folio number and AMC id and
 * must type-check anything else before use.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NfoFolioListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the key is missing or sent as JSON null, so guard before looping. An empty
     * JSON array yields an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * A non-static inner class, so Java serialization of a row also carries the enclosing
     * NfoFolioListResponse.
     */
    public class ResponseListObject implements Serializable {

        /**
         * Typed String, so Gson reads a numeric JSON folio such as 12345 as the text "12345". This
         * keeps it usable as a key for lookups.
         */
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        /**
         * Object-typed fields keep Gson's generic form: a number such as 12345 becomes the Double
         * 12345.0, whose toString() is "12345.0", not "12345". Strings stay Strings, and nested
         * objects become maps.
         */
        @SerializedName("partyIINId")
        @Expose
        private Object partyIINId;
        /**
         * Typed String like folioNo, so a numeric AMC id is kept as its text and compares
         * consistently with ids held elsewhere as Strings.
         */
        @SerializedName("amcId")
        @Expose
        private String amcId;
        @SerializedName("partyId")
        @Expose
        private Object partyId;
        @SerializedName("amcName")
        @Expose
        private Object amcName;
        @SerializedName("buId")
        @Expose
        private Object buId;
        @SerializedName("createdDate")
        @Expose
        private Object createdDate;
        @SerializedName("createdBy")
        @Expose
        private Object createdBy;
        @SerializedName("lastModifiedDate")
        @Expose
        private Object lastModifiedDate;
        @SerializedName("lastModifiedBy")
        @Expose
        private Object lastModifiedBy;
        @SerializedName("uniqueNo")
        @Expose
        private Object uniqueNo;
        @SerializedName("startDate")
        @Expose
        private Object startDate;
        @SerializedName("endDate")
        @Expose
        private Object endDate;
        @SerializedName("purchaseCutOffTime")
        @Expose
        private Object purchaseCutOffTime;
        @SerializedName("reinvest")
        @Expose
        private Object reinvest;
        @SerializedName("schemeOption")
        @Expose
        private Object schemeOption;
        @SerializedName("productCode")
        @Expose
        private Object productCode;
        @SerializedName("productName")
        @Expose
        private Object productName;
        @SerializedName("minAmt_FreshPur_Lump")
        @Expose
        private Object minAmtFreshPurLump;
        @SerializedName("maxAmt_FreshPur_Lump")
        @Expose
        private Object maxAmtFreshPurLump;
        @SerializedName("multiple_FreshPur_Lump")
        @Expose
        private Object multipleFreshPurLump;
        /**
         * Unlike in the AMC list row, this flag is Object-typed. A JSON true arrives as
         * Boolean.TRUE and a JSON "Y" arrives as a String, so callers must test for both forms.
         */
        @SerializedName("purchaseAllowed")
        @Expose
        private Object purchaseAllowed;
        @SerializedName("nfoProductId")
        @Expose
        private Object nfoProductId;
        @SerializedName("nfoPlatformId")
        @Expose
        private Object nfoPlatformId;
        @SerializedName("manufacturerId")
        @Expose
        private Object manufacturerId;
        @SerializedName("manufacturerCode")
        @Expose
        private Object manufacturerCode;

        /**
         * Like the other Object getters, this returns the raw Gson value unchanged, which may be
         * null, a String, a Double, a Boolean or a map. Use instanceof before casting.
         */
        public Object getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(Object nfoProductId) {
            this.nfoProductId = nfoProductId;
        }

        public Object getNfoPlatformId() {
            return nfoPlatformId;
        }

        public void setNfoPlatformId(Object nfoPlatformId) {
            this.nfoPlatformId = nfoPlatformId;
        }

        public Object getManufacturerId() {
            return manufacturerId;
        }

        public void setManufacturerId(Object manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public Object getManufacturerCode() {
            return manufacturerCode;
        }

        public void setManufacturerCode(Object manufacturerCode) {
            this.manufacturerCode = manufacturerCode;
        }

        public Object getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(Object schemeOption) {
            this.schemeOption = schemeOption;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getProductCode() {
            return productCode;
        }

        public void setProductCode(Object productCode) {
            this.productCode = productCode;
        }

        public Object getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(Object purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public Object getPurchaseCutOffTime() {
            return purchaseCutOffTime;
        }

        public void setPurchaseCutOffTime(Object purchaseCutOffTime) {
            this.purchaseCutOffTime = purchaseCutOffTime;
        }

        public Object getReinvest() {
            return reinvest;
        }

        public void setReinvest(Object reinvest) {
            this.reinvest = reinvest;
        }

        public Object getMinAmtFreshPurLump() {
            return minAmtFreshPurLump;
        }

        public void setMinAmtFreshPurLump(Object minAmtFreshPurLump) {
            this.minAmtFreshPurLump = minAmtFreshPurLump;
        }

        public Object getMaxAmtFreshPurLump() {
            return maxAmtFreshPurLump;
        }

        public void setMaxAmtFreshPurLump(Object maxAmtFreshPurLump) {
            this.maxAmtFreshPurLump = maxAmtFreshPurLump;
        }

        public Object getMultipleFreshPurLump() {
            return multipleFreshPurLump;
        }

        public void setMultipleFreshPurLump(Object multipleFreshPurLump) {
            this.multipleFreshPurLump = multipleFreshPurLump;
        }

        public Object getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(Object uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public Object getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(Object lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public Object getBuId() {
            return buId;
        }

        public void setBuId(Object buId) {
            this.buId = buId;
        }

        public Object getAmcName() {
            return amcName;
        }

        public void setAmcName(Object amcName) {
            this.amcName = amcName;
        }

        public Object getPartyId() {
            return partyId;
        }

        public void setPartyId(Object partyId) {
            this.partyId = partyId;
        }

        /**
         * Together with getFolioNo, this is one of the two row getters with a String return type,
         * so no cast is needed.
         */
        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

        public Object getPartyIINId() {
            return partyIINId;
        }

        public void setPartyIINId(Object partyIINId) {
            this.partyIINId = partyIINId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

    }
}
