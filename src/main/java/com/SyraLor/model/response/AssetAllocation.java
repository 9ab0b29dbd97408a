package com.SyraLor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A company's or a sector's share of a scheme's assets, in percent.
 */
public class AssetAllocation {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Text, not a number: a JSON value 12.5 is read as "12.5" and must be parsed before summing.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;

    public String getName() {
        return name;
    }

    public String getPercentage() {
        return percentage;
    }
}
