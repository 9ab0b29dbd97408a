/*
 * Shows one SIP, received as the serializable "scheme" extra, as text, and fetches its scheme's
 * details for a pager that only the second tab shows. onCreate fills the SIP text and the tabs,
 * then, when a network is available, asks for a token. Only a successful token reply leads to the
 * detail request, which reads the token back from the application. A successful detail reply is
 * stored in the application, and only then is the pager given an adapter. Failures show a toast,
 * and an unsuccessful detail reply shows its reason code.
 */
package com.SyraLor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.fragment.SchemeDetailFragment;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.SchemeDataModel;
import com.SyraLor.model.response.SchemeDetailResponse;
import com.SyraLor.util.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A SIP tapped in My SIP: its own line on the first tab, and its scheme's details on the second,
 * a pager holding SchemeDetailFragment once the scheme's data has arrived.
 */
public class AssetDetailActivity extends AppCompatActivity {
    /**
     * Visible only while the second tab is selected; it has no adapter until the detail call
     * succeeds, so it stays empty before then, and always when offline.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail);
        // Precondition: the starting intent carries this extra, since the toolbar title and the
        // SIP text both read from it right away.
        final SchemeDataModel scheme = (SchemeDataModel) getIntent().getSerializableExtra("scheme");
        Toolbar toolbar = findViewById(R.id.asset_toolbar);
        toolbar.setTitle(scheme.getSchemeName());
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.asset_sip_line)).setText("Folio: " + scheme.getFoliono()
                + "\nSIP amount: " + getString(R.string.rupee) + Utils.convertValueToDecimal(scheme.getSipamount())
                + "\nSIP day: " + scheme.getSipdeductionDate()
                + "\nFrom " + scheme.getStartDate() + " to " + scheme.getEndDate()
                + "\nStatus: " + scheme.getScheme_status());

        pager = findViewById(R.id.asset_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("My SIP"));
        tabLayout.addTab(tabLayout.newTab().setText("Scheme Details"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is "Scheme Details", the second tab added above; any other tab hides
                // the pager, and the SIP text is never hidden by the tabs.
                pager.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Offline there is no token or detail call, so only the SIP text is shown.
        if (Utils.isNetworkAvailable()) {
            apiTokenCall(scheme.getSchemeName());
        } else {
            Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void apiTokenCall(final String schemeName) {
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                GetTokenResponse token = response.body();
                // A non-200 code, a null body or a status other than Success (compared ignoring
                // case) ends the chain here with no detail request and no toast.
                if (response.code() == 200 && token != null && "Success".equalsIgnoreCase(token.getStatus())) {
                    // Stored in the application because apiSchemeDetailCall takes the token from
                    // there, not from this reply.
                    OFAApplication.getInstance().setStrToken(token.getResponseObject());
                    apiSchemeDetailCall(schemeName);
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                Toast.makeText(AssetDetailActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The scheme's data goes into the application before the pager gets its page, which reads it. */
    private void apiSchemeDetailCall(String schemeName) {
        HashMap<String, String> param = new HashMap<>();
        param.put("schemeName", schemeName);
        ApiManager.getApiInstance().getSchemeDetail("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", param).enqueue(new Callback<SchemeDetailResponse>() {
            @Override
            public void onResponse(Call<SchemeDetailResponse> call, Response<SchemeDetailResponse> response) {
                SchemeDetailResponse detail = response.body();
                if (response.code() == 200 && detail != null && "Success".equalsIgnoreCase(detail.getStatus())) {
                    OFAApplication.getInstance().setGlobalSchemeInvestorData(detail.getResponseObject());
                    // The adapter is set only after the data is stored, so the single page it
                    // creates finds the data already in place.
                    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @NonNull
                        @Override
                        public Fragment getItem(int position) {
                            return new SchemeDetailFragment();
                        }

                        @Override
                        public int getCount() {
                            return 1;
                        }
                    });
                } else if (detail != null) {
                    // The reason code is shown as it comes; a null body shows no message at all.
                    Toast.makeText(AssetDetailActivity.this, detail.getReasonCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchemeDetailResponse> call, Throwable t) {
                Toast.makeText(AssetDetailActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
