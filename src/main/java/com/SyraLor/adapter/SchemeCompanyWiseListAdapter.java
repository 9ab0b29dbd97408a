package com.SyraLor.adapter;

import android.content.Context;

import com.SyraLor.model.response.AssetAllocation;

import java.util.List;

/**
 * A scheme's allocation by company: the same rows as the sector-wise list.
 */
public class SchemeCompanyWiseListAdapter extends SchemeSectorWiseListAdapter {

    /**
     * Only the data differs; the layout, holder and binding all come from the sector-wise adapter.
     */
    public SchemeCompanyWiseListAdapter(Context context, List<AssetAllocation> allocations) {
        super(context, allocations);
    }
}
