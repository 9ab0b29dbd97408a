/*
 * Lists family members. Each row holds the member's name, total SIP amount in rupees and a nested
 * list of SIP rows built by hand inside a LinearLayout. Each SIP row shows the scheme's name,
 * amount, deduction day, date range and status. A tap on a SIP row starts AssetDetailActivity with
 * the scheme as the "scheme" extra, which that screen requires.
 */
package com.SyraLor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.activity.AssetDetailActivity;
import com.SyraLor.model.FamilyMamberModel;
import com.SyraLor.model.response.SchemeDataModel;
import com.SyraLor.util.Utils;

import java.util.ArrayList;

/**
 * My SIP's list: a row per member with his total, then each of his SIPs; a tap on a SIP opens
 * its scheme.
 */
public class MySipMemberListAdapter extends RecyclerView.Adapter<MySipMemberListAdapter.MemberHolder> {
    private final Context context;
    private final ArrayList<FamilyMamberModel> members;

    public MySipMemberListAdapter(Context context, ArrayList<FamilyMamberModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.row_my_sip_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        FamilyMamberModel member = members.get(position);
        String rupee = context.getString(R.string.rupee);
        holder.name.setText(member.getMemberName());
        // The total comes precomputed from the member; the adapter does not add up the scheme
        // amounts.
        holder.total.setText(rupee + Utils.convertValueToDecimal(member.getSingleMemberTotalSipAmount()));
        // The holder may be recycled from another member, so its old scheme rows are removed
        // first; without this, rows would pile up with each bind.
        holder.schemes.removeAllViews();
        // A member with an empty list gets no scheme rows.
        for (final SchemeDataModel scheme : member.getMySipSchemeList()) {
            // Inflated against the container without attaching it, then added once it is filled.
            View row = LayoutInflater.from(context).inflate(R.layout.row_my_sip_scheme, holder.schemes, false);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scheme goes in as a Serializable extra, which AssetDetailActivity reads
                    // back with getSerializableExtra.
                    context.startActivity(new Intent(context, AssetDetailActivity.class).putExtra("scheme", scheme));
                }
            });
            ((TextView) row.findViewById(R.id.scheme_name)).setText(scheme.getSchemeName());
            ((TextView) row.findViewById(R.id.scheme_amount)).setText(rupee + Utils.convertValueToDecimal(scheme.getSipamount()));
            ((TextView) row.findViewById(R.id.scheme_deduction_day)).setText("SIP day: " + scheme.getSipdeductionDate());
            ((TextView) row.findViewById(R.id.scheme_dates)).setText(scheme.getStartDate() + " to " + scheme.getEndDate());
            ((TextView) row.findViewById(R.id.scheme_status)).setText(scheme.getScheme_status());
            holder.schemes.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Holds only the member-level views; scheme rows are not recycled but rebuilt on every bind.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView total;
        final LinearLayout schemes;

        MemberHolder(View view) {
            super(view);
            name = view.findViewById(R.id.member_name);
            total = view.findViewById(R.id.member_total);
            schemes = view.findViewById(R.id.member_schemes);
        }
    }
}
