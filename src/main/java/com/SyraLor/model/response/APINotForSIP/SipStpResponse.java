/*
 * Maps the SIP report reply through Gson into a status and one response object that splits into
 * the client's block and a list of family blocks. Each block holds a party id, an investor name
 * and a list of SIP rows. The family rows extend the client's row type, so both lists share the
 * same getters, and a family row adds its own party id. No class here has setters, so values come
 * only from deserialization.
 */
package com.SyraLor.model.response.APINotForSIP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the SIP report of a client and his family: the client's SIP registrations and each family member's.
 */
public class SipStpResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no responseObject key or sends JSON null, so check it before
     * reaching the client or family data.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;

    public String getStatus() {
        return status;
    }

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    /**
     * Serializable like every type in this tree; Java serialization of the outer object fails with
     * NotSerializableException if any reachable member type is not Serializable.
     */
    public static class ResponseObjectBean implements Serializable {

        @SerializedName("client")
        @Expose
        private ClientBean client;
        /**
         * Null, not empty, when the key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("familyData")
        @Expose
        private List<FamilyDataBean> familyData;

        public ClientBean getClient() {
            return client;
        }

        public List<FamilyDataBean> getFamilyData() {
            return familyData;
        }

        /**
         * The client's own block; only it carries lastSyncDateTime, which family blocks lack.
         */
        public static class ClientBean implements Serializable {

            /**
             * Boxed, so a missing or null partyid stays null; unboxing it into an int would then
             * throw NullPointerException.
             */
            @SerializedName("partyid")
            @Expose
            private Integer partyid;
            @SerializedName("investorName")
            @Expose
            private String investorName;
            /**
             * A primitive long, so a missing key leaves 0, and an absent value cannot be told from
             * a real 0.
             */
            @SerializedName("lastSyncDateTime")
            @Expose
            private long lastSyncDateTime;
            @SerializedName("sipData")
            @Expose
            private List<SipDataBean> sipData;

            public Integer getPartyid() {
                return partyid;
            }

            public String getInvestorName() {
                return investorName;
            }

            public long getLastSyncDateTime() {
                return lastSyncDateTime;
            }

            public List<SipDataBean> getSipData() {
                return sipData;
            }

            /**
             * Every value here is a String, amounts and dates included; Gson stores the text of a
             * JSON number in a String field, so callers parse amounts and dates themselves.
             */
            public static class SipDataBean implements Serializable {

                @SerializedName("schemeName")
                @Expose
                private String schemeName;
                @SerializedName("sipamount")
                @Expose
                private String sipamount;
                @SerializedName("clientFreq")
                @Expose
                private String clientFreq;
                @SerializedName("debitDay")
                @Expose
                private String debitDay;
                @SerializedName("startDate")
                @Expose
                private String startDate;
                @SerializedName("endDate")
                @Expose
                private String endDate;
                @SerializedName("registrationDate")
                @Expose
                private String registrationDate;
                @SerializedName("ceasedDate")
                @Expose
                private String ceasedDate;
                @SerializedName("averageSIPAmount")
                @Expose
                private String averageSIPAmount;
                @SerializedName("foliono")
                @Expose
                private String foliono;
                @SerializedName("manufactureriD")
                @Expose
                private String manufactureriD;
                @SerializedName("debitDate")
                @Expose
                private String debitDate;

                public String getSchemeName() {
                    return schemeName;
                }

                public String getSipamount() {
                    return sipamount;
                }

                public String getClientFreq() {
                    return clientFreq;
                }

                public String getDebitDay() {
                    return debitDay;
                }

                public String getStartDate() {
                    return startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getRegistrationDate() {
                    return registrationDate;
                }

                public String getCeasedDate() {
                    return ceasedDate;
                }

                public String getAverageSIPAmount() {
                    return averageSIPAmount;
                }

                public String getFoliono() {
                    return foliono;
                }

                public String getManufactureriD() {
                    return manufactureriD;
                }

                public String getDebitDate() {
                    return debitDate;
                }
            }
        }

        /**
         * One entry per family member, with its own party id and name; its rows use SipDataBeanX
         * instead of the client's row type.
         */
        public static class FamilyDataBean implements Serializable {

            @SerializedName("partyid")
            @Expose
            private Integer partyid;
            @SerializedName("investorName")
            @Expose
            private String investorName;
            @SerializedName("sipData")
            @Expose
            private List<SipDataBeanX> sipData;

            public Integer getPartyid() {
                return partyid;
            }

            public String getInvestorName() {
                return investorName;
            }

            public List<SipDataBeanX> getSipData() {
                return sipData;
            }

            /** A family member's SIP: the same as the client's, with the member's party id. */
            public static class SipDataBeanX extends ClientBean.SipDataBean {

                /**
                 * Gson also reads the fields inherited from SipDataBean, so each family row gets
                 * every client-row value plus this one; it is boxed, so an absent key gives null.
                 */
                @SerializedName("partyid")
                @Expose
                private Integer partyid;

                public Integer getPartyid() {
                    return partyid;
                }
            }
        }
    }
}
