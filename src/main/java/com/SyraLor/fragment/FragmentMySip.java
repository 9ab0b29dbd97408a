/*
 * Shows the SIP schemes of a client and the client's family members. A token request is followed
 * by the SIP data request, or cached data is read from DatabaseManager when offline, and
 * setListData turns that data into one member model per person with a computed status for each
 * scheme. Built members are kept in mainFamilyMamberList, while familyMamberList holds the
 * filtered copies on screen; filterList makes those copies by status and also writes the amount
 * and count header. The status and client bottom sheets rebuild familyMamberList from
 * mainFamilyMamberList using selected_status, selected_client and global_selected_client_pos, and
 * the sort sheet reorders the shown scheme lists in place. The status and sort sheets are built
 * once in onCreateView, but the client sheet is rebuilt at the end of every data load so that its
 * rows line up with mainFamilyMamberList.
 */
package com.SyraLor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.SyraLor.R;
import com.SyraLor.activity.AppMaintenance;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.adapter.MySipMemberListAdapter;
import com.SyraLor.adapter.SIPClientFilterAdapter;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.callback.ClickListener;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.FamilyMamberModel;
import com.SyraLor.model.SIPClientFilterModel;
import com.SyraLor.model.response.APINotForSIP.SipStpResponse;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.ProfileResponse;
import com.SyraLor.model.response.SchemeDataModel;
import com.SyraLor.model.response.SipStpRptResponse;
import com.SyraLor.util.RecyclerTouchListener;
import com.SyraLor.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * fragment to show SIP data of the client and family members
 */
public class FragmentMySip extends Fragment {
    RecyclerView memberRecyclerView;
    LinearLayout all_sipLinear, active_sipLinear, expired_sipLinear, ceased_sipLinear, startingShortly_sipLinear;
    CustomTextView all_sipText, active_sipText, expired_sipText, ceased_sipText, startingShortly_sipText;
    ImageView all_sip_TicImage, active_sipTicImage, expired_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage;
    LinearLayout clientNameLinear, sipAmountLinear, sipCountLinear;
    CustomTextView clientNameText, sipAmountText, sipCountText;
    ImageView clientNameTicImage, sipAmountTicImage, SipCountTicImage;
    /**
     * Countdown used only by apiCallGetSipStpRpt: each successful response decrements it, and the
     * response that brings it to exactly zero stops the spinner and runs the no-argument
     * setListData.
     */
    int member_list_size = 0;
    /**
     * Labels of the two active filters. selected_client is either "All Client" or the display name
     * of the member picked in the client sheet. selected_status is "All sip", meaning no status
     * filter, or a status string that is passed straight to filterList and compared with each
     * scheme's status ignoring case.
     */
    String selected_client = "All Client", selected_status = "Active";
    BottomSheetDialog filterListDialog;
    RecyclerView member_name_list;
    LinearLayout all_clientLinear;
    CustomTextView all_clientText;
    ImageView all_clientTicImage, sorting_button;
    TextView active_sip_btn, all_client_btn, sip_amount_text, sip_count_text, below_text;
    /**
     * Scheme list being built or read. Several methods reassign it: setListData(response) appends
     * the head client's schemes to whatever list it holds at that moment, and filterList points it
     * at each member's scheme list in turn. This is why the load paths replace it with a new list
     * before loading.
     */
    ArrayList<SchemeDataModel> schemeDataList;
    /**
     * Members currently given to the adapter. filterList reads it and returns new filtered copies,
     * and callers assign the result back here, so after a filter it no longer holds the same
     * objects as mainFamilyMamberList.
     */
    ArrayList<FamilyMamberModel> familyMamberList;
    /**
     * Every member built by the last load, unfiltered, in build order: head client first, then
     * family members. Row positions in the client sheet are indexes into this list, and the status
     * and client handlers copy from it before filtering.
     */
    ArrayList<FamilyMamberModel> mainFamilyMamberList;
    BottomSheetDialog sipTypeDialog;
    BottomSheetDialog dialog;
    List<ProfileResponse.ResponseListObjectBean> profileList;
    List<SipStpResponse.ResponseObjectBean.FamilyDataBean.SipDataBeanX> sipStpRptList;
    /**
     * Head client's SIP records. setListData(response) appends the response's records with addAll,
     * so this list must be reset before each load or the records of earlier loads would be counted
     * again.
     */
    List<SipStpResponse.ResponseObjectBean.ClientBean.SipDataBean> sipStpAllResponseObj;
    /**
     * Dashboard response read back from DatabaseManager for the offline path; apiCallNewSipStpRpt
     * stores each successful response there.
     */
    Response<SipStpResponse> mainResponse;
    /**
     * Today's date as yyyy-MM-dd text, taken once when the view is built. Every status check
     * compares against this value, so statuses are computed against the day the view was created,
     * not the day a later refresh runs.
     */
    String formattedCurrentDate;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index into mainFamilyMamberList of the member last picked in the client sheet. The status
     * sheet uses it to show just that member whenever selected_client is not "All Client".
     */
    int global_selected_client_pos;
    CoordinatorLayout bottom_lyt;
    MySipMemberListAdapter mySipMemberListAdapter;
    /**
     * Direction toggles for the three sort rows. Each tap flips the flag before sorting, so
     * starting from false the first tap sorts descending and the second ascending.
     */
    boolean sipAmountTextBoolean = false;
    boolean schemeNameTextBoolean = false;
    boolean dateWiseBoolean = false;
    /**
     * Both calls are kept in fields so that a newer load can cancel the data call or be told apart
     * from an older token call by reference.
     */
    Call<GetTokenResponse> getTokenCallback;
    Call<SipStpResponse> sipStpResponseCall;
    GetTokenResponse getTokenResponse;
    int statusCode;
    /**
     * Parses only the yyyy-MM-dd prefix. The status checks pass it full "yyyy-MM-dd HH:mm:ss.S"
     * text; DateFormat.parse(String) reads from the start and ignores what follows, so each date
     * becomes midnight of its day and can be compared with today's midnight.
     */
    SimpleDateFormat simpleDateFormat;
    CoordinatorLayout coordinatorLayout;
    Long lastSyncDateTimeString;

    /**
     * Creates the fragment without arguments; all state is set up when onCreateView runs.
     */
    public static FragmentMySip newInstance() {
        return new FragmentMySip();
    }

    /**
     * Binds the views and starts the first load through findViewById, then builds the status and
     * sort sheets and attaches the button listeners. Online, data arrives asynchronously after
     * both sheets exist. Offline, setListData runs inside findViewById before either sheet is
     * built, which is possible only because setListData touches neither of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_sip, container, false);
        findViewById(view);

        //reload or call my sip api for refresh data
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets every data list and the status sheet to "Active" and "All Client"
                // before reloading, because setListData appends to these lists. A load still in
                // flight is cancelled first, so that it cannot render into the fresh lists.
                if (Utils.isNetworkAvailable()) {
                    if (sipStpResponseCall != null)
                        sipStpResponseCall.cancel();
                    profileList = new ArrayList<>();
                    sipStpRptList = new ArrayList<>();
                    familyMamberList = new ArrayList<>();
                    mainFamilyMamberList = new ArrayList<>();
                    sipStpAllResponseObj = new ArrayList<>();
                    schemeDataList = new ArrayList<>();
                    active_sipTicImage.setVisibility(View.VISIBLE);
                    all_sip_TicImage.setVisibility(View.GONE);
                    expired_sipTicImage.setVisibility(View.GONE);
                    ceased_sipTicImage.setVisibility(View.GONE);
                    startingShortly_sipTicImage.setVisibility(View.GONE);
                    active_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    all_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
                    expired_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
                    ceased_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
                    startingShortly_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));

                    active_sip_btn.setText("Active SIP");
                    selected_status = "Active";
                    all_client_btn.setText("All Client");
                    selected_client = "All Client";
                    // Connectivity is checked a second time here, so the cached-data branch below
                    // runs only when that second check reports no network.
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCall();
                    } else {
                        // Offline, the cached profile and dashboard response are loaded, and the
                        // list is rebuilt only when the cached body has a response object.
                        profileList = DatabaseManager.getInstance(getActivity()).getProfileData().getResponseListObject();
                        mainResponse = DatabaseManager.getInstance(getActivity()).getSIPDashboardData();
                        Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                        if (mainResponse != null && mainResponse.body().getResponseObject() != null) {
                            setListData(mainResponse);
                        }
                    }
                } else {
                    // No load starts on this path, so the pull-to-refresh spinner has to be
                    // stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAToast(getActivity(), getActivity().getResources().getString(R.string.msg_internet_not_available));
                }
            }
        });

        // The status sheet is created once and kept; the button below only shows it. Refresh
        // depends on this having run, because it writes to the sheet's tick images and texts.
        sipSchemeStatusBottomSheet();
        active_sip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sipTypeDialog.show();
            }
        });

        // The sort sheet is also built once. The status and client handlers reset its row
        // highlights through setGrayUnselect, so it must exist before any of those handlers run.
        init_modal_bottomsheet();
        sorting_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        // client bottom sheet dialog
        all_client_btn.setOnClickListener(new View.OnClickListener() {
            // filterListDialog is created only by sipFilterClientBottomSheet at the end of a data
            // load. Before that, show throws on the null field and the catch logs it, so the tap
            // does nothing.
            @Override
            public void onClick(View view) {
                try {
                    filterListDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    //findViewData Byid Method
    private void findViewById(View view) {
        //for get formatted date from current date
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The formatter stored in the field is reused for parsing in every status check, so its
        // pattern has to stay yyyy-MM-dd.
        formattedCurrentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        bottom_lyt = view.findViewById(R.id.bottom_lyt);
        memberRecyclerView = view.findViewById(R.id.rvMemberList);
        swipeRefreshLayout = view.findViewById(R.id.swipRefreshIdSipDash);
        sip_count_text = view.findViewById(R.id.sip_count_text);
        sip_amount_text = view.findViewById(R.id.sip_amount_text);
        active_sip_btn = view.findViewById(R.id.active_sip_btn);
        all_client_btn = view.findViewById(R.id.all_client_btn);
        sorting_button = view.findViewById(R.id.sorting_button);
        below_text = view.findViewById(R.id.below_text);

        // Both branches give every data list a fresh instance before anything can append to it.
        // Online, the token call starts the load chain. Offline, the cache is read and the list is
        // built right away.
        if (Utils.isNetworkAvailable()) {
            profileList = new ArrayList<>();
            sipStpRptList = new ArrayList<>();
            familyMamberList = new ArrayList<>();
            mainFamilyMamberList = new ArrayList<>();
            sipStpAllResponseObj = new ArrayList<>();
            schemeDataList = new ArrayList<>();
            apiTokenCall();
        } else {
            profileList = new ArrayList<>();
            sipStpRptList = new ArrayList<>();
            familyMamberList = new ArrayList<>();
            mainFamilyMamberList = new ArrayList<>();
            sipStpAllResponseObj = new ArrayList<>();
            schemeDataList = new ArrayList<>();
            // Any failure while reading the cache is caught and logged, and mainResponse is then
            // left as it was, so the check below decides whether anything is shown.
            try {
                profileList = DatabaseManager.getInstance(getActivity()).getProfileData().getResponseListObject();
                mainResponse = DatabaseManager.getInstance(getActivity()).getSIPDashboardData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mainResponse != null && mainResponse.body().getResponseObject() != null) {
                setListData(mainResponse);
            }
        }
    }

    /**
     * Requests a report for one party id with fixed query values. Only a 200 response whose status
     * is "Success" counts: it decrements member_list_size, and the response that reaches zero
     * stops the spinner and calls the no-argument setListData, which builds members from
     * profileList and sipStpRptList. Any other response leaves the counter unchanged, so that
     * round never builds the list.
     */
    private void apiCallGetSipStpRpt(String partyId, final int i) {
        if (Utils.isNetworkAvailable()) {
            HashMap<String, String> hashMapForParameter = new HashMap<>();
            hashMapForParameter.put("amcId", "11111");
            hashMapForParameter.put("asonDate", "2019-11-24");
            hashMapForParameter.put("clientPartyId", partyId);
            hashMapForParameter.put("endDate", "2019-11-24");
            hashMapForParameter.put("ifclient", "0");
            // The logged-in party id comes from the application object, while clientPartyId comes
            // from the argument.
            hashMapForParameter.put("partyid", "" + OFAApplication.getInstance().getPartyId());
            hashMapForParameter.put("rptType", "13");
            hashMapForParameter.put("schemeId", "1");
            hashMapForParameter.put("sipStpRadio", "0");
            hashMapForParameter.put("startDate", "2000-11-24");
            System.out.println("token----" + OFAApplication.getInstance().getStrToken());
            // The token header value is read from OFAApplication, so apiTokenCall has to have
            // stored a token before this runs.
            final Call<SipStpRptResponse> callback = ApiManager.getApiInstance().getSipStpRpt("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", hashMapForParameter);
            callback.enqueue(new Callback<SipStpRptResponse>() {
                @Override
                public void onResponse(Call<SipStpRptResponse> call, final Response<SipStpRptResponse> response) {

                    int statusCode = response.code();
                    SipStpRptResponse sipStpRptResponse = response.body();
                    if (statusCode == 200) {
                        if (sipStpRptResponse != null && sipStpRptResponse.getStatus() != null && sipStpRptResponse.getStatus().equalsIgnoreCase("Success")) {
                            if (sipStpRptResponse != null) {
                                member_list_size--;
                                if (member_list_size == 0) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    setListData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SipStpRptResponse> call, Throwable t) {
                    // A network failure only stops the spinner; the counter is left as it is.
                    swipeRefreshLayout.setRefreshing(false);
                    Log.d("act", "act");
                }
            });

        }
    }

    //method to build member list data from profile list
    public void setListData() {
        // For each profile, builds a member whose schemes are the sipStpRptList records whose
        // party id, parsed as an integer, equals the profile's contact id. Each member is added to
        // both lists, filtered to "Active", and given to a new adapter. The client sheet is
        // rebuilt after the loop.
        int totalSipSum;
        for (int i = 0; i < profileList.size(); i++) {
            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
            familyMamberModel.setMemberId("" + profileList.get(i).getPartyId());
            // The first profile gets the "(Family Head)" suffix only when there is more than one
            // profile. First and last names are joined with no space, so "Asha" and "Rao" become
            // "AshaRao".
            if (i == 0) {
                if (profileList.size() > 1) {
                    familyMamberModel.setMemberName("" + profileList.get(i).getFirstName() + profileList.get(i).getLastName() + "(Family Head)");
                } else {
                    familyMamberModel.setMemberName("" + profileList.get(i).getFirstName() + profileList.get(i).getLastName());
                }
            } else {
                familyMamberModel.setMemberName("" + profileList.get(i).getFirstName() + profileList.get(i).getLastName());
            }

            // With one profile there is nobody else to choose, so the client button is hidden but
            // keeps its space in the layout.
            if (profileList.size() == 1) {
                all_client_btn.setVisibility(View.INVISIBLE);
            } else {
                all_client_btn.setVisibility(View.VISIBLE);
            }
            SchemeDataModel schemeDataModel;
            // A new list for each member, so every member model owns its own scheme list.
            schemeDataList = new ArrayList<>();
            totalSipSum = 0;
            if (sipStpRptList != null) {
                // The try sits outside the record loop, so a party id that is not numeric raises
                // NumberFormatException, caught below, and ends the scan of this member's
                // remaining records.
                try {
                    for (int j = 0; j < sipStpRptList.size(); j++) {
                        if (profileList.get(i).getContactId() == Integer.parseInt(sipStpRptList.get(j).getPartyid().toString())) {
                            schemeDataModel = new SchemeDataModel();
                            schemeDataModel.setSchemeName(sipStpRptList.get(j).getSchemeName());
                            // The sum is truncated to int after each addition. Amounts "100.5" and
                            // "200.7" give 0+100.5 → 100, then 100+200.7=300.7 → 300.
                            totalSipSum = (int) (totalSipSum + Double.valueOf(sipStpRptList.get(j).getSipamount()));

                            // Daily plans show "-" as the deduction date. Other plans use the
                            // debit day when present, or else the two-digit day of month of the
                            // start date, so a start on the 5th gives "05".
                            if (sipStpRptList.get(j).getClientFreq().equalsIgnoreCase("Daily")) {
                                schemeDataModel.setSipdeductionDate("-");
                            } else {
                                if (sipStpRptList.get(j).getDebitDay() == null) {
                                    // This local formatter hides the field, and its pattern
                                    // matches the full timestamp text of the start date.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                                    try {
                                        String dayWithSuffix = (String) DateFormat.format("dd", simpleDateFormat.parse(sipStpRptList.get(j).getStartDate()));
                                        schemeDataModel.setSipdeductionDate(dayWithSuffix);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    schemeDataModel.setSipdeductionDate(sipStpRptList.get(j).getDebitDay());
                                }
                            }
                            schemeDataModel.setAverageSIPAmount(sipStpRptList.get(j).getAverageSIPAmount());
                            schemeDataModel.setFoliono(sipStpRptList.get(j).getFoliono());

                            // Display dates are converted to "dd MMM yyyy"; the end-date sorts
                            // later parse that same form back. An empty source date is stored as
                            // an empty string.
                            if (!sipStpRptList.get(j).getStartDate().isEmpty()) {
                                try {
                                    schemeDataModel.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getStartDate()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                schemeDataModel.setStartDate("");
                            }

                            if (!sipStpRptList.get(j).getEndDate().isEmpty()) {
                                try {
                                    schemeDataModel.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getEndDate()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                schemeDataModel.setEndDate("");
                            }

                            schemeDataModel.setClientFreq(sipStpRptList.get(j).getClientFreq());
                            schemeDataModel.setManufactureriD(sipStpRptList.get(j).getManufactureriD());
                            schemeDataModel.setDebitDay(sipStpRptList.get(j).getDebitDay());
                            schemeDataModel.setDebitDate(sipStpRptList.get(j).getDebitDate());
                            schemeDataModel.setSipamount(sipStpRptList.get(j).getSipamount());
                            schemeDataModel.setSelected(false);

                            schemeDataModel.setMember_name("" + profileList.get(i).getFirstName() + profileList.get(i).getLastName());
                            //get today's date and set in model whose formatted is "yyyy-MM-dd"
                            schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);
                            // TextUtils.isEmpty treats both null and "" as no ceased date.
                            if (!TextUtils.isEmpty(sipStpRptList.get(j).getCeasedDate())) {
                                try {
                                    schemeDataModel.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", "" + sipStpRptList.get(j).getCeasedDate()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                schemeDataModel.setCeasedDate("");
                            }


                            //set status of the sip: Ceased, Expired, Starting Shortly or Active
                            try {
                                Date currentDate = simpleDateFormat.parse(formattedCurrentDate);
                                // The status dates come from sipStpAllResponseObj at the same
                                // index j and are parsed by the yyyy-MM-dd field formatter, so
                                // each becomes midnight of its day. A parse failure is caught
                                // below and leaves this scheme without a status from this method.
                                Date endDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getEndDate());
                                Date startDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getStartDate());
                                Date registrationDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getRegistrationDate());
                                Date ceasedDate = null;
                                if (sipStpAllResponseObj.get(j).getCeasedDate() != null && !sipStpAllResponseObj.get(j).getCeasedDate().equals("")) {
                                    ceasedDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getCeasedDate());
                                }
                                //Ceased: "Ceased Date" before "End Date" and not after today's date
                                if (ceasedDate != null && ceasedDate.before(endDate) && (ceasedDate.before(currentDate) || (ceasedDate.equals(currentDate)))) {
                                    schemeDataModel.setScheme_status("Ceased");
                                }
                                //Expired: "End Date" before today's date
                                else if (endDate.before(currentDate)) {
                                    schemeDataModel.setScheme_status("Expired");
                                }
                                //Starting Shortly: "Start Date" after today's date
                                else if (startDate.after(currentDate)) {
                                    schemeDataModel.setScheme_status("Starting Shortly");
                                }
                                //Active: "Registration Date" and "Start Date" not after today's date and no "Ceased Date" until after today
                                else if (!registrationDate.after(currentDate) && !startDate.after(currentDate) && (ceasedDate == null || ceasedDate.after(currentDate))) {
                                    schemeDataModel.setScheme_status("Active");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The scheme is added only after its status step, whether or not a
                            // status was set.
                            schemeDataList.add(schemeDataModel);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            // The truncated int total is stored as text, and filterList and the sheet handlers
            // parse it back with Double.valueOf.
            familyMamberModel.setSingleMemberTotalSipAmount("" + totalSipSum);
            familyMamberModel.setMySipSchemeList(schemeDataList);
            // The same member object goes into both lists, so mainFamilyMamberList always keeps
            // the unfiltered scheme list.
            familyMamberList.add(familyMamberModel);
            mainFamilyMamberList.add(familyMamberModel);

            //set data in adapter as per default condition (active scheme)
            familyMamberList = filterList("Active");
            //sip or stp rv list
            try {
                if (familyMamberList.size() > 0) {
                    memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                    memberRecyclerView.setAdapter(mySipMemberListAdapter);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //client filter bottom sheet dialog
        sipFilterClientBottomSheet();


    }


    //method to build member list data from the sip response
    public void setListData(Response<SipStpResponse> response) {
        // Builds the head member from the response's client block, then one member per family
        // entry, using the same status rules. It then filters to "Active", shows the result, and
        // rebuilds the client sheet. The method appends to familyMamberList, mainFamilyMamberList,
        // sipStpAllResponseObj and schemeDataList, so callers must reset them first.
        int totalSipSum;
        // The head member is built only when the client block has a party id. Without one, only
        // family members are listed, and the client sheet rows start at the first family member.
        if (response.body().getResponseObject().getClient().getPartyid() != null) {
            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
            familyMamberModel.setMemberId("" + response.body().getResponseObject().getClient().getPartyid());
            familyMamberModel.setMemberName("" + response.body().getResponseObject().getClient().getInvestorName());

            // The name set just above is overwritten here; the "(Family Head)" suffix is added
            // only when family data is present.
            if (response.body().getResponseObject().getFamilyData().size() == 0) {
                familyMamberModel.setMemberName(response.body().getResponseObject().getClient().getInvestorName());
            } else {
                familyMamberModel.setMemberName(response.body().getResponseObject().getClient().getInvestorName() + "(Family Head)");
            }

            if (response.body().getResponseObject().getFamilyData().size() == 0) {
                all_client_btn.setVisibility(View.INVISIBLE);
            } else {
                all_client_btn.setVisibility(View.VISIBLE);
            }
            SchemeDataModel schemeDataModel;
            totalSipSum = 0;
            // addAll appends, so records from an earlier load would still be here unless the list
            // was reset. The null check on the next line tests the field, which is never null at
            // that point once the lists have been initialised.
            sipStpAllResponseObj.addAll(response.body().getResponseObject().getClient().getSipData());
            if (sipStpAllResponseObj != null) {
                try {
                    for (int j = 0; j < sipStpAllResponseObj.size(); j++) {
                        schemeDataModel = new SchemeDataModel();
                        schemeDataModel.setSchemeName(sipStpAllResponseObj.get(j).getSchemeName());
                        // This try covers only the sum, so an amount that is not numeric skips
                        // that one addend while the scheme itself is still listed.
                        try {
                            totalSipSum = (int) (totalSipSum + Double.valueOf(sipStpAllResponseObj.get(j).getSipamount()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A record with no frequency throws here. That escapes to the outer catch,
                        // which ends the loop, so later schemes of the head client are not added.
                        if (sipStpAllResponseObj.get(j).getClientFreq().equalsIgnoreCase("Daily")) {
                            schemeDataModel.setSipdeductionDate("-");
                        } else {
                            if (sipStpAllResponseObj.get(j).getDebitDay() != null) {
                                schemeDataModel.setSipdeductionDate(sipStpAllResponseObj.get(j).getDebitDay());
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                                try {
                                    String dayWithSuffix = (String) DateFormat.format("dd", simpleDateFormat.parse(sipStpAllResponseObj.get(j).getStartDate()));
                                    schemeDataModel.setSipdeductionDate(dayWithSuffix);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        schemeDataModel.setAverageSIPAmount(sipStpAllResponseObj.get(j).getAverageSIPAmount());
                        schemeDataModel.setFoliono(sipStpAllResponseObj.get(j).getFoliono());
                        if (!sipStpAllResponseObj.get(j).getStartDate().isEmpty()) {
                            try {
                                schemeDataModel.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpAllResponseObj.get(j).getStartDate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            schemeDataModel.setStartDate("");
                        }

                        if (!sipStpAllResponseObj.get(j).getEndDate().isEmpty()) {
                            try {
                                schemeDataModel.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpAllResponseObj.get(j).getEndDate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            schemeDataModel.setEndDate("");
                        }

                        schemeDataModel.setClientFreq(sipStpAllResponseObj.get(j).getClientFreq());
                        schemeDataModel.setManufactureriD(sipStpAllResponseObj.get(j).getManufactureriD());
                        schemeDataModel.setDebitDay(sipStpAllResponseObj.get(j).getDebitDay());
                        schemeDataModel.setDebitDate(sipStpAllResponseObj.get(j).getDebitDate());
                        schemeDataModel.setSipamount(sipStpAllResponseObj.get(j).getSipamount());
                        schemeDataModel.setSelected(false);

                        // For the head member, each scheme carries the investor name without the
                        // suffix.
                        schemeDataModel.setMember_name(response.body().getResponseObject().getClient().getInvestorName());
                        //get today's date and set in model whose formatted is "yyyy-MM-dd"
                        schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);
                        if (!TextUtils.isEmpty(sipStpAllResponseObj.get(j).getCeasedDate())) {
                            try {
                                schemeDataModel.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", "" + sipStpAllResponseObj.get(j).getCeasedDate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            schemeDataModel.setCeasedDate("");
                        }

                        //check for Ceased, Expired, Starting Shortly and Active Sip/Stp
                        try {
                            Date currentDate = simpleDateFormat.parse(formattedCurrentDate);
                            Date endDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getEndDate());
                            Date startDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getStartDate());
                            Date registrationDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getRegistrationDate());

                            Date ceasedDate = null;
                            if (sipStpAllResponseObj.get(j).getCeasedDate() != null && !sipStpAllResponseObj.get(j).getCeasedDate().equals("")) {
                                ceasedDate = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getCeasedDate());
                            }

                            //1.Ceased: "Ceased Date" before "End Date" and not after today's date
                            if (ceasedDate != null && ceasedDate.before(endDate) && (ceasedDate.before(currentDate) || (ceasedDate.equals(currentDate)))) {
                                schemeDataModel.setScheme_status("Ceased");
                            }
                            //2.Expired: "End Date" before today's date
                            else if (endDate.before(currentDate)) {
                                schemeDataModel.setScheme_status("Expired");
                            }
                            //3.Starting Shortly: "Start Date" after today's date
                            else if (startDate.after(currentDate)) {
                                schemeDataModel.setScheme_status("Starting Shortly");
                            }
                            //4.Active: "Registration Date" and "Start Date" not after today's date and no "Ceased Date" until after today
                            else if (!registrationDate.after(currentDate) && !startDate.after(currentDate) && (ceasedDate == null || ceasedDate.after(currentDate))) {
                                schemeDataModel.setScheme_status("Active");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The head's schemes go into the list held by the schemeDataList field.
                        // That same list object is given to the head model below, which is why the
                        // family loop points the field at a new list before reusing it.
                        schemeDataList.add(schemeDataModel);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The head's total sums all of its schemes, not just the active ones; filterList
            // recomputes a filtered total for the copies it returns.
            familyMamberModel.setSingleMemberTotalSipAmount("" + totalSipSum);
            familyMamberModel.setMySipSchemeList(schemeDataList);
            familyMamberList.add(familyMamberModel);
            mainFamilyMamberList.add(familyMamberModel);

        }

        // The nested checks require a non-empty family list whose first entry has a party id. The
        // whole family loop sits in one try, so an exception outside the inner catches ends the
        // processing of all later family members.
        try {
            if (response.body().getResponseObject().getFamilyData() != null) {
                if (response.body().getResponseObject().getFamilyData().size() != 0) {
                    if (response.body().getResponseObject().getFamilyData().get(0) != null) {
                        if (response.body().getResponseObject().getFamilyData().get(0).getPartyid() != null) {
                            for (int i = 0; i < response.body().getResponseObject().getFamilyData().size(); i++) {
                                schemeDataList = new ArrayList<>();
                                int familyTotalSipSum = 0;

                                FamilyMamberModel familyMamberModel = new FamilyMamberModel();
                                familyMamberModel.setMemberId("" + response.body().getResponseObject().getFamilyData().get(i).getPartyid());

                                // Every branch sets the plain investor name, so family members
                                // never get a suffix.
                                if (i == 0) {
                                    if (response.body().getResponseObject().getFamilyData().size() > 1) {
                                        familyMamberModel.setMemberName(response.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                    } else {
                                        familyMamberModel.setMemberName(response.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                    }
                                } else {
                                    familyMamberModel.setMemberName(response.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                }

                                // The member's records are copied into a new list before reading,
                                // and its schemes go into memberSchemeList, a list this member
                                // model owns.
                                List<SipStpResponse.ResponseObjectBean.FamilyDataBean.SipDataBeanX> sipDataBeanXList = new ArrayList<>();
                                ArrayList<SchemeDataModel> memberSchemeList = new ArrayList<>();

                                sipDataBeanXList.addAll(response.body().getResponseObject().getFamilyData().get(i).getSipData());

                                SchemeDataModel schemeDataModel1;
                                //an error in a scheme stops reading the remaining schemes of this member
                                try {
                                    for (int j = 0; j < sipDataBeanXList.size(); j++) {
                                        schemeDataModel1 = new SchemeDataModel();
                                        schemeDataModel1.setSchemeName(sipDataBeanXList.get(j).getSchemeName());
                                        try {
                                            // Only NumberFormatException is caught here. Any other
                                            // exception from an amount reaches the catch at the
                                            // end of the scheme loop and stops the reading of this
                                            // member's remaining schemes.
                                            familyTotalSipSum = (int) (familyTotalSipSum + Double.valueOf(sipDataBeanXList.get(j).getSipamount()));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        if (sipDataBeanXList.get(j).getClientFreq().equalsIgnoreCase("Daily")) {
                                            schemeDataModel1.setSipdeductionDate("-");
                                        } else {
                                            if (sipDataBeanXList.get(j).getDebitDay() != null) {
                                                schemeDataModel1.setSipdeductionDate(sipDataBeanXList.get(j).getDebitDay());
                                            } else {
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                                                try {
                                                    String dayWithSuffix = (String) DateFormat.format("dd", simpleDateFormat.parse(sipDataBeanXList.get(j).getStartDate()));
                                                    schemeDataModel1.setSipdeductionDate(dayWithSuffix);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }


                                        schemeDataModel1.setAverageSIPAmount(sipDataBeanXList.get(j).getAverageSIPAmount());
                                        schemeDataModel1.setFoliono(sipDataBeanXList.get(j).getFoliono());
                                        if (sipDataBeanXList.get(j).getStartDate().isEmpty()) {
                                            schemeDataModel1.setStartDate("");
                                        } else {
                                            try {
                                                schemeDataModel1.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipDataBeanXList.get(j).getStartDate()));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (sipDataBeanXList.get(j).getEndDate().isEmpty()) {
                                            schemeDataModel1.setEndDate("");
                                        } else {
                                            try {
                                                schemeDataModel1.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipDataBeanXList.get(j).getEndDate()));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }


                                        schemeDataModel1.setClientFreq(sipDataBeanXList.get(j).getClientFreq());
                                        schemeDataModel1.setManufactureriD(sipDataBeanXList.get(j).getManufactureriD());
                                        schemeDataModel1.setDebitDay(sipDataBeanXList.get(j).getDebitDay());
                                        schemeDataModel1.setDebitDate(sipDataBeanXList.get(j).getDebitDate());
                                        schemeDataModel1.setSipamount(sipDataBeanXList.get(j).getSipamount());
                                        schemeDataModel1.setSelected(false);

                                        schemeDataModel1.setMember_name(response.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                        //get today's date and set in model whose formatted is "yyyy-MM-dd"
                                        schemeDataModel1.setFormattedCurrentDate(formattedCurrentDate);
                                        if (TextUtils.isEmpty(sipDataBeanXList.get(j).getCeasedDate())) {
                                            schemeDataModel1.setCeasedDate("");
                                        } else {
                                            try {
                                                schemeDataModel1.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", "" + sipDataBeanXList.get(j).getCeasedDate()));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }


                                        //set status of the sip: Ceased, Expired, Starting Shortly or Active
                                        try {
                                            Date currentDate = simpleDateFormat.parse(formattedCurrentDate);
                                            Date endDate = simpleDateFormat.parse(sipDataBeanXList.get(j).getEndDate());
                                            Date startDate = simpleDateFormat.parse(sipDataBeanXList.get(j).getStartDate());
                                            // Same parsing as for the head: the yyyy-MM-dd field
                                            // formatter reads only the date part, so each date
                                            // becomes midnight of its day.
                                            Date registrationDate = simpleDateFormat.parse(sipDataBeanXList.get(j).getRegistrationDate());

                                            Date ceasedDate = null;
                                            if (sipDataBeanXList.get(j).getCeasedDate() != null && !sipDataBeanXList.get(j).getCeasedDate().equals("")) {
                                                ceasedDate = simpleDateFormat.parse(sipDataBeanXList.get(j).getCeasedDate());
                                            }

                                            //1.Ceased: "Ceased Date" before "End Date" and not after today's date
                                            if (ceasedDate != null && ceasedDate.before(endDate) && (ceasedDate.before(currentDate) || (ceasedDate.equals(currentDate)))) {
                                                schemeDataModel1.setScheme_status("Ceased");
                                            }
                                            //2.Expired: "End Date" before today's date
                                            else if (endDate.before(currentDate)) {
                                                schemeDataModel1.setScheme_status("Expired");
                                            }
                                            //3.Starting Shortly: registered, "Start Date" after today's date and not ceased before
                                            else if ((registrationDate.before(currentDate) || registrationDate.equals(currentDate)) && startDate.after(currentDate) && (ceasedDate == null || ceasedDate.after(currentDate))) {
                                                schemeDataModel1.setScheme_status("Starting Shortly");
                                            }
                                            //4.Active: "Registration Date" and "Start Date" not after today's date and no "Ceased Date" until after today
                                            else if (!registrationDate.after(currentDate) && !startDate.after(currentDate) && (ceasedDate == null || ceasedDate.after(currentDate))) {
                                                // A family scheme that starts after today but was
                                                // registered after today matches neither this branch
                                                // nor the one above, so it is left without a status.
                                                schemeDataModel1.setScheme_status("Active");
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        memberSchemeList.add(schemeDataModel1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each family member's total is truncated in the same way as the
                                // head's: 250.9 + 99.9 gives 250, then 349.
                                familyMamberModel.setSingleMemberTotalSipAmount("" + familyTotalSipSum);
                                familyMamberModel.setMySipSchemeList(memberSchemeList);
                                // Stored in both lists in the same order as the client sheet rows,
                                // which is what keeps global_selected_client_pos valid.
                                familyMamberList.add(familyMamberModel);
                                mainFamilyMamberList.add(familyMamberModel);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //set data in adapter as per default condition (active scheme)
        familyMamberList = filterList("Active");
        //sip or stp rv list
        try {
            // filterList returns one copy per member even when that member has no matching
            // schemes, so this is empty only when no member was built at all. In that case the
            // previous adapter is left in place.
            if (familyMamberList.size() > 0) {
                memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                memberRecyclerView.setAdapter(mySipMemberListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //client filter bottom sheet dialog
        sipFilterClientBottomSheet();

    }

    /**
     * Requests a token, stores it, and on success starts the SIP data request. Each call replaces
     * getTokenCallback, and onResponse returns early for any call that is no longer that field, so
     * only the most recently started request can trigger a load.
     */
    public void apiTokenCall() {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");

        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, retrofit2.Response<GetTokenResponse> response) {
                // Only the newest token call goes on to load, as a refresh starts a new one.
                if (call != getTokenCallback)
                    return;
                try {
                    statusCode = response.code();
                    getTokenResponse = response.body();
                    // Success needs an HTTP 200 response, a body, and a status of "Success" in any
                    // letter case.
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        //store token value
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        // Both branches start the data request; cancelling an earlier one first
                        // means that only one data response at a time can render.
                        if (sipStpResponseCall != null) {
                            sipStpResponseCall.cancel();
                            apiCallNewSipStpRpt();
                        } else {
                            apiCallNewSipStpRpt();
                        }
                    } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                        try {
                            Intent intent = new Intent(getActivity(), AppMaintenance.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (statusCode == 404) {
                        try {
                            Intent intent = new Intent(getActivity(), AppMaintenance.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ((MainActivity) getActivity()).dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                try {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This tests the field, not the call passed in. A cancelled current call clears
                // the field and shows the no-internet message; any other failure shows the reload
                // message.
                if (getTokenCallback != null && getTokenCallback.isCanceled()) {
                    // call request was canceled
                    getTokenCallback = null;
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAToast(getActivity(), getActivity().getResources().getString(R.string.msg_internet_not_available));

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAToast(getActivity(), getString(R.string.msg_reaload_dashboard));
                }
            }
        });
    }

    /**
     * Turns the two given labels gray and hides their ticks; the sort rows use it to clear the two
     * rows not tapped.
     */
    private void setGrayUnselect(CustomTextView text1, CustomTextView text2, ImageView image1, ImageView image2) {
        text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
    }

    //bottom sheet dialog for sorting sip or stp adapter data
    public void init_modal_bottomsheet() {
        // Builds the sort sheet with three rows. Each row highlights itself, clears the other two,
        // flips its direction flag, sorts the scheme list of every member in familyMamberList in
        // place, and notifies the adapter. Sorting changes only the shown copies, so the order is
        // lost the next time a filter rebuilds the list.
        try {
            View view = getActivity().getLayoutInflater().inflate(R.layout.sip_report_bottomsheet, null);
            dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            sipAmountText = view.findViewById(R.id.sipAmountText);
            clientNameText = view.findViewById(R.id.clientNameText);
            sipCountText = view.findViewById(R.id.sipCountText);
            sipAmountTicImage = view.findViewById(R.id.sipAmountTicImage);
            clientNameTicImage = view.findViewById(R.id.clientNameTicImage);
            SipCountTicImage = view.findViewById(R.id.SipCountTicImage);
            sipAmountLinear = view.findViewById(R.id.sipAmountLinear);
            clientNameLinear = view.findViewById(R.id.clientNameLinear);
            sipCountLinear = view.findViewById(R.id.sipCountLinear);

            sipAmountLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sipAmountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    sipAmountTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(clientNameText, sipCountText, clientNameTicImage, SipCountTicImage);
                    // With the flag true the sort is ascending and the flag is cleared; otherwise
                    // it is descending and the flag is set. Taps therefore alternate direction,
                    // starting with descending.
                    if (sipAmountTextBoolean == true) {
                        sipAmountTextBoolean = false;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipAmount(i);
                        }
                    } else {
                        sipAmountTextBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipAmountDescending(i);
                        }
                    }
                    // mySipMemberListAdapter is null until the first list has been shown; the
                    // catch then logs the failure and the dialog still closes.
                    try {
                        mySipMemberListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            clientNameLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clientNameText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    clientNameTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(sipAmountText, sipCountText, sipAmountTicImage, SipCountTicImage);
                    if (schemeNameTextBoolean == true) {
                        schemeNameTextBoolean = false;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipName(i);
                        }
                    } else {
                        schemeNameTextBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipNameDescending(i);
                        }
                    }
                    try {
                        mySipMemberListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });
            // Despite its view ids, this row sorts each member's schemes by end date and uses
            // dateWiseBoolean to pick the direction.
            sipCountLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sipCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    SipCountTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(sipAmountText, clientNameText, sipAmountTicImage, clientNameTicImage);

                    if (dateWiseBoolean == true) {
                        dateWiseBoolean = false;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipEndDate(i);
                        }
                    } else {
                        dateWiseBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++) {
                            sortingBySipEndDateDescending(i);
                        }
                    }

                    try {
                        mySipMemberListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all three sort rows. The status and client handlers call this because they build a
     * new adapter from unsorted copies, so no sort highlight should remain.
     */
    private void setGrayUnselect(CustomTextView text1, CustomTextView text2, CustomTextView text3, ImageView image1, ImageView image2, ImageView image3) {
        text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text3.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
    }

    /**
     * Clears the four status rows not chosen; the chosen row is highlighted by its own handler.
     */
    private void setGrayUnselectNew(CustomTextView text1, CustomTextView text2, CustomTextView text3, CustomTextView text4, ImageView image1, ImageView image2, ImageView image3, ImageView image4) {
        text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text3.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        text4.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_sheet_text_color));
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        image4.setVisibility(View.GONE);
    }

    //bottom sheet dialog to select scheme status
    public void sipSchemeStatusBottomSheet() {
        // Builds the status sheet with five rows. Each row sets the button label and
        // selected_status, highlights itself, refills familyMamberList from mainFamilyMamberList
        // with either every member or the one at global_selected_client_pos, filters by its status
        // except for "All SIP", then shows a new adapter and closes the sheet.
        try {
            View view = getActivity().getLayoutInflater().inflate(R.layout.sip_scheem_status_bottomsheet, null);
            sipTypeDialog = new BottomSheetDialog(getActivity());
            sipTypeDialog.setContentView(view);
            sipTypeDialog.setCanceledOnTouchOutside(true);
            sipTypeDialog.setCancelable(true);

            all_sipText = view.findViewById(R.id.all_sipText);
            active_sipText = view.findViewById(R.id.active_sipText);
            expired_sipText = view.findViewById(R.id.expired_sipText);
            ceased_sipText = view.findViewById(R.id.ceased_sipText);
            startingShortly_sipText = view.findViewById(R.id.startingShortly_sipText);

            all_sip_TicImage = view.findViewById(R.id.all_sip_TicImage);
            active_sipTicImage = view.findViewById(R.id.active_sipTicImage);
            expired_sipTicImage = view.findViewById(R.id.expired_sipTicImage);
            ceased_sipTicImage = view.findViewById(R.id.ceased_sipTicImage);
            startingShortly_sipTicImage = view.findViewById(R.id.startingShortly_sipTicImage);

            all_sipLinear = view.findViewById(R.id.all_sipLinear);
            active_sipLinear = view.findViewById(R.id.active_sipLinear);
            expired_sipLinear = view.findViewById(R.id.expired_sipLinear);
            ceased_sipLinear = view.findViewById(R.id.ceased_sipLinear);
            startingShortly_sipLinear = view.findViewById(R.id.startingShortly_sipLinear);


            all_sipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    active_sip_btn.setText("All SIP");
                    selected_status = "All sip";
                    all_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    all_sip_TicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(active_sipText, expired_sipText, ceased_sipText, startingShortly_sipText, active_sipTicImage, expired_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);
                    // The comparison ignores case. Any other value of selected_client means a
                    // single member was picked in the client sheet.
                    if (selected_client.equalsIgnoreCase("All Client")) {
                        familyMamberList.clear();
                        for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    } else {
                        familyMamberList.clear();
                        // Only the member at the stored position is shown. This relies on the
                        // client sheet rows and mainFamilyMamberList being in the same order.
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sipTypeDialog.dismiss();

                    // filterList is not called for "All SIP", so the header totals are computed
                    // here from the unfiltered members. Totals "1500" and "2500" with 2 and 3
                    // schemes give 4000.0 and a count of 5.
                    double sipAmount = 0;
                    int sipCount = 0;
                    for (int i = 0; i < familyMamberList.size(); i++) {
                        sipAmount = sipAmount + Double.valueOf(familyMamberList.get(i).getSingleMemberTotalSipAmount());
                        sipCount = sipCount + familyMamberList.get(i).getMySipSchemeList().size();
                    }
                    sip_amount_text.setText(getActivity().getResources().getString(R.string.rupee) + Utils.convertValueToDecimal("" + sipAmount));
                    sip_count_text.setText("" + sipCount);
                }
            });
            active_sipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    active_sip_btn.setText("Active SIP");
                    selected_status = "Active";
                    active_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    active_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, expired_sipText, ceased_sipText, startingShortly_sipText, all_sip_TicImage, expired_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);
                    if (selected_client.equalsIgnoreCase("All Client")) {
                        familyMamberList.clear();
                        for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    } else {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));
                    }

                    // Unlike "All SIP", this row relies on filterList to write the header totals.
                    familyMamberList = filterList("Active");

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sipTypeDialog.dismiss();
                }
            });

            expired_sipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    active_sip_btn.setText("Expired SIP");
                    selected_status = "Expired";
                    expired_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    expired_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, ceased_sipText, startingShortly_sipText, all_sip_TicImage, active_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);
                    if (selected_client.equalsIgnoreCase("All Client")) {
                        familyMamberList.clear();
                        for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    } else {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));
                    }

                    // Copies whose schemes are all of another status stay in the list with an
                    // empty scheme list and a zero total.
                    familyMamberList = filterList("Expired");

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sipTypeDialog.dismiss();
                }
            });

            ceased_sipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    active_sip_btn.setText("Ceased SIP");
                    selected_status = "Ceased";
                    ceased_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    ceased_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, expired_sipText, startingShortly_sipText, all_sip_TicImage, active_sipTicImage, expired_sipTicImage, startingShortly_sipTicImage);
                    if (selected_client.equalsIgnoreCase("All Client")) {
                        familyMamberList.clear();
                        for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    } else {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));
                    }

                    familyMamberList = filterList("Ceased");

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sipTypeDialog.dismiss();
                }
            });

            startingShortly_sipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    active_sip_btn.setText("Starting Shortly SIP");
                    // The same spelling as the stored status, since filterList matches it by
                    // equalsIgnoreCase.
                    selected_status = "Starting Shortly";
                    startingShortly_sipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                    startingShortly_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, expired_sipText, ceased_sipText, all_sip_TicImage, active_sipTicImage, expired_sipTicImage, ceased_sipTicImage);
                    if (selected_client.equalsIgnoreCase("All Client")) {
                        familyMamberList.clear();
                        for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    } else {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));
                    }

                    familyMamberList = filterList("Starting Shortly");

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sipTypeDialog.dismiss();
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //bottom sheet for client list for showing sip scheme data when clicked on client name
    public void sipFilterClientBottomSheet() {
        // Rebuilds the client sheet from mainFamilyMamberList, creating a new dialog each time.
        // Row i names member i, so a tapped position can be used directly as an index into
        // mainFamilyMamberList. Both handlers then apply the current selected_status and show a
        // new adapter.
        try {
            View view = getActivity().getLayoutInflater().inflate(R.layout.sip_client_filter_bottomsheet, null);
            filterListDialog = new BottomSheetDialog(getActivity());
            filterListDialog.setContentView(view);
            filterListDialog.setCanceledOnTouchOutside(true);
            filterListDialog.setCancelable(true);

            all_clientText = view.findViewById(R.id.all_clientText);
            all_clientTicImage = view.findViewById(R.id.all_clientTicImage);
            all_clientLinear = view.findViewById(R.id.all_clientLinear);
            member_name_list = view.findViewById(R.id.member_name_list);
            // Declared final so the two click handlers below can share it to clear and set the
            // selected rows.
            final ArrayList<SIPClientFilterModel> familyMemberNameList = new ArrayList<SIPClientFilterModel>();
            for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                SIPClientFilterModel sipClientFilterModel = new SIPClientFilterModel();
                sipClientFilterModel.setFilterClientName(mainFamilyMamberList.get(i).getMemberName());
                sipClientFilterModel.setSelected(false);
                familyMemberNameList.add(sipClientFilterModel);
            }

            member_name_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            final SIPClientFilterAdapter adapter = new SIPClientFilterAdapter(getActivity(), familyMemberNameList);
            member_name_list.setAdapter(adapter);

            all_clientLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    for (int i = 0; i < familyMemberNameList.size(); i++) {
                        familyMemberNameList.get(i).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    all_clientTicImage.setVisibility(View.VISIBLE);
                    all_clientText.setTextColor(getActivity().getResources().getColor(R.color.Black));
                    all_client_btn.setText("All Client");
                    familyMamberList.clear();
                    for (int i = 0; i < mainFamilyMamberList.size(); i++) {
                        familyMamberList.add(mainFamilyMamberList.get(i));
                    }
                    selected_client = "All Client";

                    // The test is case-sensitive and matches only the exact "All sip" set by the
                    // status sheet; every other status goes through filterList.
                    if (!selected_status.equals("All sip")) {
                        familyMamberList = filterList(selected_status);
                    }

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filterListDialog.dismiss();

                    // The totals are recomputed from the shown members, which gives the same
                    // figures filterList wrote when it ran, and the header also covers the "All
                    // sip" case.
                    double sipAmount = 0;
                    int sipCount = 0;
                    for (int i = 0; i < familyMamberList.size(); i++) {
                        sipAmount = sipAmount + Double.valueOf(familyMamberList.get(i).getSingleMemberTotalSipAmount());
                        sipCount = sipCount + familyMamberList.get(i).getMySipSchemeList().size();
                    }
                    sip_amount_text.setText(getActivity().getResources().getString(R.string.rupee) + Utils.convertValueToDecimal("" + sipAmount));
                    sip_count_text.setText("" + sipCount);
                }
            });

            member_name_list.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), member_name_list, new ClickListener() {
                @Override
                public void onClick(View view, final int fammil_pos) {
                    for (int i = 0; i < familyMemberNameList.size(); i++) {
                        familyMemberNameList.get(i).setSelected(false);
                    }
                    all_clientTicImage.setVisibility(View.GONE);
                    all_clientText.setTextColor(getActivity().getResources().getColor(R.color.bottom_sheet_text_color));
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    // Exactly one row is marked selected, and the "all" row loses its tick, before
                    // the adapter redraws.
                    familyMemberNameList.get(fammil_pos).setSelected(true);
                    adapter.notifyDataSetChanged();

                    // Stored so that a later status change still shows only this member.
                    global_selected_client_pos = fammil_pos;
                    final String client_name = familyMemberNameList.get(fammil_pos).getFilterClientName();
                    selected_client = client_name;
                    // The button shows the name without the "(Family Head)" suffix, while
                    // selected_client keeps the full name.
                    all_client_btn.setText("" + selected_client.replace("(Family Head)", ""));
                    familyMamberList.clear();

                    try {
                        familyMamberList.add(mainFamilyMamberList.get(fammil_pos));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!selected_status.equals("All sip")) {
                        familyMamberList = filterList(selected_status);
                    }

                    // After the refill and the filter, the list holds one copy for the chosen
                    // member, so element 0 gives that member's filtered total and scheme count.
                    sip_amount_text.setText(getActivity().getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(familyMamberList.get(0).getSingleMemberTotalSipAmount()));
                    sip_count_text.setText("" + familyMamberList.get(0).getMySipSchemeList().size());

                    //sip or stp rv list
                    try {
                        if (familyMamberList.size() > 0) {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mySipMemberListAdapter = new MySipMemberListAdapter(getActivity(), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filterListDialog.dismiss();
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<FamilyMamberModel> filterList(String sipStatus) {
        // Returns one new model per member of familyMamberList, keeping only schemes whose status
        // equals sipStatus ignoring case, and recomputes each member's total. familyMamberList
        // itself is not changed. The overall amount and count go straight into the header.
        // Example: schemes 100.5 Active, 200.7 Active and 50 Expired, filtered by "Active", give a
        // member total of 300, a header amount of 300 and a count of 2.
        ArrayList<FamilyMamberModel> fammList = new ArrayList<FamilyMamberModel>();
        int totalSchemeAmount = 0;
        int count = 0;
        for (int i = 0; i < familyMamberList.size(); i++) {
            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
            familyMamberModel.setMemberId(familyMamberList.get(i).getMemberId());
            familyMamberModel.setMemberName(familyMamberList.get(i).getMemberName());

            ArrayList<SchemeDataModel> filterScheme = new ArrayList<>();
            // The field is pointed at each member's list in turn, so after this call it refers to
            // the last member's scheme list.
            schemeDataList = familyMamberList.get(i).getMySipSchemeList();

            int singleMemberSipAmount = 0;
            for (int j = 0; j < schemeDataList.size(); j++) {
                try {
                    // A scheme with no status throws here; the outer catch logs it and the scheme
                    // is skipped.
                    if (schemeDataList.get(j).getScheme_status().equalsIgnoreCase(sipStatus)) {
                        SchemeDataModel schemeDataModel = new SchemeDataModel();
                        //a matching scheme is added even when copying its data fails
                        try {
                            schemeDataModel.setSchemeName(schemeDataList.get(j).getSchemeName());
                            schemeDataModel.setClientFreq(schemeDataList.get(j).getClientFreq());
                            schemeDataModel.setManufactureriD(schemeDataList.get(j).getManufactureriD());

                            // Both sums are truncated to int after each addition, the same way
                            // setListData builds its totals.
                            singleMemberSipAmount = (int) (singleMemberSipAmount + Double.valueOf(schemeDataList.get(j).getSipamount()));
                            totalSchemeAmount = (int) (totalSchemeAmount + Double.valueOf(schemeDataList.get(j).getSipamount()));
                            count++;
                            schemeDataModel.setSipdeductionDate(schemeDataList.get(j).getSipdeductionDate());

                            schemeDataModel.setAverageSIPAmount(schemeDataList.get(j).getAverageSIPAmount());
                            schemeDataModel.setFoliono(schemeDataList.get(j).getFoliono());
                            schemeDataModel.setStartDate(schemeDataList.get(j).getStartDate());
                            schemeDataModel.setEndDate(schemeDataList.get(j).getEndDate());

                            schemeDataModel.setDebitDay(schemeDataList.get(j).getDebitDay());
                            schemeDataModel.setSipamount(schemeDataList.get(j).getSipamount());
                            schemeDataModel.setSelected(false);

                            schemeDataModel.setMember_name(familyMamberList.get(i).getMemberName());
                            //get today's date and set in model whose formatted is "yyyy-MM-dd"
                            schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);
                            // The status is stored exactly as passed in, so the copies carry the
                            // caller's spelling.
                            schemeDataModel.setScheme_status(sipStatus);
                            // String concatenation turns a null ceased date into the text "null"
                            // rather than an empty string.
                            schemeDataModel.setCeasedDate("" + schemeDataList.get(j).getCeasedDate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filterScheme.add(schemeDataModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            familyMamberModel.setSingleMemberTotalSipAmount("" + singleMemberSipAmount);
            familyMamberModel.setMySipSchemeList(filterScheme);

            fammList.add(familyMamberModel);
        }

        try {
            // Written inside a try so that a failure to update the header still lets the filtered
            // list be returned.
            sip_amount_text.setText(getActivity().getResources().getString(R.string.rupee) + Utils.convertValueToDecimal("" + totalSchemeAmount));
            sip_count_text.setText("" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fammList;
    }

    /**
     * Sorts, in place, the scheme list of the member at pos in familyMamberList by trimmed scheme
     * name, A to Z, ignoring case. The descending variant below swaps the two arguments.
     */
    public void sortingBySipName(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    return u1.getSchemeName().toString().trim().compareToIgnoreCase(u2.getSchemeName().toString().trim());
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void sortingBySipNameDescending(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    return u2.getSchemeName().toString().trim().compareToIgnoreCase(u1.getSchemeName().toString().trim());
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses both amounts as double on every comparison, so "1000" sorts after "250" numerically,
     * not as text. A non-numeric amount throws NumberFormatException; the catch logs it and the
     * sort ends.
     */
    public void sortingBySipAmount(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    return Double.valueOf(u1.getSipamount()).compareTo(Double.valueOf(u2.getSipamount()));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void sortingBySipAmountDescending(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    return Double.valueOf(u2.getSipamount()).compareTo(Double.valueOf(u1.getSipamount()));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * End dates are stored in display form, so they are parsed back with "dd MMM yyyy" and
     * compared as dates. If either text does not parse, for example an empty end date, the
     * comparison falls back to plain string order for that pair.
     */
    public void sortingBySipEndDate(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    int val = 0;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    try {
                        Date startDate1 = simpleDateFormat.parse(u1.getEndDate());
                        Date startDate2 = simpleDateFormat.parse(u2.getEndDate());
                        val = startDate1.compareTo(startDate2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        val = u1.getEndDate().compareTo(u2.getEndDate());
                    }

                    return val;
                }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
    }

    /**
     * Same as the ascending end-date sort with the operands swapped, so the latest end date comes
     * first.
     */
    public void sortingBySipEndDateDescending(int pos) {
        try {
            Collections.sort(familyMamberList.get(pos).getMySipSchemeList(), new Comparator<SchemeDataModel>() {
                @Override
                public int compare(SchemeDataModel u1, SchemeDataModel u2) {
                    int val = 0;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    try {
                        Date startDate1 = simpleDateFormat.parse(u1.getEndDate());
                        Date startDate2 = simpleDateFormat.parse(u2.getEndDate());
                        val = startDate2.compareTo(startDate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        val = u2.getEndDate().compareTo(u1.getEndDate());
                    }

                    return val;
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests SIP data for the stored party id and contact id, using the token saved by
     * apiTokenCall. A successful response is cached in DatabaseManager for offline use, its sync
     * time is shown, the spinner is stopped, and setListData builds the list. Any other response
     * shows the current time and a "No Record found." toast.
     */
    private void apiCallNewSipStpRpt() {
        try {
            if (Utils.isNetworkAvailable()) {
                HashMap<String, String> hashMapForParameter = new HashMap<>();
                hashMapForParameter.put("partyid", "" + OFAApplication.getInstance().getPartyId());
                hashMapForParameter.put("clientPartyId", "" + OFAApplication.getInstance().getContactId());
                hashMapForParameter.put("rptType", "13");

                // Kept in the field so that refresh and apiTokenCall can cancel this request
                // before starting another one.
                sipStpResponseCall = ApiManager.getApiInstance().getSipStpResponse("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", hashMapForParameter);
                sipStpResponseCall.enqueue(new Callback<SipStpResponse>() {
                    @Override
                    public void onResponse(Call<SipStpResponse> call, final Response<SipStpResponse> response) {
                        try {
                            final int statusCode = response.code();
                            SipStpResponse sipStpResponse = response.body();

                            // A 200 response with no body throws here; the outer catch logs it,
                            // and nothing is shown and the spinner is not stopped.
                            if (statusCode == 200 && sipStpResponse.getStatus() != null && sipStpResponse.getStatus().equalsIgnoreCase("Success")) {
                                // Stored before rendering, so the offline path can show this same
                                // response later through getSIPDashboardData.
                                DatabaseManager.getInstance(getContext()).insertSIPDashboardData(response);
                                try {
                                    // The sync time comes from the client block in milliseconds
                                    // and is formatted as dd/MM/yyyy hh:mm a. A failure only
                                    // leaves the previous text in place.
                                    below_text.setText("Data Loaded as on " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", response.body().getResponseObject().getClient().getLastSyncDateTime()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                setListData(response);
                            } else {
                                // When the server gives no data, the label shows the device's
                                // current time instead of a sync time.
                                below_text.setText("Data Loaded as on " + new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(new Date()));
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "No Record found.", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SipStpResponse> call, Throwable t) {
                        // Also reached when the request is cancelled by a newer load. It only
                        // stops the spinner, leaving the list that is already shown.
                        swipeRefreshLayout.setRefreshing(false);
                        Log.d("act", "act");
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
