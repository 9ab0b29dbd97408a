/*
 * Models a reply that lists rows of folio, AMC and product data for NFO purchases, under a status
 * string. Gson reads the JSON array "responseListObject" into a List of the inner
 * ResponseListObject type, one element per array entry. Every row field is a String, including
 * amounts, dates and flags. Callers must therefore parse them before comparing or calculating. The
 * getters hand back the stored references and keep no copies.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NfoAmcListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Left null when the JSON has no "responseListObject" key or sends null, so callers must
     * null-check before iterating. An empty JSON array gives an empty list instead.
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
     * A non-static inner row type: Java serialization of a row also writes its enclosing response
     * object. Field order here does not matter to Gson, which matches only by key name.
     */
    public class ResponseListObject implements Serializable {

        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        /**
         * The party, AMC and business-unit identifiers are strings. A numeric JSON id such as 42
         * is still read as the text "42", so identifier comparisons must use equals, not ==.
         */
        @SerializedName("partyIINId")
        @Expose
        private String partyIINId;
        @SerializedName("amcId")
        @Expose
        private String amcId;
        @SerializedName("partyId")
        @Expose
        private String partyId;
        @SerializedName("amcName")
        @Expose
        private String amcName;
        @SerializedName("buId")
        @Expose
        private String buId;
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;
        @SerializedName("lastModifiedDate")
        @Expose
        private String lastModifiedDate;
        @SerializedName("lastModifiedBy")
        @Expose
        private String lastModifiedBy;
        @SerializedName("uniqueNo")
        @Expose
        private String uniqueNo;
        /**
         * The start and end dates and the purchase cut-off time are raw strings in whatever format
         * the server sends. Nothing in this class parses them or checks that startDate comes
         * before endDate.
         */
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("purchaseCutOffTime")
        @Expose
        private String purchaseCutOffTime;
        @SerializedName("reinvest")
        @Expose
        private String reinvest;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("minAmt_FreshPur_Lump")
        @Expose
        private String minAmtFreshPurLump;
        @SerializedName("maxAmt_FreshPur_Lump")
        @Expose
        private String maxAmtFreshPurLump;
        @SerializedName("multiple_FreshPur_Lump")
        @Expose
        private String multipleFreshPurLump;
        /**
         * The purchase-allowed flag is kept as text, not a boolean. A JSON true arrives as the
         * string "true", so checks must compare strings.
         */
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("nfoProductId")
        @Expose
        private String nfoProductId;
        @SerializedName("nfoPlatformId")
        @Expose
        private String nfoPlatformId;
        @SerializedName("manufacturerId")
        @Expose
        private String manufacturerId;
        @SerializedName("manufacturerCode")
        @Expose
        private String manufacturerCode;

        public String getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(String nfoProductId) {
            this.nfoProductId = nfoProductId;
        }

        public String getNfoPlatformId() {
            return nfoPlatformId;
        }

        public void setNfoPlatformId(String nfoPlatformId) {
            this.nfoPlatformId = nfoPlatformId;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public void setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public String getManufacturerCode() {
            return manufacturerCode;
        }

        public void setManufacturerCode(String manufacturerCode) {
            this.manufacturerCode = manufacturerCode;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        /**
         * Returns the String field typed as Object, so callers must cast it or call toString()
         * before using String methods. The stored value is the same String.
         */
        public Object getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(String purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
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

        public String getPurchaseCutOffTime() {
            return purchaseCutOffTime;
        }

        public void setPurchaseCutOffTime(String purchaseCutOffTime) {
            this.purchaseCutOffTime = purchaseCutOffTime;
        }

        public String getReinvest() {
            return reinvest;
        }

        public void setReinvest(String reinvest) {
            this.reinvest = reinvest;
        }

        public String getMinAmtFreshPurLump() {
            return minAmtFreshPurLump;
        }

        public void setMinAmtFreshPurLump(String minAmtFreshPurLump) {
            this.minAmtFreshPurLump = minAmtFreshPurLump;
        }

        public String getMaxAmtFreshPurLump() {
            return maxAmtFreshPurLump;
        }

        public void setMaxAmtFreshPurLump(String maxAmtFreshPurLump) {
            this.maxAmtFreshPurLump = maxAmtFreshPurLump;
        }

        public String getMultipleFreshPurLump() {
            return multipleFreshPurLump;
        }

        public void setMultipleFreshPurLump(String multipleFreshPurLump) {
            this.multipleFreshPurLump = multipleFreshPurLump;
        }

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getBuId() {
            return buId;
        }

        public void setBuId(String buId) {
            this.buId = buId;
        }

        public String getAmcName() {
            return amcName;
        }

        public void setAmcName(String amcName) {
            this.amcName = amcName;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

        public String getPartyIINId() {
            return partyIINId;
        }

        public void setPartyIINId(String partyIINId) {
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
