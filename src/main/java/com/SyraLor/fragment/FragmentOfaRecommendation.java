/*
 * Shows recommended products grouped into four asset types (Cash, Equity, Debt and Gold), each as
 * a list of rows with buttons for videos, PDFs and blogs. When the view is created, it first draws
 * whatever reply DatabaseManager has stored. When the fragment becomes visible and the network is
 * up, it fetches a token and then the recommendation list, stores a successful reply and redraws.
 * getData splits a reply into four list fields, and AddDynamicView rebuilds each section's rows
 * from them; the row click handlers read those same lists by index when tapped, so the lists and
 * the drawn rows change together. A broadcast receiver, registered for the view's lifetime,
 * refreshes the unread-notification badge in the options menu.
 */
package com.SyraLor.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.activity.AppMaintenance;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.activity.NotificationsActivity;
import com.SyraLor.activity.OfaRecommendationDetailActivity;
import com.SyraLor.activity.YoutubePlayerActivity;
import com.SyraLor.adapter.AdapterRowInsight;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.callback.OnTaskCompletionListener;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.InsightModel;
import com.SyraLor.model.request.IINRequest;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.OFARecommendationList;
import com.SyraLor.util.AppLog;
import com.SyraLor.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted by MainActivity: several paths cast getActivity() to MainActivity for the progress dialog
 * and file downloads, so any other host would fail with a ClassCastException. The header layouts
 * route their clicks to onClick below. The OnTaskCompletionListener callback is implemented with
 * an empty body.
 */
public class FragmentOfaRecommendation extends Fragment implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Containers that AddDynamicView empties and refills with one inflated row per product of the
     * matching asset type. A container is set to GONE when its list has no entries.
     */
    LinearLayout linearLayoutCashVideo;
    LinearLayout linearLayoutEquityVideo;
    LinearLayout linearLayoutDebtVideo;
    LinearLayout linearLayoutGoldVideo;

    ImageView imageViewCash;
    ImageView imageViewEquity;
    ImageView imageViewDebt;
    ImageView imageViewGold;

    /**
     * Section header layouts found in initUI. This fragment is their click listener, so a tap on a
     * header reaches onClick, which compares the view by reference.
     */
    LinearLayout linearLayoutCash;
    LinearLayout linearLayoutEquity;
    LinearLayout linearLayoutDebt;
    LinearLayout linearLayoutGold;

    /**
     * Static, so it is shared by every instance and readable from other classes. Every PDF button
     * on every row sets it to true before acting, and nothing in this class sets it back.
     */
    public static boolean isAppbackground = false;

    /**
     * One list per asset type, refilled by getData from a reply. Row handlers capture only a row
     * index and look the product up in these lists at click time. A list must therefore match the
     * rows on screen: cash row 2 reads cashMFCornerListArrayList.get(2) when tapped.
     */
    public ArrayList<OFARecommendationList.ResponseListObjectBean> cashMFCornerListArrayList = new ArrayList<>();
    public ArrayList<OFARecommendationList.ResponseListObjectBean> goldMFCornerListArrayList = new ArrayList<>();
    public ArrayList<OFARecommendationList.ResponseListObjectBean> equityMFCornerListArrayList = new ArrayList<>();
    public ArrayList<OFARecommendationList.ResponseListObjectBean> debtCornerListArrayList = new ArrayList<>();
    /**
     * The stored reply read from DatabaseManager in onCreateView. setUserVisibleHint only checks
     * whether it is null: when it is set, a refresh runs without a loading dialog; when it is
     * null, the dialog is shown first.
     */
    OFARecommendationList mfcornerResponse;

    /**
     * Static visibility flags shared across all instances. AddDynamicView clears them, every row
     * loop sets its flag to true, and AddDynamicView reads them after the rows are built.
     */
    static boolean bCash = true;
    static boolean bGold = true;
    static boolean bEquity = true;
    static boolean bDebt = true;

    /**
     * Starts false. When true, onPause skips marking the application as backgrounded. In this
     * class it is only set to true, by the blog button on Equity rows, and stays true for the rest
     * of this instance's life.
     */
    private boolean isbackPress;
    /**
     * The badge text view inside the notification menu item's action view. It stays null until
     * onCreateOptionsMenu runs, and ViewReceiver writes the unread count into it.
     */
    CustomTextView txtNotificationCounter;
    /**
     * The notification menu item. ViewReceiver checks it for null to tell whether the menu, and so
     * the badge, exists yet.
     */
    MenuItem menuItem;
    /**
     * Holds the last parsed token reply. It is overwritten on every token call, including with
     * null when the body is empty.
     */
    GetTokenResponse getTokenResponse;
    /**
     * Wall-clock milliseconds as a string, taken at each onResume and passed to the analytics
     * event sent in onPause, so each event covers one resume-to-pause span.
     */
    private String start_time;
    /**
     * A single final instance, so the object that onDestroyView unregisters is the same one
     * onCreateView registered.
     */
    private final ViewReceiver viewReceiver = new ViewReceiver();

    /**
     * Takes no arguments and sets no bundle. All state comes later from the database, the network
     * and the lifecycle callbacks.
     */
    public static FragmentOfaRecommendation newInstance() {
        FragmentOfaRecommendation fragmentMF = new FragmentOfaRecommendation();
        return fragmentMF;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume so the value sent in the next onPause always belongs to the
        // current visible period.
        start_time = String.valueOf(System.currentTimeMillis());
        // Reports the class's simple name as the current analytics screen each time the fragment
        // resumes.
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the screen-id string resource with the start time recorded in onResume.
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_mf_corner), start_time);
        // Unless isbackPress was set, each pause marks the application as backgrounded. A
        // NullPointerException raised while doing so is caught and ignored, so the pause still
        // completes.
        try {
            if (!isbackPress)
                OFAApplication.getInstance().setIsAppBackground(true);
        } catch (NullPointerException e) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu for this fragment and the notification
        // badge can be wired up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the main menu with the activity's inflater rather than the one passed in; both
        // inflate the same resource into the given menu.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        menuItem = menu.findItem(R.id.action_notifications);
        // The notification item is hidden, but its action view is still looked up and wired, so
        // txtNotificationCounter and menuItem get set either way.
        menuItem.setVisible(false);
        View actionView = menu.findItem(R.id.action_notifications).getActionView();
        txtNotificationCounter = actionView.findViewById(R.id.counter);
        final ImageView img = actionView.findViewById(R.id.img);
        // The badge text is only written when notification data exists; otherwise it keeps
        // whatever text the action-view layout holds.
        if (OFAApplication.getInstance().getNotificationData() != null)
            txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());
        // Tapping the bell image opens NotificationsActivity with the app's own enter and exit
        // animations instead of the default transition.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(),
                        NotificationsActivity.class);
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.activity_in,
                        R.anim.activity_out);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles no items itself and defers every selection to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs when a pager changes this fragment's visibility. Nothing happens unless the fragment
     * just became visible and the network is up. Example: a first visit with nothing stored
     * (mfcornerResponse null) shows "Loading..." and starts apiTokenCall; a later visit with
     * stored data refreshes silently. When offline, no dialog is shown and no call is made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the true transition triggers loading; becoming hidden is passed to the superclass
        // and nothing more.
        if (isVisibleToUser) {
            if (mfcornerResponse != null) {
                if (Utils.isNetworkAvailable())
                    apiTokenCall();
            } else {
                if (Utils.isNetworkAvailable()) {
                    // The loading dialog is shown before the call; it is closed in the token or
                    // list callbacks, on both success and failure.
                    AppLog.d("This is called from " + FragmentOfaRecommendation.class.getName());
                    ((MainActivity) getActivity()).showProgressDialog(getActivity(), "Loading...", "");
                    apiTokenCall();
                }

            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mf_corner, container, false);
        // Renders this view hierarchy in a software layer instead of the hardware pipeline.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The stored reply is read before the UI is bound, so something can be drawn before any
        // network reply arrives.
        mfcornerResponse = DatabaseManager.getInstance(getActivity()).getMFCornerData();
        // The receiver is registered through the application's broadcast manager while the view
        // exists; onDestroyView unregisters it. It updates the notification badge when an
        // "UpdateView" intent arrives.
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));
        // Must run before getData below: AddDynamicView writes into the containers that initUI
        // looks up, and calling it first would hit null fields.
        initUI(v);
        // Called for its side effects, clearing the application's background flag and possibly
        // requesting the storage permission; the returned boolean is ignored here.
        isStoragePermissionGranted();
        if (mfcornerResponse != null) {
            // Draws the stored reply right away when one exists; a later network reply redraws
            // over it, because AddDynamicView empties the containers first.
            getData(mfcornerResponse);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so the receiver only runs while a view exists
        // and does not outlive it.
        OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
    }

    /**
     * First step of the refresh chain: asks ApiManager's getUser endpoint for a token with the
     * fixed value "31010". Only a successful token reply leads to apiMFcornerListCall, so the list
     * request always carries the token saved just before. Retrofit's enqueue runs the request off
     * the main thread and delivers the callbacks later.
     */
    private void apiTokenCall() {
        Call<GetTokenResponse> call = ApiManager.getApiInstance().getUser("31010");
        call.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                int statusCode = response.code();
                // A body that is null or cannot be parsed leaves getTokenResponse null, which
                // sends control to the failure branches below.
                getTokenResponse = response.body();
                // Success needs all four checks together: HTTP 200, a body, a non-null status, and
                // that status equal to "Success" in any letter case.
                if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The token is stored on the application object, where apiMFcornerListCall
                    // reads it back to pass as a header.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject());
                    apiMFcornerListCall();
                } else {
                    // When the body reports reason code "1001" with status "fail", the app leaves
                    // this screen for AppMaintenance and finishes the host activity. Any other
                    // failure closes the loading dialog.
                    if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) &&
                            "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                        // Starting the activity and finishing the host are wrapped so that an
                        // exception, for example from a detached fragment, is printed instead of
                        // thrown.
                        try {
                            Intent intent = new Intent(getContext(), AppMaintenance.class);
                            startActivity(intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (statusCode == 404) {
                        Intent intent = new Intent(getContext(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (getActivity() != null) {
                        ((MainActivity) getActivity()).dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // On a transport failure the dialog is closed only if the fragment is still
                // attached; no retry or message follows.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).dismissProgressDialog();
            }
        });
    }

    /**
     * Binds the four row containers and four headers from the inflated root. It must run before
     * AddDynamicView, which uses all four containers.
     */
    private void initUI(View rootView) {
        linearLayoutCashVideo = rootView.findViewById(R.id.lnrlyoutcash_videos);
        linearLayoutEquityVideo = rootView.findViewById(R.id.lnrlyoutequity_videos);
        linearLayoutGoldVideo = rootView.findViewById(R.id.lnrlyoutgold_videos);
        linearLayoutDebtVideo = rootView.findViewById(R.id.lnrlyoutdebt_videos);

        linearLayoutCash = rootView.findViewById(R.id.lnrloutCash);
        linearLayoutEquity = rootView.findViewById(R.id.lnrloutEquity);
        linearLayoutGold = rootView.findViewById(R.id.lnrloutGold);
        linearLayoutDebt = rootView.findViewById(R.id.lnrloutDebt);

        // All four headers share this fragment as their listener; onClick tells them apart by
        // comparing view references.
        linearLayoutCash.setOnClickListener(this);
        linearLayoutEquity.setOnClickListener(this);
        linearLayoutGold.setOnClickListener(this);
        linearLayoutDebt.setOnClickListener(this);
    }

    /**
     * Second step of the refresh chain, run only after apiTokenCall stored a token. It posts an
     * IINRequest with the contact ID as text and an empty last-sync value. The JSON content type,
     * the stored token and three fixed values are sent as they stand.
     */
    private void apiMFcornerListCall() {
        try {
            IINRequest iinRequest = new IINRequest();
            // Appending "" turns the contact ID into a String whatever its type; a null would
            // become the text "null".
            iinRequest.setContactId(OFAApplication.getInstance().getContactId() + "");
            iinRequest.setLastSyncDateTime("");
            Call<OFARecommendationList> call = ApiManager.getApiInstance().getMFCornerList("application/json",
                    OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", iinRequest);
            call.enqueue(new Callback<OFARecommendationList>() {
                @Override
                public void onResponse(Call<OFARecommendationList> call, Response<OFARecommendationList> response) {
                    // A reply after the user left the screen has no screen to fill.
                    if (getActivity() == null)
                        return;
                    int statusCode = response.code();
                    // The body is null when the reply has no parsable body, which only the success
                    // test below guards against.
                    OFARecommendationList companyNameObj = response.body();
                    // The four lists are emptied before the reply is examined, whatever the reply
                    // turns out to be.
                    cashMFCornerListArrayList.clear();
                    equityMFCornerListArrayList.clear();
                    debtCornerListArrayList.clear();
                    goldMFCornerListArrayList.clear();

                    // On success, the reply is stored first so the next onCreateView can draw it
                    // from the database, and then drawn now.
                    if (statusCode == 200 && companyNameObj != null && companyNameObj.getStatus() != null && companyNameObj.getStatus().equalsIgnoreCase("Success")) {
                        DatabaseManager.getInstance(getActivity()).insertMFCornerData(companyNameObj);
                        getData(companyNameObj);
                    } else if (companyNameObj != null && companyNameObj.getStatus().equalsIgnoreCase("fail")) {
                        cashMFCornerListArrayList.clear();
                        equityMFCornerListArrayList.clear();
                        debtCornerListArrayList.clear();
                        goldMFCornerListArrayList.clear();
                        DatabaseManager.getInstance(getActivity()).ClearOfaReccemondationTable();
                        getData(companyNameObj);
                    }
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<OFARecommendationList> call, Throwable t) {
                    // Checked because the failure can arrive after the user has left the screen.
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void taskComplete(boolean isSuccess, String message, Object data) {
    }

    /**
     * Sorts a reply's items into the four asset-type lists, then always redraws through
     * AddDynamicView. Matching is exact but ignores case. Items of any other type are dropped, and
     * an item already in its list, by its equals method, is skipped. Example: [Cash A, equity B,
     * Gold C, Cash A again, Bond D] gives cash=[A], equity=[B], gold=[C], debt=[], and D is
     * dropped. A null reply or a null list gives four empty lists, so all sections are hidden.
     */
    private void getData(OFARecommendationList response) {

        // Clearing first means the lists only ever hold the latest reply, never a mix of stored
        // and fresh data.
        cashMFCornerListArrayList.clear();
        equityMFCornerListArrayList.clear();
        debtCornerListArrayList.clear();
        goldMFCornerListArrayList.clear();

        // Both checks only guard the loop; AddDynamicView still runs, so a reply without items
        // hides every section.
        if (response != null)
            if (response.getResponseListObject() != null) {
                for (int i = 0; i < response.getResponseListObject().size(); i++) {

                    // Each item goes into at most one list because the branches are an else-if
                    // chain.
                    if (response.getResponseListObject().get(i).getAssetType().equalsIgnoreCase("Cash")) {
                        // contains scans the list linearly, so sorting n items into one type costs
                        // on the order of n squared comparisons.
                        if (!cashMFCornerListArrayList.contains(response.getResponseListObject().get(i)))
                            cashMFCornerListArrayList.add(response.getResponseListObject().get(i));
                    } else if (response.getResponseListObject().get(i).getAssetType().equalsIgnoreCase("Equity")) {
                        if (!equityMFCornerListArrayList.contains(response.getResponseListObject().get(i)))
                            equityMFCornerListArrayList.add(response.getResponseListObject().get(i));
                    } else if (response.getResponseListObject().get(i).getAssetType().equalsIgnoreCase("Debt")) {


                        if (!debtCornerListArrayList.contains(response.getResponseListObject().get(i)))
                            debtCornerListArrayList.add(response.getResponseListObject().get(i));

                    } else if (response.getResponseListObject().get(i).getAssetType().equalsIgnoreCase("Gold")) {
                        if (!goldMFCornerListArrayList.contains(response.getResponseListObject().get(i)))
                            goldMFCornerListArrayList.add(response.getResponseListObject().get(i));
                    }


                }
            }

        // Redrawing here keeps the drawn rows in step with the lists just rebuilt, which the
        // index-based row handlers depend on.
        AddDynamicView();
    }

    /**
     * Rebuilds all four sections from the current lists, in the order Cash, Debt, Equity, Gold.
     * Each product becomes a row_mfcorner row showing its name and up to three buttons (play,
     * download, blog), each visible only when the matching URL list has entries. A section's flag
     * is true exactly when its loop ran at least once. Example: two cash items and no others give
     * a visible cash container with two rows, and the other three containers set to GONE.
     */
    private void AddDynamicView() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Emptying the containers first lets this run more than once, for example stored data then
        // fresh data, without doubling rows.
        linearLayoutCashVideo.removeAllViews();
        linearLayoutDebtVideo.removeAllViews();
        linearLayoutEquityVideo.removeAllViews();
        linearLayoutGoldVideo.removeAllViews();
        // All four flags start false on each pass; a loop only sets its flag when it has at least
        // one item, which the visibility block at the end reads.
        bCash = bEquity = bGold = bDebt = false;

        for (int i = 0; i < cashMFCornerListArrayList.size(); i++) {
            bCash = true;
            // Anonymous listeners can only capture effectively final locals, so the index is
            // copied; the product itself is looked up at click time.
            final int finalI = i;
            // Inflated with no parent, so the row gets its layout params when addView places it in
            // the container.
            View row = inflater.inflate(R.layout.row_mfcorner, null, false);
            final CustomTextView nameText = row.findViewById(R.id.textviewName);

            final ImageView imageViewPlay = row.findViewById(R.id.imageViewPlay);
            final ImageView imageViewDwnload = row.findViewById(R.id.imageViewDwnlod);
            final ImageView imageViewBlog = row.findViewById(R.id.imageViewBlog);


            nameText.setText(cashMFCornerListArrayList.get(i).getProductName());
            // Any of these three URL lists can be null. The visibility checks below treat null
            // like an empty list, so a button is hidden when it would have nothing to open.
            final List<OFARecommendationList.ResponseListObjectBean.VideoURLListBean> videoURLListBeans = cashMFCornerListArrayList.get(i).getVideoURLList();
            final List<OFARecommendationList.ResponseListObjectBean.BlogURLListBean> blogURLListBeans = cashMFCornerListArrayList.get(i).getBlogURLList();
            final List<OFARecommendationList.ResponseListObjectBean.PdfURLListBean> pdfURLListBeans = cashMFCornerListArrayList.get(i).getPdfURLList();


            // INVISIBLE keeps the button's space in the row, so the remaining icons keep their
            // places across rows; GONE would shift them.
            if (videoURLListBeans == null || videoURLListBeans.size() == 0) {
                imageViewPlay.setVisibility(View.INVISIBLE);
            } else {
                imageViewPlay.setVisibility(View.VISIBLE);
            }

            if (pdfURLListBeans == null || pdfURLListBeans.size() == 0) {
                imageViewDwnload.setVisibility(View.INVISIBLE);
            } else {
                imageViewDwnload.setVisibility(View.VISIBLE);
            }

            if (blogURLListBeans == null || blogURLListBeans.size() == 0) {
                imageViewBlog.setVisibility(View.INVISIBLE);
            } else {
                imageViewBlog.setVisibility(View.VISIBLE);
            }

            // Tapping the name only opens the detail screen when getIsClickable returns exactly 1;
            // any other value ignores the tap.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cashMFCornerListArrayList.get(finalI).getIsClickable() == 1) {
                        navigateView(cashMFCornerListArrayList.get(finalI).getProductId(), cashMFCornerListArrayList.get(finalI));
                    }
                }
            });

            // With exactly one PDF, it downloads straight away through MainActivity.DownloadFile,
            // named after the product, or shows the no-internet toast when offline. With more than
            // one, it lists them in a popup. The button is only visible when the PDF list has
            // entries.
            imageViewDwnload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set on every tap before either branch runs, so it is true even if nothing is
                    // downloaded.
                    isAppbackground = true;
                    if (pdfURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable())
                            ((MainActivity) getActivity()).DownloadFile(cashMFCornerListArrayList.get(finalI).getProductName(), pdfURLListBeans.get(0).getUrl());
                        else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        // One InsightModel per PDF: its URL, type "pdf", viewed marker "1", its
                        // flag, and its URL id turned into text as the knowledge-box ID.
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < pdfURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(pdfURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("pdf");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(pdfURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(pdfURLListBeans.get(j).getUrlId() + "");

                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        // A full-screen popup; the last constructor argument makes it focusable
                        // from the start.
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        // An empty background drawable is set so outside touches and back can
                        // dismiss the popup on older platforms, which need a background for that.
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        // The close button dismisses this popup only; each tap builds a new popup,
                        // so nothing is reused between taps.
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("" + "Pdf");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // The adapter receives the popup along with the list and the activity.
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        // Shown centred with no offset, anchored through the freshly inflated
                        // popup view.
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // With one video, it opens YoutubePlayerActivity with the URL under "videoUrl".
            // CallVideo checks the network again before starting it, so going offline between the
            // two checks still ends in a toast. With several videos, it shows the same popup list
            // as PDFs, with type "video".
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The play button is only visible when the video list has entries, so this
                    // branch picks between one video and two or more.
                    if (videoURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(),
                                    YoutubePlayerActivity.class).putExtra("videoUrl", videoURLListBeans.get(0).getUrl().toString());
                            CallVideo(intent);
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < videoURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(videoURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("video");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(videoURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(videoURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("video");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    }
                }
            });

            // With one blog, it opens the page through Utils.openWebPage with the title "Blog"
            // when online. With several blogs, it shows the popup list with type "blog".
            imageViewBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (blogURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Utils.openWebPage(blogURLListBeans.get(0).getUrl(), getActivity(), "Blog");
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < blogURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(blogURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("blog");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(blogURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(blogURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("" + "Blog");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // A row only appears once added here, after all its listeners are set.
            linearLayoutCashVideo.addView(row);

        }

        // Debt rows are built the same way as cash rows, with their handlers reading
        // debtCornerListArrayList by index. The single-blog case passes an empty string, not
        // "Blog", as the third argument to openWebPage.
        for (int i = 0; i < debtCornerListArrayList.size(); i++) {
            bDebt = true;
            final int finalI = i;
            View row = inflater.inflate(R.layout.row_mfcorner, null, false);
            final CustomTextView nameText = row.findViewById(R.id.textviewName);
            final ImageView imageViewPlay = row.findViewById(R.id.imageViewPlay);
            final ImageView imageViewDwnload = row.findViewById(R.id.imageViewDwnlod);
            final ImageView imageViewBlog = row.findViewById(R.id.imageViewBlog);
            LinearLayout parentll = row.findViewById(R.id.parent_ll);
            nameText.setText(debtCornerListArrayList.get(i).getProductName());

            final List<OFARecommendationList.ResponseListObjectBean.VideoURLListBean> videoURLListBeans = debtCornerListArrayList.get(i).getVideoURLList();
            final List<OFARecommendationList.ResponseListObjectBean.BlogURLListBean> blogURLListBeans = debtCornerListArrayList.get(i).getBlogURLList();
            final List<OFARecommendationList.ResponseListObjectBean.PdfURLListBean> pdfURLListBeans = debtCornerListArrayList.get(i).getPdfURLList();

            if (videoURLListBeans == null || videoURLListBeans.size() == 0) {
                imageViewPlay.setVisibility(View.INVISIBLE);
            } else {
                imageViewPlay.setVisibility(View.VISIBLE);
            }

            if (pdfURLListBeans == null || pdfURLListBeans.size() == 0) {
                imageViewDwnload.setVisibility(View.INVISIBLE);
            } else {
                imageViewDwnload.setVisibility(View.VISIBLE);
            }

            if (blogURLListBeans == null || blogURLListBeans.size() == 0) {
                imageViewBlog.setVisibility(View.INVISIBLE);
            } else {
                imageViewBlog.setVisibility(View.VISIBLE);
            }

            // Same rule as the cash rows: navigation only when getIsClickable is 1, using the debt
            // list entry at this row's index.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (debtCornerListArrayList.get(finalI).getIsClickable() == 1) {
                        navigateView(debtCornerListArrayList.get(finalI).getProductId(), debtCornerListArrayList.get(finalI));
                    }
                }
            });


            // Same PDF rules as the cash rows: one PDF downloads directly, several open the popup.
            imageViewDwnload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAppbackground = true;
                    if (pdfURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable())
                            ((MainActivity) getActivity()).DownloadFile(debtCornerListArrayList.get(finalI).getProductName(), pdfURLListBeans.get(0).getUrl());
                        else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < pdfURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(pdfURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("pdf");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(pdfURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(pdfURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);

                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });

                        textView.setText("" + "Pdf");

                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // Same video rules as the cash rows, built from this debt item's video list.
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (videoURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(),
                                    YoutubePlayerActivity.class).putExtra("videoUrl", videoURLListBeans.get(0).getUrl().toString());
                            CallVideo(intent);
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < videoURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(videoURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("video");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(videoURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(videoURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("video");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    }

                }
            });

            // Same blog rules as the cash rows, except a single blog opens with an empty third
            // argument.
            imageViewBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (blogURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Utils.openWebPage(blogURLListBeans.get(0).getUrl(), getActivity(), "");
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < blogURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(blogURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("blog");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(blogURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(blogURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("" + "Blog");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // Debt rows fill their own container, whose visibility follows bDebt at the end.
            linearLayoutDebtVideo.addView(row);

        }

        // Equity rows follow the same pattern, with their handlers indexing into
        // equityMFCornerListArrayList.
        for (int i = 0; i < equityMFCornerListArrayList.size(); i++) {
            bEquity = true;
            final int finalI = i;
            View row = inflater.inflate(R.layout.row_mfcorner, null, false);
            final CustomTextView nameText = row.findViewById(R.id.textviewName);
            final ImageView imageViewPlay = row.findViewById(R.id.imageViewPlay);
            final ImageView imageViewDwnload = row.findViewById(R.id.imageViewDwnlod);
            final ImageView imageViewBlog = row.findViewById(R.id.imageViewBlog);
            nameText.setText(equityMFCornerListArrayList.get(i).getProductName());

            final List<OFARecommendationList.ResponseListObjectBean.VideoURLListBean> videoURLListBeans = equityMFCornerListArrayList.get(i).getVideoURLList();
            final List<OFARecommendationList.ResponseListObjectBean.BlogURLListBean> blogURLListBeans = equityMFCornerListArrayList.get(i).getBlogURLList();
            final List<OFARecommendationList.ResponseListObjectBean.PdfURLListBean> pdfURLListBeans = equityMFCornerListArrayList.get(i).getPdfURLList();


            if (videoURLListBeans == null || videoURLListBeans.size() == 0) {
                imageViewPlay.setVisibility(View.INVISIBLE);
            } else {
                imageViewPlay.setVisibility(View.VISIBLE);
            }

            if (pdfURLListBeans == null || pdfURLListBeans.size() == 0) {
                imageViewDwnload.setVisibility(View.INVISIBLE);
            } else {
                imageViewDwnload.setVisibility(View.VISIBLE);
            }

            if (blogURLListBeans == null || blogURLListBeans.size() == 0) {
                imageViewBlog.setVisibility(View.INVISIBLE);
            } else {
                imageViewBlog.setVisibility(View.VISIBLE);
            }

            // Navigation uses the equity list entry at this row's index, only when getIsClickable
            // is 1.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (equityMFCornerListArrayList.get(finalI).getIsClickable() == 1) {
                        navigateView(equityMFCornerListArrayList.get(finalI).getProductId(), equityMFCornerListArrayList.get(finalI));
                    }
                }
            });


            // Same PDF rules as the other sections.
            imageViewDwnload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAppbackground = true;
                    if (pdfURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable())
                            ((MainActivity) getActivity()).DownloadFile(equityMFCornerListArrayList.get(finalI).getProductName(), pdfURLListBeans.get(0).getUrl());
                        else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < pdfURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(pdfURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("pdf");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(pdfURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(pdfURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("Pdf");

                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // Same video rules as the other sections.
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(),
                                    YoutubePlayerActivity.class).putExtra("videoUrl", videoURLListBeans.get(0).getUrl().toString());
                            CallVideo(intent);
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < videoURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(videoURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("video");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(videoURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(videoURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("video");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    }
                }
            });

            // Unlike the other sections, this blog button also sets isbackPress. After any tap on
            // it, onPause stops marking the application as backgrounded for this fragment
            // instance.
            imageViewBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isbackPress = true;
                    if (blogURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Utils.openWebPage(blogURLListBeans.get(0).getUrl(), getActivity(), "");
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < blogURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(blogURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("blog");
                            insightModel.setFlag(blogURLListBeans.get(j).getFlag());
                            insightModel.setIsViewed("1");
                            insightModel.setKnowledgeBoxID(blogURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("" + "Blog");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            linearLayoutEquityVideo.addView(row);
        }

        // Gold rows follow the same pattern, with their handlers indexing into
        // goldMFCornerListArrayList.
        for (int i = 0; i < goldMFCornerListArrayList.size(); i++) {
            bGold = true;
            final int finalI = i;
            View row = inflater.inflate(R.layout.row_mfcorner, null, false);
            final CustomTextView nameText = row.findViewById(R.id.textviewName);
            final ImageView imageViewPlay = row.findViewById(R.id.imageViewPlay);
            final ImageView imageViewDwnload = row.findViewById(R.id.imageViewDwnlod);
            final ImageView imageViewBlog = row.findViewById(R.id.imageViewBlog);
            nameText.setText(goldMFCornerListArrayList.get(i).getProductName());

            final List<OFARecommendationList.ResponseListObjectBean.VideoURLListBean> videoURLListBeans = goldMFCornerListArrayList.get(i).getVideoURLList();
            final List<OFARecommendationList.ResponseListObjectBean.BlogURLListBean> blogURLListBeans = goldMFCornerListArrayList.get(i).getBlogURLList();
            final List<OFARecommendationList.ResponseListObjectBean.PdfURLListBean> pdfURLListBeans = goldMFCornerListArrayList.get(i).getPdfURLList();

            if (videoURLListBeans == null || videoURLListBeans.size() == 0) {
                imageViewPlay.setVisibility(View.INVISIBLE);
            } else {
                imageViewPlay.setVisibility(View.VISIBLE);

            }

            if (pdfURLListBeans == null || pdfURLListBeans.size() == 0) {
                imageViewDwnload.setVisibility(View.INVISIBLE);
            } else {
                imageViewDwnload.setVisibility(View.VISIBLE);

            }

            if (blogURLListBeans == null || blogURLListBeans.size() == 0) {
                imageViewBlog.setVisibility(View.INVISIBLE);
            } else {
                imageViewBlog.setVisibility(View.VISIBLE);
            }

            // Navigation uses the gold list entry at this row's index, only when getIsClickable is
            // 1.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goldMFCornerListArrayList.get(finalI).getIsClickable() == 1) {
                        navigateView(goldMFCornerListArrayList.get(finalI).getProductId(), goldMFCornerListArrayList.get(finalI));
                    }
                }
            });


            // Same PDF rules as the other sections.
            imageViewDwnload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAppbackground = true;
                    if (pdfURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable())
                            ((MainActivity) getActivity()).DownloadFile(goldMFCornerListArrayList.get(finalI).getProductName(), pdfURLListBeans.get(0).getUrl());
                        else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < pdfURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(pdfURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("pdf");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(pdfURLListBeans.get(j).getFlag());
                            // The model is added before its knowledge-box ID is set, but the list
                            // holds the same object, so the ID is still present when the adapter
                            // reads it.
                            list.add(insightModel);
                            insightModel.setKnowledgeBoxID(pdfURLListBeans.get(j).getUrlId() + "");
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("Pdf");

                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            // Same video rules as the other sections.
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(),
                                    YoutubePlayerActivity.class).putExtra("videoUrl", videoURLListBeans.get(0).getUrl().toString());
                            CallVideo(intent);
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < videoURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(videoURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("video");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(videoURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(videoURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("video");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    }
                }
            });

            // Same blog rules as the other sections; a single blog opens with an empty third
            // argument.
            imageViewBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (blogURLListBeans.size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            Utils.openWebPage(blogURLListBeans.get(0).getUrl(), getActivity(), "");
                        } else
                            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        final List<InsightModel> list = new ArrayList<>();
                        for (int j = 0; j < blogURLListBeans.size(); j++) {
                            InsightModel insightModel = new InsightModel();
                            insightModel.setUrl(blogURLListBeans.get(j).getUrl().toString());
                            insightModel.setType("blog");
                            insightModel.setIsViewed("1");
                            insightModel.setFlag(blogURLListBeans.get(j).getFlag());
                            insightModel.setKnowledgeBoxID(blogURLListBeans.get(j).getUrlId() + "");
                            list.add(insightModel);
                        }

                        LayoutInflater layoutInflater
                                = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.layout_insight_dialog, null);
                        final PopupWindow mpopup = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
                        TextView textView = popupView.findViewById(R.id.insight_title);
                        ImageView closebutton = popupView.findViewById(R.id.close_button);
                        closebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mpopup.dismiss();
                            }
                        });
                        textView.setText("" + "Blog");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AdapterRowInsight adapterRowInsight = new AdapterRowInsight(list, getActivity(), mpopup);
                        recyclerView.setAdapter(adapterRowInsight);
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    }
                }
            });

            linearLayoutGoldVideo.addView(row);

        }

        // Each section's visibility follows its flag: VISIBLE when its loop ran, GONE so an empty
        // section takes no space. Assigning the flags again leaves them unchanged.
        if (bCash) {
            linearLayoutCashVideo.setVisibility(View.VISIBLE);
            bCash = true;
        } else {
            linearLayoutCashVideo.setVisibility(View.GONE);
            bCash = false;
        }

        if (bGold) {
            linearLayoutGoldVideo.setVisibility(View.VISIBLE);
            bGold = true;
        } else {
            linearLayoutGoldVideo.setVisibility(View.GONE);
            bGold = false;
        }

        if (bEquity) {
            linearLayoutEquityVideo.setVisibility(View.VISIBLE);
            bEquity = true;
        } else {
            linearLayoutEquityVideo.setVisibility(View.GONE);
            bEquity = false;
        }

        if (bDebt) {
            linearLayoutDebtVideo.setVisibility(View.VISIBLE);
            bDebt = true;
        } else {
            linearLayoutDebtVideo.setVisibility(View.GONE);
            bDebt = false;
        }

    }

    /**
     * Checks the network again just before starting the player, so a connection lost after the
     * caller's check still ends in the toast.
     */
    private void CallVideo(Intent intent) {
        if (Utils.isNetworkAvailable())
            startActivity(intent);
        else {
            String message = getActivity().getResources().getString(R.string.msg_internet_not_available);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, position receives the product ID. The detail screen opens when online, or
     * offline when DatabaseManager holds stored detail data for that ID as text. Example: product
     * 42 offline with stored detail opens; product 42 offline without it shows the no-internet
     * toast. The product bean and the ID string go along as extras.
     */
    private void navigateView(int position, OFARecommendationList.ResponseListObjectBean sectionObject) {
        if (Utils.isNetworkAvailable() || DatabaseManager.getInstance(getActivity()).getMFCornerDetailData(position + "") != null) {
            Intent intent = new Intent(getActivity(),
                    OfaRecommendationDetailActivity.class);
            intent.putExtra("reccomondationResponse", sectionObject);
            intent.putExtra("productId", position + "");
            // Started for a result with request code 100 and then given the app's custom
            // transition.
            startActivityForResult(intent, 100);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else {
            String message = getResources().getString(R.string.msg_internet_not_available);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the four section headers. When the tapped section's list is empty, it shows "No
     * details found" and returns.
     */
    @Override
    public void onClick(View view) {
        // Views are compared by reference against the fields set in initUI, so only those four
        // exact views match.
        if (view == linearLayoutCash) {

            if (cashMFCornerListArrayList.size() <= 0) {
                Utils.showAToast(getActivity(), "No details found");
                return;
            }
        } else if (view == linearLayoutDebt) {
            if (debtCornerListArrayList.size() <= 0) {
                Utils.showAToast(getActivity(), "No details found");
                return;
            }
        } else if (view == linearLayoutEquity) {
            if (equityMFCornerListArrayList.size() <= 0) {
                Utils.showAToast(getActivity(), "No details found");
                return;
            }

        } else if (view == linearLayoutGold) {
            if (goldMFCornerListArrayList.size() <= 0) {
                Utils.showAToast(getActivity(), "No details found");
                return;
            }
        }
    }

    /**
     * Clears the application's background flag first. The system permission dialog can pause the
     * fragment, letting onPause set the flag, and onRequestPermissionsResult then clears it again.
     * Returns true when writing external storage is already allowed; otherwise it starts the
     * request and returns false.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // Runtime permissions exist only from API 23; below that, the install-time grant is
        // enough.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // Request code 1. The answer arrives in onRequestPermissionsResult below, which
                // does not check the code.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The background flag is cleared whatever the user chose, undoing the pause that the
        // permission dialog caused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OFAApplication.getInstance().setIsAppBackground(false);
        // Only the first result is checked, matching the single permission requested; an empty
        // array, as when the request is cancelled, is skipped.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("", "Permission: " + permissions[0] + "was " + grantResults[0]);
            OFAApplication.getInstance().setIsAppBackground(false);
        }
    }


    /**
     * An inner, non-static class, so it can reach this fragment's menu fields. It updates the
     * badge with the application's unread count on an "UpdateView" broadcast.
     */
    public class ViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that arrive while the fragment is detached.
            if (getActivity() != null) {
                // The action is compared ignoring case, although the registered filter already
                // limits deliveries to "UpdateView".
                if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                    // Both menuItem and the counter are set in onCreateOptionsMenu, so a non-null
                    // menuItem means the badge view was looked up too; before the menu exists, the
                    // update is skipped.
                    if (menuItem != null)
                        txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());
                }
            }
        }
    }

}
