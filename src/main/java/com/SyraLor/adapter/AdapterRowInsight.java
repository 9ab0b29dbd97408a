/*
 * Lists an item's links in a popup, with each row named by the last path segment of its URL. A tap
 * chooses the action by the item's type: "video" opens the player screen with the URL, "pdf"
 * downloads the file through MainActivity under that name, and any other type opens the page
 * through Utils with the title "Blog". The popup is dismissed after every tap.
 */
package com.SyraLor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.activity.YoutubePlayerActivity;
import com.SyraLor.model.InsightModel;
import com.SyraLor.util.Utils;

import java.util.List;

/**
 * The chooser of a recommendation's links: a tap opens the item by its type and closes the popup.
 */
public class AdapterRowInsight extends RecyclerView.Adapter<AdapterRowInsight.InsightHolder> {
    private final List<InsightModel> items;
    private final Context context;
    /**
     * Closed after every tap, whatever the item's type.
     */
    private final PopupWindow popup;

    public AdapterRowInsight(List<InsightModel> items, Context context, PopupWindow popup) {
        this.items = items;
        this.context = context;
        this.popup = popup;
    }

    @NonNull
    @Override
    public InsightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsightHolder(LayoutInflater.from(context).inflate(R.layout.row_insight, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InsightHolder holder, int position) {
        final InsightModel item = items.get(position);
        // e.g. a URL ending in /docs/factsheet gives "factsheet", which DownloadFile saves as
        // factsheet.pdf; getLastPathSegment returns null for a URL with no path.
        final String name = Uri.parse(item.getUrl()).getLastPathSegment();
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type must be non-null, and the comparison is case-sensitive, so "Video"
                // falls to the web page branch.
                if (item.getType().equals("video")) {
                    context.startActivity(new Intent(context, YoutubePlayerActivity.class).putExtra("videoUrl", item.getUrl()));
                } else if (item.getType().equals("pdf")) {
                    ((MainActivity) context).DownloadFile(name, item.getUrl());
                } else {
                    // The context must be an Activity here, and a MainActivity in the pdf branch,
                    // or the cast throws ClassCastException.
                    Utils.openWebPage(item.getUrl(), (Activity) context, "Blog");
                }
                popup.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class InsightHolder extends RecyclerView.ViewHolder {
        final TextView name;

        InsightHolder(View view) {
            super(view);
            name = view.findViewById(R.id.insight_name);
        }
    }
}
