/*
 * Lists the act-now transactions held in the local database. bindData first reads the act-later
 * records and gathers their non-zero register ids. It then asks the database for act-now details
 * given those ids, and either fills the RecyclerView via displayTransactions or shows the
 * empty-state text. Unlike the act-later tab, both queries run on whichever thread calls bindData;
 * no worker thread is started here. Reloads happen when the view is built and on each "UpdateView"
 * broadcast while the view exists, and onResume and onPause bracket analytics timing through
 * start_time.
 */
package com.SyraLor.fragment;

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
import com.SyraLor.adapter.AdapterFragmentActNow;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.customview.CustomProgressDialog;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.request.ActLater;
import com.SyraLor.model.response.ActionableActNowResponse;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.SyraLor.model.response.DBActNowDetail;
import com.SyraLor.util.Utils;
import com.daimajia.swipe.util.Attributes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentActNow extends Fragment {

    View view;

    private AdapterFragmentActNow mActNowAdapter;
    CustomTextView txtMessage;
    private RecyclerView mRecyclerView;
    public TextView tvEmptyView;
    CustomProgressDialog progressDialog;
    ActionableActNowResponse actNowResponse;
    private List<DBActNowDetail> actnowList;
    private List<ActionableResponseListObject> actnowData;

    public static boolean sortFlag = false;


    FloatingActionButton assetList_fab;
    private Call<ActionableActNowResponse> actNowListResponseCall;
    private String start_time;
    private boolean isbackPress = false;
    private final ViewReceiver viewReceiver = new ViewReceiver();

    public FragmentActNow() {
        System.out.println(">>>>>>>>>>>>>>FRGMNT.frgmntActNow<<<<<<<<<<<<<<<<<<<");
    }


    public static FragmentActNow newInstance() {
        FragmentActNow fragment = new FragmentActNow();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_act_now_tab, container, false);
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

    private void initUI(View view) {
        /**
         * initialize recycler view from layout
         */
        mRecyclerView = view.findViewById(R.id.my_recycler_view_actNow);
        // On a first view mActNowAdapter is still null, so the list has no adapter until
        // displayTransactions creates one.
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        tvEmptyView = view.findViewById(R.id.actNow_empty_view);

        bindData();

    }



    @Override
    public void onPause() {
        super.onPause();
        // Reports the screen id together with the start time recorded in the latest onResume.
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_act_now), start_time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each pause is timed from the most recent return to this
        // screen.
        start_time = String.valueOf(System.currentTimeMillis());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: " + this.getClass().getSimpleName());
    }

    public void displayTransactions() {

        // Repeats the null/empty check so the method also works when called on its own; with
        // nothing to show it hides the list and shows the empty text.
        if (actnowList != null && actnowList.size() > 0) {

            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
            // A new adapter over the current actnowList is built on each reload, and the layout
            // manager is replaced too.
            this.mActNowAdapter = new AdapterFragmentActNow(getActivity(), actnowList);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mActNowAdapter);

            // Single mode from the swipe library allows only one row to be swiped open at a time.
            mActNowAdapter.setMode(Attributes.Mode.Single);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }

    }

    public void bindData() {
        ArrayList<ActLater> actLaterList = DatabaseManager.getInstance(getActivity()).getActLater();

        // Stays empty when there are no act-later records, so the act-now query then receives an
        // empty id list rather than null.
        ArrayList<Integer> actLaterRegIds = new ArrayList<Integer>();

        // collect register ids of transactions already moved to "act later"
        if (actLaterList != null && actLaterList.size() > 0) {
            for (ActLater actlater : actLaterList) {
                // Each act-later record's model must be an ActionableResponseListObject; any other
                // type makes this cast throw ClassCastException and stops the reload.
                ActionableResponseListObject actNobj = (ActionableResponseListObject) actlater.getModel();
                // Register id 0 is skipped, so records without one add nothing; duplicate ids are
                // added as often as they occur.
                if (actNobj.getOnlineChildTrxnRegisterId() != 0) {
                    actLaterRegIds.add(actNobj.getOnlineChildTrxnRegisterId());
                }
            }
        }
        actnowList = DatabaseManager.getInstance(getActivity()).getActNowDetail(actLaterRegIds);

        // Same empty-state handling as in displayTransactions, applied here before that method is
        // reached.
        if (actnowList != null && actnowList.size() > 0) {
            displayTransactions();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public class ViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits "UpdateView", so every delivered broadcast reloads both
            // database queries.
            if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                bindData();
            }
        }
    }
}
