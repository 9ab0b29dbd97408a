/*
 * Lists the transactions to act on now. Each row is a swipe layout whose Act Later button saves
 * the transaction to the local database as an ActLater, then sends an "UpdateView" intent through
 * the application's broadcast manager. The adapter leaves its own list unchanged, so any refresh
 * of either tab depends on the receivers of that broadcast. TransactionHolder fills the
 * transaction fields and is shared with the Act Later adapter.
 */
package com.SyraLor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.request.ActLater;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.SyraLor.model.response.DBActNowDetail;
import com.SyraLor.util.Utils;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

/**
 * The Act Now tab's rows; a row's "Act Later" action moves its transaction to the Act Later tab.
 */
public class AdapterFragmentActNow extends RecyclerSwipeAdapter<AdapterFragmentActNow.TransactionHolder> {
    private final Context context;
    private final List<DBActNowDetail> transactions;

    public AdapterFragmentActNow(Context context, List<DBActNowDetail> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionHolder(LayoutInflater.from(context).inflate(R.layout.row_act_now, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHolder holder, int position) {
        // Final so the click listener below keeps the transaction of this position as it was at
        // bind time.
        final DBActNowDetail transaction = transactions.get(position);
        holder.bind(transaction);
        // Registers the row with the swipe library's item manager under this position, using the
        // id from getSwipeLayoutResourceId.
        bindSwipeLayout(holder.itemView, position);
        // Each bind sets a new listener, so a recycled row never acts on the transaction it showed
        // before.
        holder.itemView.findViewById(R.id.act_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the broadcast, so a receiver that reloads the Act Later list
                // already finds the new entry.
                DatabaseManager.getInstance(context).insertActLater(new ActLater(transaction));
                OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The id of the SwipeLayout inside the row_act_now rows.
        return R.id.swipe;
    }

    /** A transaction's investor, scheme, type, amount and date; the Act Later tab's rows show the same. */
    static class TransactionHolder extends RecyclerView.ViewHolder {

        TransactionHolder(View view) {
            super(view);
        }

        /**
         * Takes the type that both tabs' items share: DBActNowDetail values are passed in
         * directly. The amount is shown with the rupee sign in front of its decimal form.
         */
        void bind(ActionableResponseListObject transaction) {
            ((TextView) itemView.findViewById(R.id.trxn_investor)).setText(transaction.getInvestorName());
            ((TextView) itemView.findViewById(R.id.trxn_scheme)).setText(transaction.getSchemeName());
            ((TextView) itemView.findViewById(R.id.trxn_type)).setText(transaction.getTrxnType());
            ((TextView) itemView.findViewById(R.id.trxn_amount)).setText(itemView.getContext().getString(R.string.rupee) + Utils.convertValueToDecimal(transaction.getAmount()));
            ((TextView) itemView.findViewById(R.id.trxn_date)).setText(transaction.getTrxnDate());
        }
    }
}
