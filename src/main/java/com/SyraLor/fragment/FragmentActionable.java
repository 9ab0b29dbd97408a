/*
 * Hosts the act-now and act-later tabs in a pager and refreshes their data from the server. When
 * the fragment becomes visible with a network available, apiTokenCall fetches a token, stores it
 * on the application object and then calls apiActNowListCall. That call saves the returned
 * transactions into the local database and sends an "UpdateView" broadcast. The broadcast is the
 * shared signal: the tab fragments reload from the database on it, and this fragment's own
 * receiver refreshes a notification counter. Selecting a tab also reloads that tab from the
 * database without any network call.
 */
package com.SyraLor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.activity.AppMaintenance;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.adapter.ActionableTabPagerAdapter;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.customview.CustomViewPager;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.request.ActionableActNow;
import com.SyraLor.model.response.ActionableActNowResponse;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.SyraLor.model.response.DBActNowDetail;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.util.AppLog;
import com.SyraLor.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentActionable extends Fragment {
    private CustomTextView txtNotificationCounter;
    /**
     * Holds the latest token reply; written and read within the same onResponse callback.
     */
    GetTokenResponse getTokenResponse;
    /**
     * Replaced by a new empty list at the start of every list request, then by the server's list
     * when a successful, non-empty reply arrives.
     */
    List<ActionableResponseListObject> actnowData;
    /**
     * Only ever reset to an empty list at the start of each list request.
     */
    List<DBActNowDetail> actnowList;

    public CustomViewPager viewPager;
    /**
     * The receiver refreshes txtNotificationCounter only while this is non-null.
     */
    MenuItem menuItem;
    ActionableTabPagerAdapter adapter;
    /**
     * Set in onResume to the current time in milliseconds, as a string.
     */
    private String start_time;
    private final ViewReceiver viewReceiver = new ViewReceiver();



    public FragmentActionable() {
        System.out.println(">>>>>>>>>>>>>>FRGMNT.frgmntAct<<<<<<<<<<<<<<<<<<<");
    }

    @Override
    public void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: " + this.getClass().getSimpleName());
    }
    public static FragmentActionable newInstance() {
        FragmentActionable fragment = new FragmentActionable();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Returns the pager built in onCreateView; it is null before the first view has been created.
     */
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_actionable, container, false);

        // Registered while the view exists; onDestroyView unregisters it.
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.pager);
        viewPager.setPagingEnabled(false);
        // The child fragment manager makes the tab fragments children of this fragment, so they
        // follow its lifecycle.
        adapter = new ActionableTabPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so changeTabsFont has to run after
        // it to find the tab views.
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont(tabLayout);
        //reload the data of the tab that gets selected
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reloads the fragment returned by getFragmentActNow and position 1 the
                // one from getFragmentActLater; any other position does nothing. A null getter
                // result means that tab fragment is not available yet, so no reload happens.
                switch (position) {
                    case 0:
                        if (adapter.getFragmentActNow() != null)
                            adapter.getFragmentActNow().bindData();
                        break;
                    case 1:
                        if (adapter.getFragmentActLater() != null) {
                            adapter.getFragmentActLater().bindData();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FloatingActionButton act_fab = view.findViewById(R.id.act_fab);

        act_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible with a network starts the token-then-list refresh chain. Without a
        // network nothing is fetched, and the tabs keep showing what the database already holds.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (Utils.isNetworkAvailable()) {
                apiTokenCall();
            }
        } else {
            System.out.println("FragmentMy.setUserVisibleHint" + isVisibleToUser);
        }

    }

    private void changeTabsFont(TabLayout tabLayout) {

        // The font file name comes from a string resource and is loaded from the app's assets;
        // createFromAsset throws if that asset does not exist.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));
        // Walks TabLayout's internal views, taking child 0 as the strip that holds one ViewGroup
        // per tab. Every TextView directly inside a tab gets the font; with two tabs, for example,
        // the outer loop runs twice and restyles each tab's label.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                }
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items; setHasOptionsMenu(true) in onCreate is what makes the framework call
        // this.
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void apiTokenCall() {
        // Nothing is requested while the fragment is not attached to an activity.
        if (getActivity() != null) {
            AppLog.d("This is called from " + FragmentActionable.class.getName());
            ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
                @Override
                public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                    int statusCode = response.code();
                    getTokenResponse = response.body();
                    // Success needs HTTP 200, a parsed body and a status of "Success" in any
                    // letter case. The token is the response object's toString(), stored before
                    // the list call so that call can read it through getStrToken.
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        apiActNowListCall();

                    } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                        // A parsed body with reason code "1001" and status "fail" opens the
                        // maintenance screen and closes the current activity. The try/catch turns
                        // errors such as a detached fragment into a printed stack trace.
                        try {
                            //call the in app maintainence activity
                            Intent inAppMaintenanceIntent = new Intent(getContext(), AppMaintenance.class);
                            startActivity(inAppMaintenanceIntent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        // An HTTP 404 gets the same maintenance handling, but only when neither
                        // earlier case matched; any other reply is ignored.
                        try {
                            //call the in app maintainence activity
                            Intent inAppMaintenanceIntent = new Intent(getContext(), AppMaintenance.class);
                            startActivity(inAppMaintenanceIntent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // A network failure of the token call is ignored, so no list request follows it.
                @Override
                public void onFailure(Call<GetTokenResponse> call, Throwable t) {

                }
            });
        }
    }

    public void apiActNowListCall() {
        // The contact id becomes a string by concatenation with an empty string; the last-sync
        // time is empty and the day count is "0".
        ActionableActNow actionableActNow = new ActionableActNow();
        actionableActNow.setContactId(OFAApplication.getInstance().getContactId() + "");
        actionableActNow.setLastSyncDateTime("");
        actionableActNow.setNoofDays("0");
        // Both lists are replaced before the request is sent, so no list from an earlier call
        // carries over.
        this.actnowList = new ArrayList<>();
        this.actnowData = new ArrayList<>();
        // Sends the token stored by apiTokenCall together with fixed literal header values; a call
        // made before any token is stored sends whatever getStrToken returns.
        Call<ActionableActNowResponse> getActnowListCall = ApiManager.getApiInstance().getActNowTrans("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", actionableActNow);
        getActnowListCall.enqueue(new Callback<ActionableActNowResponse>() {
            @Override
            public void onResponse(Call<ActionableActNowResponse> call, Response<ActionableActNowResponse> response) {
                // A reply after the user left the screen has no screen to update.
                if (getActivity() == null)
                    return;
                int statusCode = response.code();
                ((MainActivity) getActivity()).dismissProgressDialog();

                ActionableActNowResponse actionableActNowResponse = response.body();

                if (statusCode == 200 && actionableActNowResponse != null && actionableActNowResponse.getStatus() != null && actionableActNowResponse.getStatus().equalsIgnoreCase("Success")) {

                    // A successful reply with a missing or empty list writes nothing and sends no
                    // broadcast, so the tabs keep their current data.
                    if (actionableActNowResponse.getResponseListObject() != null && actionableActNowResponse.getResponseListObject().size() > 0) {
                        actnowData = actionableActNowResponse.getResponseListObject();

                        if (actnowData != null && actnowData.size() > 0) {
                            DatabaseManager.getInstance(getActivity()).insertTrxnListDataList(actnowData);
                        }
                        // Sent after insertTrxnListDataList returns, so receivers that reload from
                        // the database run after the insert call.
                        OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));

                    }
                } else {
                    // Any non-success reply shows a toast: the reason code when a body was parsed,
                    // otherwise a generic reload message.
                    if (actionableActNowResponse == null)
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(), actionableActNowResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<ActionableActNowResponse> call, Throwable t) {
                // On a network failure only the progress dialog is closed, and only while the
                // fragment is still attached.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).dismissProgressDialog();

            }
        });
    }


    public class ViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after detachment are ignored; otherwise the counter shows the
            // unread count read from the application object.
            if (getActivity() != null) {
                if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                    if (menuItem != null)
                        txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());

                }
            }

        }
    }
}
