/*
 * Shows the saved act-later items in a list. bindData reads them from the local database on a
 * worker thread. Back on the main thread it either fills the RecyclerView through
 * displayTransactions or, for a null or empty result, hides the list and shows the empty-state
 * text. Reloads start when the view is built and whenever an "UpdateView" broadcast arrives on the
 * application's broadcast manager while the view exists. onResume and onPause bracket each visible
 * period for analytics through start_time.
 */
package com.SyraLor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.adapter.AdapterFragmentActLater;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.request.ActLater;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.SyraLor.util.Utils;
import com.daimajia.swipe.util.Attributes;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class FragmentActLater extends Fragment {

    View view;

    private AdapterFragmentActLater mActNowAdapter;
    CustomTextView txtMessage;
    private RecyclerView mRecyclerView;
    public TextView tvEmptyView;
    private List<ActionableResponseListObject> actnowData;

    public static boolean sortFlag = false;
    private List<ActLater> actLaterList;

    /**
     * Wall-clock milliseconds as a string, set in onResume and passed to the analytics log in
     * onPause, so each pause reports the start of the latest visible period.
     */
    private String start_time;
    private boolean isbackPress = false;
    private final ViewReceiver viewReceiver = new ViewReceiver();

    public static FragmentActLater newInstance() {
        FragmentActLater fragment = new FragmentActLater();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_act_later_tab, container, false);
        OFAApplication.getInstance().setIsAppBackground(false);
        // Registered while the view exists; onDestroyView unregisters it.
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));
        initUI(view);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_act_later), start_time);
    }

    private void initUI(View view) {
        /**
         * initialize recycler view from layout
         */
        mRecyclerView = view.findViewById(R.id.my_recycler_view_actLater);
        // On a first view mActNowAdapter is still null here, so the list starts with no adapter
        // until displayTransactions installs one.
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        tvEmptyView = view.findViewById(R.id.actLater_empty_view);

        // Loading touches both mRecyclerView and tvEmptyView, so it starts only after both have
        // been looked up.
        bindData();

    }

    public void bindData() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is handed to the main thread, which alone sets and reads the field.
                final List<ActLater> list = DatabaseManager.getInstance(getActivity()).getActLater();
                // getActivity() is read after the query finishes; if the fragment was detached
                // meanwhile, the result is dropped and no view is touched.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            actLaterList = list;
                            // A null list and an empty list both count as nothing to show.
                            if (actLaterList != null && actLaterList.size() > 0) {
                                displayTransactions();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                tvEmptyView.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
            }
        });
        th.start();
    }

    public void displayTransactions() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
        // A fresh adapter is built over the new list on every reload instead of updating the old
        // one, and the layout manager is replaced as well.
        this.mActNowAdapter = new AdapterFragmentActLater(getActivity(), actLaterList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Single mode from the swipe library lets at most one row be swiped open at a time.
        mActNowAdapter.setMode(Attributes.Mode.Single);


    }

    public class ViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to "UpdateView", so in practice every delivered
            // broadcast triggers a reload; the case-insensitive check only repeats that test.
            if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                bindData();
            }
        }
    }
}
