/*
 * Shows each AssetAllocation of the given list as a row_asset_allocation row with its name and its
 * percentage followed by a percent sign. The list is kept by reference and indexed by position,
 * and SchemeCompanyWiseListAdapter reuses these rows unchanged for the company-wise list.
 */
package com.SyraLor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.model.response.AssetAllocation;

import java.util.List;

/**
 * A scheme's allocation by sector: a name and its percentage per row.
 */
public class SchemeSectorWiseListAdapter extends RecyclerView.Adapter<SchemeSectorWiseListAdapter.AllocationHolder> {
    private final Context context;
    private final List<AssetAllocation> allocations;

    public SchemeSectorWiseListAdapter(Context context, List<AssetAllocation> allocations) {
        this.context = context;
        this.allocations = allocations;
    }

    @NonNull
    @Override
    public AllocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new AllocationHolder(LayoutInflater.from(context).inflate(R.layout.row_asset_allocation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllocationHolder holder, int position) {
        holder.name.setText(allocations.get(position).getName());
        // The percentage goes through string concatenation, so a value of 12.5 shows as "12.5%".
        holder.percentage.setText(allocations.get(position).getPercentage() + "%");
    }

    @Override
    public int getItemCount() {
        return allocations.size();
    }

    /**
     * Looks up the name and percentage views once per inflated row.
     */
    static class AllocationHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView percentage;

        AllocationHolder(View view) {
            super(view);
            name = view.findViewById(R.id.allocation_name);
            percentage = view.findViewById(R.id.allocation_percentage);
        }
    }
}
