/*
 * Lists the postponed transactions in row_transaction rows, reusing the Act Now adapter's
 * TransactionHolder so both tabs show the same fields for a transaction.
 */
package com.SyraLor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.SyraLor.R;
import com.SyraLor.model.request.ActLater;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

/**
 * The Act Later tab's rows: the transactions the client has put off.
 */
public class AdapterFragmentActLater extends RecyclerSwipeAdapter<AdapterFragmentActNow.TransactionHolder> {
    private final Context context;
    private final List<ActLater> transactions;

    public AdapterFragmentActLater(Context context, List<ActLater> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public AdapterFragmentActNow.TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterFragmentActNow.TransactionHolder(LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterFragmentActNow.TransactionHolder holder, int position) {
        // Each ActLater wraps a model that must be an ActionableResponseListObject; any other type
        // throws ClassCastException when the row is bound.
        holder.bind((ActionableResponseListObject) transactions.get(position).getModel());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /** Its rows have no actions to swipe to. */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Zero gives no swipe layout id for any row, and bindSwipeLayout is not called here,
        // unlike in the Act Now adapter.
        return 0;
    }
}
