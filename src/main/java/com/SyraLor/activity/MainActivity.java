/*
 * Home screen that pages through three fragments, My SIP, Actionable and Recommendations, with
 * tabs bound to the pager and a menu item that opens the profile screen. On creation it also
 * requests a token and then the terms and conditions, keeping only a successful terms reply in the
 * application; every failure in that chain is dropped without a message. It also offers helpers
 * that other classes call on it: a single progress dialog held in a field, and PDF downloads
 * through the platform's DownloadManager.
 */
package com.SyraLor.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.fragment.FragmentActionable;
import com.SyraLor.fragment.FragmentMySip;
import com.SyraLor.fragment.FragmentOfaRecommendation;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.TermsAndConditionResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: a toolbar and the tabs of the client's screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * At most one dialog is referenced here: showProgressDialog closes the previous one before
     * replacing it, and dismissProgressDialog clears the field.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        adapter.addPage(FragmentMySip.newInstance(), "My SIP");
        adapter.addPage(FragmentActionable.newInstance(), "Actionable");
        adapter.addPage(FragmentOfaRecommendation.newInstance(), "Recommendations");
        ViewPager viewPager = findViewById(R.id.main_pager);
        // Every page is attached before it can become the visible one: the pages that load from
        // setUserVisibleHint need their activity then.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        // With three pages the limit is 3 - 1 = 2, so from any position the other two pages stay
        // attached; it is set before the adapter, so the first population already uses it.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
        // Runs on every creation of the activity, including after a configuration change, and its
        // result goes to the application, not to this activity.
        loadTermsAndCondition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the profile item is handled here; any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_profile) {
            startActivity(new Intent(this, ProfileFolioActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Token, then the terms and conditions, whose first value is the base URL of the profile
     * photos; the screens' own token calls handle maintenance.
     */
    private void loadTermsAndCondition() {
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                GetTokenResponse token = response.body();
                if (response.code() == 200 && token != null && "Success".equalsIgnoreCase(token.getStatus())) {
                    // The fresh token is passed straight in as the header argument and is not
                    // stored in the application, unlike the token calls in the detail screens.
                    ApiManager.getApiInstance().getTermsAndCondition("application/json", token.getResponseObject(), "31010", "00:0a:95:9d:68:16", "27827").enqueue(new Callback<TermsAndConditionResponse>() {
                        @Override
                        public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                            // Unlike the token check, the HTTP code is not tested here; any body
                            // whose status is Success is kept.
                            if (response.body() != null && "Success".equalsIgnoreCase(response.body().getStatus())) {
                                OFAApplication.getInstance().setTermsAndConditionResponse(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
            }
        });
    }

    public void showProgressDialog(Context context, String msg, String title) {
        // Closes any earlier dialog first, so none is left on screen without a reference to
        // dismiss it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        // Back and outside touches cannot close it, so each caller must call dismissProgressDialog
        // when its work ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        progressDialog = null;
    }

    /** Hands the PDF at the URL to the platform's download manager, under the given name. */
    public void DownloadFile(String name, String url) {
        // The file is saved in the public Downloads directory as the name plus ".pdf", e.g. a name
        // of "factsheet" gives Downloads/factsheet.pdf; the Request constructor throws
        // IllegalArgumentException for a URI that is not http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType("application/pdf")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".pdf");
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast only reports that the download was queued; the system notification reports
        // when it completes.
        Toast.makeText(this, "Downloading " + name, Toast.LENGTH_SHORT).show();
    }

    /**
     * The legacy FragmentPagerAdapter behaviour, so that setUserVisibleHint reaches the pages.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages and titles are parallel lists: addPage appends to both, so index i in each belongs
         * to the same tab. Pages must be added before setAdapter, since the pager reads getCount
         * then.
         */
        private final List<Fragment> pages = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(Fragment page, String title) {
            pages.add(page);
            titles.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
