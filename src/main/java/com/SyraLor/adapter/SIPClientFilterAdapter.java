/*
 * Shows each SIPClientFilterModel of the caller's list as a row_sip_client_filter row with its
 * name, and marks a selected row with black text and a visible tick. The list is kept by
 * reference, so a change to it or to a row's selection reaches the screen only after the caller
 * notifies the adapter.
 */
package com.SyraLor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.model.SIPClientFilterModel;

import java.util.ArrayList;

/**
 * The members in My SIP's client filter, with a tick on the selected one.
 */
public class SIPClientFilterAdapter extends RecyclerView.Adapter<SIPClientFilterAdapter.ClientHolder> {
    private final Context context;
    /**
     * The caller's list itself; getItemCount and onBindViewHolder both index it, so it must not
     * change without a notify call.
     */
    private final ArrayList<SIPClientFilterModel> clients;

    public SIPClientFilterAdapter(Context context, ArrayList<SIPClientFilterModel> clients) {
        this.context = context;
        this.clients = clients;
    }

    @NonNull
    @Override
    public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the row itself.
        return new ClientHolder(LayoutInflater.from(context).inflate(R.layout.row_sip_client_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientHolder holder, int position) {
        SIPClientFilterModel client = clients.get(position);
        holder.name.setText(client.getFilterClientName());
        // Colour and tick are set in both branches because holders are recycled; a row reused from
        // a selected one would otherwise keep its black text and tick.
        holder.name.setTextColor(ContextCompat.getColor(context, client.isSelected() ? R.color.Black : R.color.bottom_sheet_text_color));
        holder.tick.setVisibility(client.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding does no findViewById.
     */
    static class ClientHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView tick;

        ClientHolder(View view) {
            super(view);
            name = view.findViewById(R.id.client_name);
            tick = view.findViewById(R.id.client_tick);
        }
    }
}
