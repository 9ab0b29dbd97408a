/*
 * Maps one scheme's details from JSON through Gson: descriptive facts, scheme and benchmark
 * returns over matching periods, NAVs at several past points, and two lists of AssetAllocation
 * entries. Return fields come in pairs, so each scheme value has a benchmark value for the same
 * period, from one month to since inception. Every scalar is a String, and the class exposes only
 * getters, so values come only from parsing.
 */
package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scheme's facts, NAVs, returns against its benchmark, and its company-wise and sector-wise allocations.
 */
public class SchemeInvestorData {

    /**
     * Gson stores a JSON number's text in these String fields, so values such as aum and
     * minInvestment need parsing before any arithmetic.
     */
    @SerializedName("amcName")
    @Expose
    private String amcName;
    @SerializedName("fundManagers")
    @Expose
    private String fundManagers;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("fundType")
    @Expose
    private String fundType;
    /**
     * A date kept as text in whatever format the reply sends.
     */
    @SerializedName("inceptionDate")
    @Expose
    private String inceptionDate;
    @SerializedName("investmentOption")
    @Expose
    private String investmentOption;
    @SerializedName("aum")
    @Expose
    private String aum;
    @SerializedName("minInvestment")
    @Expose
    private String minInvestment;
    @SerializedName("exitLoad")
    @Expose
    private String exitLoad;
    /**
     * Seven scheme return periods follow: one, three and six months, one, three and five years,
     * and since inception.
     */
    @SerializedName("oneMonthOldSchemeRet")
    @Expose
    private String oneMonthOldSchemeRet;
    @SerializedName("threeMonthOldSchemeRet")
    @Expose
    private String threeMonthOldSchemeRet;
    @SerializedName("sixMonthOldSchemeRet")
    @Expose
    private String sixMonthOldSchemeRet;
    @SerializedName("oneYearOldSchemeRet")
    @Expose
    private String oneYearOldSchemeRet;
    @SerializedName("threeYearOldSchemeRet")
    @Expose
    private String threeYearOldSchemeRet;
    @SerializedName("fiveYearOldSchemeRet")
    @Expose
    private String fiveYearOldSchemeRet;
    @SerializedName("sinceInceptionSchemeRet")
    @Expose
    private String sinceInceptionSchemeRet;
    /**
     * Benchmark returns use the same seven periods; each benchmark field's name is the matching
     * scheme field's name with Benchmark in place of Scheme.
     */
    @SerializedName("oneMonthOldBenchmarkRet")
    @Expose
    private String oneMonthOldBenchmarkRet;
    @SerializedName("threeMonthOldBenchmarkRet")
    @Expose
    private String threeMonthOldBenchmarkRet;
    @SerializedName("sixMonthOldBenchmarkRet")
    @Expose
    private String sixMonthOldBenchmarkRet;
    @SerializedName("oneYearOldBenchmarkRet")
    @Expose
    private String oneYearOldBenchmarkRet;
    @SerializedName("threeYearOldBenchmarkRet")
    @Expose
    private String threeYearOldBenchmarkRet;
    @SerializedName("fiveYearOldBenchmarkRet")
    @Expose
    private String fiveYearOldBenchmarkRet;
    @SerializedName("sinceInceptionBenchmarkRet")
    @Expose
    private String sinceInceptionBenchmarkRet;
    /**
     * NAVs cover now and six months, one, three and five years back; there is no one-month,
     * three-month or since-inception NAV.
     */
    @SerializedName("currentNAV")
    @Expose
    private String currentNAV;
    @SerializedName("sixMonthOldNAV")
    @Expose
    private String sixMonthOldNAV;
    @SerializedName("oneYearOldNAV")
    @Expose
    private String oneYearOldNAV;
    @SerializedName("threeYearOldNAV")
    @Expose
    private String threeYearOldNAV;
    @SerializedName("fiveYearOldNAV")
    @Expose
    private String fiveYearOldNAV;
    /**
     * Both allocation lists hold AssetAllocation entries, whose name and percentage are Strings
     * too; either list is null when its key is absent.
     */
    @SerializedName("companyWiseAssetAlloc")
    @Expose
    private List<AssetAllocation> companyWiseAssetAlloc;
    @SerializedName("sectorWiseAssetAlloc")
    @Expose
    private List<AssetAllocation> sectorWiseAssetAlloc;

    public String getAmcName() {
        return amcName;
    }

    public String getFundManagers() {
        return fundManagers;
    }

    public String getCategory() {
        return category;
    }

    public String getFundType() {
        return fundType;
    }

    public String getInceptionDate() {
        return inceptionDate;
    }

    public String getInvestmentOption() {
        return investmentOption;
    }

    public String getAum() {
        return aum;
    }

    public String getMinInvestment() {
        return minInvestment;
    }

    public String getExitLoad() {
        return exitLoad;
    }

    public String getOneMonthOldSchemeRet() {
        return oneMonthOldSchemeRet;
    }

    public String getThreeMonthOldSchemeRet() {
        return threeMonthOldSchemeRet;
    }

    public String getSixMonthOldSchemeRet() {
        return sixMonthOldSchemeRet;
    }

    public String getOneYearOldSchemeRet() {
        return oneYearOldSchemeRet;
    }

    public String getThreeYearOldSchemeRet() {
        return threeYearOldSchemeRet;
    }

    public String getFiveYearOldSchemeRet() {
        return fiveYearOldSchemeRet;
    }

    public String getSinceInceptionSchemeRet() {
        return sinceInceptionSchemeRet;
    }

    public String getOneMonthOldBenchmarkRet() {
        return oneMonthOldBenchmarkRet;
    }

    public String getThreeMonthOldBenchmarkRet() {
        return threeMonthOldBenchmarkRet;
    }

    public String getSixMonthOldBenchmarkRet() {
        return sixMonthOldBenchmarkRet;
    }

    public String getOneYearOldBenchmarkRet() {
        return oneYearOldBenchmarkRet;
    }

    public String getThreeYearOldBenchmarkRet() {
        return threeYearOldBenchmarkRet;
    }

    public String getFiveYearOldBenchmarkRet() {
        return fiveYearOldBenchmarkRet;
    }

    public String getSinceInceptionBenchmarkRet() {
        return sinceInceptionBenchmarkRet;
    }

    public String getCurrentNAV() {
        return currentNAV;
    }

    public String getSixMonthOldNAV() {
        return sixMonthOldNAV;
    }

    public String getOneYearOldNAV() {
        return oneYearOldNAV;
    }

    public String getThreeYearOldNAV() {
        return threeYearOldNAV;
    }

    public String getFiveYearOldNAV() {
        return fiveYearOldNAV;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this object.
     */
    public List<AssetAllocation> getCompanyWiseAssetAlloc() {
        return companyWiseAssetAlloc;
    }

    public List<AssetAllocation> getSectorWiseAssetAlloc() {
        return sectorWiseAssetAlloc;
    }
}
