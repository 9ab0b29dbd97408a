/*
 * Shows the client's profile rows and lets the user edit and save one row at a time. On view
 * creation, unless the device is rooted, init reads the cached profile from DatabaseManager. With
 * a network it fetches a token through apiTokenCallLocal, then apiCallGetProfile refreshes the
 * cache and app-wide user state and rebuilds the rows in displayProfileList; without one it shows
 * the cached rows. The host activity's save hook runs the same token call with isUpdate true,
 * which leads to apiCallUpdateProfile. That call reads the form from currentDetailLayout and
 * writes the result back into profileList and the cache.
 */
package com.SyraLor.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.SyraLor.R;
import com.SyraLor.activity.AppMaintenance;
import com.SyraLor.activity.ProfileFolioActivity;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.application.OfaSharedPreferences;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.callback.CallProfileUpdateAPIInterface;
import com.SyraLor.callback.ClientProfileMenuInterface;
import com.SyraLor.customview.CustomEdittext;
import com.SyraLor.customview.CustomTextView;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.request.UpdateProfile;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.ProfileResponse;
import com.SyraLor.model.response.ProfileResponse.ResponseListObjectBean;
import com.SyraLor.model.response.UpdateProfileResponse;
import com.SyraLor.util.AppLog;
import com.SyraLor.util.ColorGenerator;
import com.SyraLor.util.Constant;
import com.SyraLor.util.TextDrawable;
import com.SyraLor.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the row list, the index and views of the expanded row, and the progress dialog, all shared
 * by the network callbacks and the row listeners. Whether any field of the touched row is open for
 * editing is reported to the host through the static menuInterface.
 */
public class ClientProfileFragment extends Fragment {
    public MenuItem menuSave;
    /**
     * Detail layout of the expanded row. apiCallUpdateProfile reads every form field from it, so
     * it must belong to the row at currentItem; displayProfileList and the header click keep the
     * two in step.
     */
    public View currentDetailLayout;
    /**
     * Replaced by a new dialog on each showProgressDialog call and set to null once dismissed, so
     * each request's callback dismisses the dialog shown for it.
     */
    public ProgressDialog progressDialog;
    /**
     * Last token reply, written by the token callback before it branches on status.
     */
    GetTokenResponse getTokenResponse;
    /**
     * False until the first visible-hint call. That call only sets the flag, and each later call
     * that makes the page visible reloads the profile.
     */
    private boolean isOnResumeCallFirstTime;
    /**
     * Header text, header layout and detail layout of the row now expanded, kept so a tap on
     * another row's header can collapse this one.
     */
    View prevTitle, prevTitleLayout, prevView;
    private LinearLayout linearProfileList;
    private ProfileResponse profileResponse;
    /**
     * Starts empty so displayProfileList can run before any load. It is replaced by the list from
     * the cache or the server, which may be null; displayProfileList checks for that.
     */
    private List<ResponseListObjectBean> profileList = new ArrayList<>();
    /**
     * Index of the expanded row. It survives rebuilds, so after a save or a refresh the same row
     * opens again; row 0 opens first.
     */
    private int currentItem = 0;
    private boolean isbackPress;
    /**
     * True when any field of the row last touched is enabled for editing, or when a spinner
     * changed after its first selection.
     */
    private boolean isEditable = false;
    /**
     * maritalStatus holds the code last picked by any row's spinner. The save takes the code from
     * the expanded row's spinner tag instead.
     */
    private String start_time = "", taxStatus = "", annuiversaryDate87 = "", maritalStatus = "";

    /**
     * Static, so it is shared by every instance of this fragment, and each newInstance call
     * replaces it. Each edit toggle, the save success path and the header click report through it.
     */
    static ClientProfileMenuInterface menuInterface;

    /**
     * Returns a fragment with no arguments; the only thing passed in is the menu callback, kept in
     * the static field.
     */
    public static ClientProfileFragment newInstance(ClientProfileMenuInterface menuItem) {
        ClientProfileFragment myFragment = new ClientProfileFragment();
        menuInterface = menuItem;
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        // Marks the app as in the foreground whenever this view is built.
        OFAApplication.getInstance().setIsAppBackground(false);
        // On a rooted device neither init nor the save hook runs, and the fragment returns an
        // empty profile layout.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(getActivity());
        } else {
            init(view);

            // The host must be a ProfileFolioActivity; any other host fails this cast.
            ProfileFolioActivity activity = (ProfileFolioActivity) getActivity();
            // Registers the save hook with the host. A save goes through a fresh token fetch
            // first, and isUpdate true routes it to apiCallUpdateProfile instead of a reload.
            activity.updateApi(new CallProfileUpdateAPIInterface() {
                @Override
                public void callProfileUpdateApi() {
                    apiTokenCallLocal(true, "Loading...");
                }
            });

        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("as", "isVisibleToUser == " + isVisibleToUser);

        if (isVisibleToUser) {

            if (isOnResumeCallFirstTime) {
                profileResponse = DatabaseManager.getInstance(getActivity()).getProfileData();
                // With a cached profile and a network, the cached rows are not drawn here; the
                // rows appear once the refresh succeeds.
                if (profileResponse != null) {
                    profileList = profileResponse.getResponseListObject();
                   if (Utils.isNetworkAvailable()) {
                        apiTokenCallLocal(false, "Loading...");
                    }  else
                        displayProfileList();
                } else {
                    // With no cache and no network, the user only gets a toast and the list keeps
                    // whatever rows it had.
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCallLocal(false, "Loading...");
                    } else
                        Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                }
            } else {
                isOnResumeCallFirstTime = true;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Binds the row container and loads data once per created view. A cached profile plus a
     * network leads to a refresh and no draw from cache. A cached profile with no network draws
     * from the cache. No cache with a network fetches from the server, and no cache with no
     * network shows a toast.
     */
    private void init(View view) {
        linearProfileList = view.findViewById(R.id.linearProfileList);

        profileResponse = DatabaseManager.getInstance(getActivity()).getProfileData();
        if (profileResponse != null) {
            profileList = profileResponse.getResponseListObject();
            if (Utils.isNetworkAvailable()) {
                apiTokenCallLocal(false, "Loading...");
            }  else
                displayProfileList();
        } else {
            if (Utils.isNetworkAvailable()) {
                  apiTokenCallLocal(false, "Loading...");
            } else
                Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a blocking dialog and requests a token. On success it stores the token in
     * OFAApplication and chains to the update or the reload, leaving the dialog for that call to
     * dismiss. The other branches either open the maintenance screen or just dismiss the dialog.
     */
    public void apiTokenCallLocal(final boolean isUpdate, String statusBarMessage) {
        showProgressDialog(getActivity(), statusBarMessage, "");
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {

            @Override
            public void onResponse(Call<GetTokenResponse> call, final Response<GetTokenResponse> response) {
                int statusCode = response.code();
                getTokenResponse = response.body();
                // Success needs HTTP 200, a body and a status of "Success" in any letter case. The
                // response object is stored through toString, so the later calls send that text as
                // the token.
                if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The token must be stored before chaining, because both chained calls read it
                    // back from OFAApplication for their headers.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    if (isUpdate)
                        apiCallUpdateProfile();
                    else
                        apiCallGetProfile();
                } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                    try {
                        Intent intent = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 404) {
                    try {
                        Intent intent = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other reply, including a non-200 with no body, only closes the dialog,
                    // with no message.
                    dismissProgressDialog();
                }


            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    //<editor-fold desc="Progressbar ">
    public void showProgressDialog(Context ctx,String msg, String title) {
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery",e,null);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, then clears the field; safe to call when no
     * dialog exists.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery",e,null);
            e.printStackTrace();
        }
    }
    //</editor-fold>

    private void apiCallGetProfile() {
        // Sends the party and contact ids kept in OFAApplication. An empty lastSyncDateTime asks
        // for the full profile, and the headers carry the content type, the stored token and fixed
        // values.
        if (Utils.isNetworkAvailable()) {
            Map<String, String> param = new HashMap();
            param.put("partyId", "" + OFAApplication.getInstance().getPartyId());
            param.put("contactId", "" + OFAApplication.getInstance().getContactId());
            param.put("lastSyncDateTime",  "");
            ApiManager.getApiInstance().profile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", param).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                    // A reply that arrives after the fragment is detached returns at once, before
                    // any view, toast or dialog is touched.
                    if (!isAdded())
                        return;
                    int statusCode = response.code();
                    ProfileResponse profileRes = response.body();
                    // The second null check inside is already ensured by this condition.
                    if (statusCode == 200 && profileRes != null && profileRes.getStatus() != null && profileRes.getStatus().equalsIgnoreCase("Success")) {
                        if(profileRes != null) {
                            // The reply is cached before it is shown, so a later offline start
                            // shows it.
                            DatabaseManager.getInstance(getActivity()).insertProfileData(profileRes);
                            profileResponse = profileRes;
                            profileList = profileRes.getResponseListObject();

                            // The first row is taken as the logged-in client. Its id, email,
                            // IIN/UCC flags, default engine and comma-separated access and
                            // platform lists become app-wide state.
                            if(profileList != null && profileList.size() > 0){
                                OFAApplication.getInstance().setPartyId(profileList.get(0).getPartyId());
                                OFAApplication.getInstance().setStrEmailId(profileList.get(0).getEmail());
                                OFAApplication.getInstance().setContactHasIin(profileList.get(0).isIin());
                                OFAApplication.getInstance().setContactHasUcc(profileList.get(0).isUcc());
                                OFAApplication.getInstance().setClientAllowedTxnAccess(Utils.splietString(profileList.get(0).getAllowedTxnAccess(), ","));
                                OFAApplication.getInstance().setClientAllowedPlatformEngin(Utils.splietString(profileList.get(0).getAllowedPlatform(), ","));
                                OFAApplication.getInstance().setClientDefaultEngin(profileList.get(0).getDefaultTxnEngine());

                                // With salutation "Mr", first name "A" and last name "B" this
                                // gives "Mr. A B". With no first name it gives "Mr. B", and with
                                // no salutation "A B" or "B".
                                String strUserName="";
                                // A missing salutation counts as an empty one.
                                if (profileList.get(0).getSalutation() != null && profileList.get(0).getSalutation().trim().length() > 0) {
                                    if (profileList.get(0).getFirstName() != null && !profileList.get(0).getFirstName().equalsIgnoreCase("")) {
                                        strUserName =  profileList.get(0).getSalutation()+". "+profileList.get(0).getFirstName() + " " + profileList.get(0).getLastName();
                                    } else
                                        strUserName = profileList.get(0).getSalutation()+". "+profileList.get(0).getLastName();
                                } else {
                                    if (profileList.get(0).getFirstName() != null && !profileList.get(0).getFirstName().equalsIgnoreCase("")) {
                                        strUserName =  profileList.get(0).getFirstName() + " " + profileList.get(0).getLastName();
                                    } else
                                        strUserName = profileList.get(0).getLastName();
                                }
                                OFAApplication.getInstance().setStrUserName(strUserName);

                                // For each row, the short name is the salutation plus the last
                                // name when there is a salutation, otherwise first plus last or
                                // last alone. It is stored by contact id. nameWithSalutation is
                                // overwritten on every pass, so the last row's name is what
                                // remains.
                                for (ResponseListObjectBean objectBean : profileList) {
                                    if (objectBean.getSalutation() != null && objectBean.getSalutation().trim().length() > 0) {
                                        strUserName = objectBean.getSalutation()+". "+objectBean.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(strUserName);
                                    }else{
                                        if (objectBean.getFirstName() != null && !objectBean.getFirstName().equalsIgnoreCase("")) {
                                            strUserName = objectBean.getFirstName() + " " + objectBean.getLastName();
                                            OFAApplication.getInstance().setNameWithSalutation(strUserName);
                                        }else{
                                            strUserName = objectBean.getLastName();
                                            OFAApplication.getInstance().setNameWithSalutation(strUserName);
                                        }
                                    }
                                    OFAApplication.getInstance().getMemberNameHashMap().put(objectBean.getContactId(),strUserName);
                                }


                                // Email, display name and photo path are also saved to shared
                                // preferences. A failure there is printed and does not stop the
                                // refresh.
                                try {
                                    OfaSharedPreferences.putObject("emailId", profileList.get(0).getEmail());
                                    OfaSharedPreferences.putObject("username",OFAApplication.getInstance().getStrUserName());
                                    OfaSharedPreferences.putObject("userimage",profileList.get(0).getClientPhoto());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Rows are rebuilt after any successful reply, even when the list is null
                        // or empty; in those cases the old rows stay or are cleared.
                        displayProfileList();
                    } else if (profileRes != null) {
                        // A reply that is not a success shows its raw reason code as the toast
                        // text.
                        Toast.makeText(getActivity(), profileRes.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    dismissProgressDialog();
                    // A reply after the user left the screen has no screen to tell.
                    if (isAdded())
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
        } else
            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

    }

    /**
     * Clears the container and inflates one row per profile entry. Each row has a header shown
     * when collapsed and a detail form shown when expanded, with every field disabled. The
     * listeners capture the row's own views and index, so toggles, pickers and the spinner act on
     * that row only.
     */
    private void displayProfileList() {
        if (profileList != null) {
            linearProfileList.removeAllViews();
            for (int i = 0; i < profileList.size(); i++) {
                AppLog.i("Get View");
                View profileView = LayoutInflater.from(getActivity()).inflate(R.layout.row_profile, null);
                final CustomTextView title = profileView
                        .findViewById(R.id.title);
                final ImageView profileImage = profileView
                        .findViewById(R.id.profileImage);
                final LinearLayout titleLayout = profileView
                        .findViewById(R.id.titleLayout);
                final LinearLayout profileDetailLayout = profileView
                        .findViewById(R.id.profileDetailLayout);
                final CustomTextView txtvwUserName = profileView
                        .findViewById(R.id.txtvwProfileName);
                final CustomTextView txtvwProfilePhone = profileView
                        .findViewById(R.id.txtvwProfilePhone);
                final CustomEdittext editProfileEmail = profileView
                        .findViewById(R.id.editProfileEmail);
                final CustomTextView txtvwProfileDOB = profileView
                        .findViewById(R.id.txtvwProfileDOB);
                final CustomTextView txtvwProfilePAN = profileView
                        .findViewById(R.id.txtvwProfilePAN);
                final CustomEdittext editProfilePermanentAdd = profileView
                        .findViewById(R.id.editProfilePermanentAdd);
                final CustomTextView txtvwAnniversaryDate = profileView
                        .findViewById(R.id.anniversaryDate);
                final CustomEdittext editProfileCorrespondenceAdd = profileView
                        .findViewById(R.id.editProfileCorrespondenceAdd);
                final CustomEdittext editAddress3 = profileView
                        .findViewById(R.id.editAddress3);

                // Edit views
                final ImageView imgEditCorrAdd = profileView.findViewById(R.id.imgEditCorrespondenceAdd);
                final ImageView imgEditDOB = profileView.findViewById(R.id.imgEditDOB);
                final ImageView imgAnniversaryDate = profileView.findViewById(R.id.imgEditAnniversaryDate);
                final ImageView imgEditPermenentAdd = profileView.findViewById(R.id.imgEditPermanentAdd);
                final ImageView imgEditProfileEmail = profileView.findViewById(R.id.imgEditEmail);
                final ImageView imgEditAddress3 = profileView.findViewById(R.id.imgEditAddress3);
                final Spinner marital_status_spinner = profileView.findViewById(R.id.marital_status_spinner);
                final LinearLayout lin_anniversary = profileView.findViewById(R.id.anniversaryLay);
                final RelativeLayout static_marital_status_lyt = profileView.findViewById(R.id.static_marital_status_lyt);
                final CustomTextView marital_status = profileView.findViewById(R.id.marital_status);

                // Spinner entries come from the marital status map's values in its iteration
                // order. The indexes chosen below pick from that order.
                Utils.makeItDropDown(getActivity(), marital_status_spinner, OFAApplication.getInstance().getMaritalStatus().values().toArray(new String[OFAApplication.getInstance().getMaritalStatus().size()]));

                String firstName = profileList.get(i).getFirstName();
                String lastName = profileList.get(i).getLastName();
                title.setText(firstName + " " + lastName);
                txtvwUserName.setText(firstName + " " + lastName);
                txtvwProfilePhone.setText(profileList.get(i).getMobileNo());
                editProfileEmail.setText(profileList.get(i).getEmail());
                // The server's "dd/MM/yyyy HH:mm:ss" date is shown as dd/MM/yyyy, for example
                // "05/03/1990 10:00:00" becomes "05/03/1990".
                txtvwProfileDOB.setText(Utils.convertDateFormat( "dd/MM/yyyy HH:mm:ss" , "dd/MM/yyyy" , profileList.get(i).getDob()));
                // Only a tax status of "64001" gets the editable marital spinner. Any other value
                // shows the static marital text and hides the anniversary row and the marital
                // layout.
                if (profileList.get(i).getTaxStatus().equalsIgnoreCase("64001")){
                    marital_status.setEnabled(true);
                    marital_status.setVisibility(View.GONE);
                    marital_status_spinner.setVisibility(View.VISIBLE);
                    static_marital_status_lyt.setVisibility(View.VISIBLE);

                    // Maps the stored code to a spinner index: "13001" to 1, "13002" to 2, "13003"
                    // to 3 and "13004" to 4. Any other code selects index 0.
                    switch (profileList.get(i).getMaritalStatus()) {
                        case "13001":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            // Setting a selection fires onItemSelected once; the spinner has no
                            // tag yet then, so that first call does not mark the form as edited.
                            marital_status_spinner.setSelection(1);
                            break;
                            case "13002":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(2);
                            break;
                        case "13003":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(3);
                            break;
                        case "13004":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(4);
                            break;
                        default:
                            marital_status_spinner.setSelection(0);
                            break;
                    }
                }else{
                    marital_status.setEnabled(false);
                    marital_status.setVisibility(View.VISIBLE);
                    marital_status_spinner.setVisibility(View.GONE);
                    lin_anniversary.setVisibility(View.GONE);
                    static_marital_status_lyt.setVisibility(View.GONE);
                }

                txtvwAnniversaryDate.setText(profileList.get(i).getAnniversaryDate());
                txtvwProfilePAN.setText(profileList.get(i).getPanNo());
                editProfilePermanentAdd.setText(profileList.get(i).getAddress1());
                editProfileCorrespondenceAdd.setText(profileList.get(i).getAddress2());
                editAddress3 .setText(profileList.get(i).getAddress3());
                // Every toggle starts as the edit icon because the rows are rebuilt after each
                // save, and a rebuild closes every field.
                imgEditDOB.setImageResource(R.drawable.profile_edit);
                imgAnniversaryDate.setImageResource(R.drawable.profile_edit);
                imgEditCorrAdd.setImageResource(R.drawable.profile_edit);
                imgEditPermenentAdd.setImageResource(R.drawable.profile_edit);
                imgEditProfileEmail.setImageResource(R.drawable.profile_edit);
                imgEditAddress3.setImageResource(R.drawable.profile_edit);

                // With IS_DUMMY_APP set, all six toggles are hidden, so no field can be opened for
                // editing.
                if (Constant.IS_DUMMY_APP) {
                    imgEditDOB.setVisibility(View.GONE);
                    imgAnniversaryDate.setVisibility(View.GONE);
                    imgEditCorrAdd.setVisibility(View.GONE);
                    imgEditPermenentAdd.setVisibility(View.GONE);
                    imgEditProfileEmail.setVisibility(View.GONE);
                    imgEditAddress3.setVisibility(View.GONE);
                } else {
                    imgEditDOB.setVisibility(View.VISIBLE);
                    imgAnniversaryDate.setVisibility(View.VISIBLE);
                    imgEditCorrAdd.setVisibility(View.VISIBLE);
                    imgEditPermenentAdd.setVisibility(View.VISIBLE);
                    imgEditProfileEmail.setVisibility(View.VISIBLE);
                    imgEditAddress3.setVisibility(View.VISIBLE);
                }
                // Disable edit fields
                txtvwProfileDOB.setEnabled(false);
                // A disabled view does not fire its click listener, so the enabled state both
                // blocks the date pickers and serves as each field's "open for edit" flag. The
                // toggles and isEditable test that flag.
                lin_anniversary.setEnabled(false);
                editProfilePermanentAdd.setEnabled(false);
                editProfileCorrespondenceAdd.setEnabled(false);
                editProfileEmail.setEnabled(false);
                editAddress3.setEnabled(false);

                // Only the row at currentItem starts expanded, and its views become the prev* and
                // current references. This keeps a save after a rebuild on the same row.
                if (currentItem == i) {
                    profileDetailLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);

                    prevView = profileDetailLayout;
                    prevTitle = title;
                    prevTitleLayout = titleLayout;
                    currentDetailLayout = profileDetailLayout;
                } else {
                    profileDetailLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);

                }
                // A first name starting with A and a last name starting with B give "AB". If one
                // name is empty the badge has one letter, and if both are empty it has none.
                String initials = "";
                if (!TextUtils.isEmpty(firstName)) {
                    initials = "" + firstName.charAt(0);
                }
                if (!TextUtils.isEmpty(lastName)) {
                    initials += lastName.charAt(0);
                }

                // The badge color is random, so it can change on every rebuild.
                TextDrawable drawable = TextDrawable.builder().beginConfig().fontSize(30).bold().endConfig().buildRound(initials, ColorGenerator.MATERIAL.getRandomColor());

                // A non-empty photo path is loaded as a circular bitmap with the badge as
                // placeholder; an empty path uses the badge alone.
                if (!TextUtils.isEmpty(profileList.get(i).getClientPhoto())) {
                    try {
                        // The photo path is relative; it is joined to the first value of the terms
                        // and conditions response. Before that response is loaded, the initials
                        // badge stands in.
                        Glide.with(getActivity()).load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + profileList.get(i).getClientPhoto()).asBitmap().centerCrop().placeholder(drawable).into(new BitmapImageViewTarget(profileImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                profileImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        profileImage.setImageDrawable(drawable);
                    }
                }else{
                    profileImage.setImageDrawable(drawable);
                }

                // Final copy of the row index, so each listener can restore this row's stored
                // value from profileList.
                final int position = i;

                //<editor-fold desc="DOB ">
                txtvwProfileDOB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(txtvwProfileDOB);
                    }
                });

                // While the field is open, the toggle cancels the edit: it restores the stored
                // DOB, closes the field and shows the edit icon. While the field is closed, it
                // opens the field and shows the cross icon. Either way it recomputes isEditable
                // over this row's six fields and tells the host, so a save item can show.
                imgEditDOB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txtvwProfileDOB.isEnabled()) {
                            imgEditDOB.setImageResource(R.drawable.profile_edit);
                            txtvwProfileDOB.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss" ,"dd/MM/yyyy",profileList.get(position).getDob()));
                            txtvwProfileDOB.setEnabled(false);
                        } else {
                            imgEditDOB.setImageResource(R.drawable.profile_cross);
                            txtvwProfileDOB.setEnabled(true);
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>
                //<editor-fold desc="Addversery Date ">
                imgAnniversaryDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lin_anniversary.isEnabled()) {
                            imgAnniversaryDate.setImageResource(R.drawable.profile_edit);
                            txtvwAnniversaryDate.setText(profileList.get(position).getAnniversaryDate());
                            lin_anniversary.setEnabled(false);
                        } else {
                            imgAnniversaryDate.setImageResource(R.drawable.profile_cross);
                            lin_anniversary.setEnabled(true);
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>
                //<editor-fold desc="Email ">
                imgEditProfileEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileEmail.isEnabled()) {
                            imgEditProfileEmail.setImageResource(R.drawable.profile_edit);
                            editProfileEmail.setText(profileList.get(position).getEmail());
                            editProfileEmail.setEnabled(false);
                        } else {
                            imgEditProfileEmail.setImageResource(R.drawable.profile_cross);
                            editProfileEmail.setEnabled(true);
                            editProfileEmail.requestFocus();
                            editProfileEmail.setSelection(editProfileEmail.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>
                //<editor-fold desc="Correspondnace Address ">
                imgEditCorrAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileCorrespondenceAdd.isEnabled()) {
                            imgEditCorrAdd.setImageResource(R.drawable.profile_edit);
                            editProfileCorrespondenceAdd.setText(profileList.get(position).getAddress2());
                            editProfileCorrespondenceAdd.setEnabled(false);
                        } else {
                            imgEditCorrAdd.setImageResource(R.drawable.profile_cross);
                            editProfileCorrespondenceAdd.setEnabled(true);
                            editProfileCorrespondenceAdd.requestFocus();
                            editProfileCorrespondenceAdd.setSelection(editProfileCorrespondenceAdd.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>
                //<editor-fold desc="Permenent Address ">
                imgEditPermenentAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfilePermanentAdd.isEnabled()) {
                            imgEditPermenentAdd.setImageResource(R.drawable.profile_edit);
                            editProfilePermanentAdd.setText(profileList.get(position).getAddress1());
                            editProfilePermanentAdd.setEnabled(false);
                        } else {
                            imgEditPermenentAdd.setImageResource(R.drawable.profile_cross);
                            editProfilePermanentAdd.setEnabled(true);
                            editProfilePermanentAdd.requestFocus();
                            editProfilePermanentAdd.setSelection(editProfilePermanentAdd.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>

                //<editor-fold desc="Address 3 ">
                imgEditAddress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editAddress3.isEnabled()) {
                            imgEditAddress3.setImageResource(R.drawable.profile_edit);
                            editAddress3.setText(profileList.get(position).getAddress3());
                            editAddress3.setEnabled(false);
                        } else {
                            imgEditAddress3.setImageResource(R.drawable.profile_cross);
                            editAddress3.setEnabled(true);
                            editAddress3.requestFocus();
                            editAddress3.setSelection(editAddress3.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled()||editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                //</editor-fold>
                marital_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marital_status.setVisibility(View.GONE);
                        marital_status_spinner.setVisibility(View.VISIBLE);
                    }
                });
                // Opens the picker writing into the anniversary text; this fires only while the
                // anniversary row is enabled.
                lin_anniversary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(txtvwAnniversaryDate);
                    }
                });

                // Expands this row and collapses the one expanded before, so currentItem and
                // currentDetailLayout now point here and a save reads this row. isEditable is
                // computed from this row's fields, so the host's save item matches the row now
                // shown. A collapsed row keeps its fields' open or closed state.
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isEditable = editProfileEmail.isEnabled() ||txtvwProfileDOB.isEnabled()||lin_anniversary.isEnabled() ||
                                editProfileCorrespondenceAdd.isEnabled() ||editProfilePermanentAdd.isEnabled()||
                                editAddress3.isEnabled();
                        menuInterface.getMenuItem(isEditable);
                        currentItem = position;
                        currentDetailLayout = profileDetailLayout;

                        titleLayout.setVisibility(View.GONE);
                        profileDetailLayout.setVisibility(View.VISIBLE);

                        if (prevTitleLayout != null && prevView != null) {
                            prevTitleLayout.setVisibility(View.VISIBLE);
                            prevView.setVisibility(View.GONE);
                        }

                        prevView = profileDetailLayout;
                        prevTitle = title;
                        prevTitleLayout = titleLayout;
                    }
                });

                // Turns the chosen label into a status code and shows the anniversary row only for
                // a married status. For example "Married" gives "13002" with the anniversary row
                // visible, and "Single" gives "13001" with it hidden.
                marital_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                        // Each row's spinner ignores its own first selection, made when it
                        // first shows.
                        if(marital_status_spinner.getTag() != null) {
                            isEditable = true;
                            menuInterface.getMenuItem(isEditable);
                        }

                        switch (marital_status_spinner.getSelectedItem().toString()) {
                            case "Single":
                                maritalStatus = "13001";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            case "Married":
                                maritalStatus = "13002";
                                lin_anniversary.setVisibility(View.VISIBLE);
                                break;
                            case "Divorced":
                                maritalStatus = "13003";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            case "Widowed":
                                maritalStatus = "13004";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            // Any other label, such as the entry at index 0, sets the code "0" and
                            // hides the anniversary row.
                            default:
                                maritalStatus = "0";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                        }
                        // The code stays with this row's spinner, for a save of this row.
                        marital_status_spinner.setTag(maritalStatus);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Rows are added in list order, so a row's position in the container matches its
                // index in profileList.
                linearProfileList.addView(profileView);
            }
        }

    }

    /**
     * Builds the update request from the expanded row's form. It needs displayProfileList to have
     * run, so that currentDetailLayout is set and currentItem indexes a row in profileList.
     */
    private void apiCallUpdateProfile() {
        if (Utils.isNetworkAvailable()) {
            CustomTextView txtvwProfileDOB = currentDetailLayout.findViewById(R.id.txtvwProfileDOB);
            CustomEdittext editProfilePermanentAdd = currentDetailLayout.findViewById(R.id.editProfilePermanentAdd);
            CustomEdittext editProfileCorrespondenceAdd = currentDetailLayout.findViewById(R.id.editProfileCorrespondenceAdd);
            CustomEdittext editProfileEmail = currentDetailLayout.findViewById(R.id.editProfileEmail);
            CustomTextView txtvwAnniversaryDate = currentDetailLayout.findViewById(R.id.anniversaryDate);
            CustomEdittext editAddress3 = currentDetailLayout.findViewById(R.id.editAddress3);
            // The row's spinner holds its marital status code once it has shown; a row whose
            // spinner never showed keeps its stored status.
            Object rowMaritalStatus = currentDetailLayout.findViewById(R.id.marital_status_spinner).getTag();
            final UpdateProfile updateProfile = new UpdateProfile();
            // The DOB is sent in the format the text view holds, dd/MM/yyyy, as shown and as the
            // picker writes it.
            updateProfile.setDob(txtvwProfileDOB.getText().toString());
            // The contact id comes from the list entry at currentItem, so the form and the id must
            // come from the same row.
            updateProfile.setContactId(profileList.get(currentItem).getContactId()+"");
            updateProfile.setAddress1(editProfilePermanentAdd.getText().toString());
            updateProfile.setAddress2(editProfileCorrespondenceAdd.getText().toString());
            updateProfile.setAddress3(editAddress3.getText().toString());
            updateProfile.setEmail(editProfileEmail.getText().toString());
            // The anniversary is sent exactly as the text view shows it, in the form the picker
            // writes.
            updateProfile.setAnniversaryDate( txtvwAnniversaryDate.getText().toString());
            updateProfile.setMaritalStatus(rowMaritalStatus != null ? rowMaritalStatus.toString() : profileList.get(currentItem).getMaritalStatus());
            ApiManager.getApiInstance().updateProfile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", updateProfile).enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, final Response<UpdateProfileResponse> response) {
                    if (!isAdded())
                        return;
                    int statusCode = response.code();
                    UpdateProfileResponse updateProfileRes = response.body();
                    // On success the sent values are written into the row in memory. The DOB is
                    // converted back to the stored "dd/MM/yyyy HH:mm:ss" pattern, so later
                    // displays and cancels read the new values.
                    if (statusCode == 200 && updateProfileRes != null && updateProfileRes.getStatus() != null && updateProfileRes.getStatus().equalsIgnoreCase("Success")) {
                        Utils.hideSoftKeyboard(getActivity());
                        profileList.get(currentItem).setAddress1(updateProfile.getAddress1());
                        profileList.get(currentItem).setAddress2(updateProfile.getAddress2());
                        profileList.get(currentItem).setAddress3(updateProfile.getAddress3());
                        profileList.get(currentItem).setDob(Utils.convertDateFormat("dd/MM/yyyy" , "dd/MM/yyyy HH:mm:ss" , updateProfile.getDob()));
                        profileList.get(currentItem).setEmail(updateProfile.getEmail());
                        profileList.get(currentItem).setAnniversaryDate(updateProfile.getAnniversaryDate());
                        profileList.get(currentItem).setMaritalStatus(updateProfile.getMaritalStatus());
                        // Row 0 is the logged-in client, so only its email is also copied to app
                        // state and shared preferences, as the refresh path does.
                        if (currentItem == 0){
                            OFAApplication.getInstance().setStrEmailId(updateProfile.getEmail());
                            try {
                                OfaSharedPreferences.putObject( "emailId" , updateProfile.getEmail());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Tells the host that nothing is open for editing. The rebuild below
                        // closes every field and resets every toggle.
                        menuInterface.getMenuItem(false);
                        // The updated list is cached so an offline start shows the saved values.
                        profileResponse.setResponseListObject(profileList);
                        DatabaseManager.getInstance(getActivity()).insertProfileData(profileResponse);
                        // The success toast uses the message inside the response object.
                        Toast.makeText(getActivity(), updateProfileRes.getResponseObject().getMessage(), Toast.LENGTH_SHORT).show();
                        displayProfileList();

                    } else if (updateProfileRes != null) {
                        // A reply that is not a success shows its raw reason code. The form stays
                        // as it is, so the user can retry the save.
                        Toast.makeText(getActivity(), updateProfileRes.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                    dismissProgressDialog();
                    // A reply after the user left the screen has no screen to tell.
                    if (isAdded())
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
        } else
            Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a date picker limited to today or earlier, starting on the field's date when it parses
     * as dd/MM/yyyy and on today otherwise, such as for empty text. The field is written only by
     * the positive-button handler installed in onShow, not by onDateSet.
     */
    private void showDatePicker(final TextView vwText) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Parsing uses the dd/MM/yyyy form the fields hold. A null result keeps today's date from
        // above.
        Date date = Utils.getDateFromString("dd/MM/yyyy", vwText.getText().toString());
        if (date != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        final DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                    }
                }, mYear, mMonth, mDay);

        // The picker's own limit is the current moment; the OK handler below checks again against
        // the time of the tap.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Cancel closes the dialog and leaves the field text as it was.
        dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dpd.cancel();
            }
        });

        // The positive button is re-wired so a future date resets the picker instead of closing it
        dpd.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Dialog buttons exist only once the dialog is shown, so the handler is installed
                // here rather than before show.
                Button b = dpd.getButton(DatePickerDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePicker picker = dpd.getDatePicker();
                        final Calendar calander = Calendar.getInstance();
                        final int year = picker.getYear();
                        final int month = picker.getMonth();
                        final int dayOfMonth = picker.getDayOfMonth();
                        // The calendar keeps the current time of day and only its date changes, so
                        // picking today passes the check below. A future date moves the picker
                        // back to the date it was opened with and leaves the dialog open.
                        calander.set(year, month, dayOfMonth);
                        if (calander.getTime().after(new Date())) {
                            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        } else  {
                            // The chosen date is written as dd/MM/yyyy, the form the field shows,
                            // the parse above reads and the save sends.
                            vwText.setText(Utils.getStringFromMilli("dd/MM/yyyy" , calander.getTimeInMillis()));
                            dpd.dismiss();
                        }
                    }
                });
            }

        });
        dpd.show();
    }
}
