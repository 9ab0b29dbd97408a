/*
 * Shows a recommended product's details as a list of "label: value" lines. Online it asks for a
 * token and stores it in the application, then requests the details with the product id from the
 * intent and the application's contact id. A successful reply is saved in the local database under
 * the product id and then shown. Offline it shows the details last saved for that product id, or a
 * toast when there are none. The toolbar title comes from the recommendation passed as a
 * serializable extra.
 */
package com.SyraLor.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.callback.ApiManager;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.response.GetTokenResponse;
import com.SyraLor.model.response.MFCornerDetail;
import com.SyraLor.model.response.OFARecommendationList;
import com.SyraLor.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A recommended product's details, fetched and cached; offline the cached ones.
 */
public class OfaRecommendationDetailActivity extends AppCompatActivity {
    /**
     * Key for both the remote request and the local cache, read once from the "productId" extra.
     */
    private String productId;
    /**
     * Container that showDetail clears and refills with one inflated row per field.
     */
    private LinearLayout fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation_detail);
        productId = getIntent().getStringExtra("productId");
        // Precondition: this extra is present; only its product name is used, for the title.
        OFARecommendationList.ResponseListObjectBean recommendation = (OFARecommendationList.ResponseListObjectBean) getIntent().getSerializableExtra("reccomondationResponse");
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(recommendation.getProductName());
        setSupportActionBar(toolbar);
        fields = findViewById(R.id.detail_fields);

        if (Utils.isNetworkAvailable()) {
            apiTokenCall();
        } else {
            // Reads what insertMFCornerDetailData stored on an earlier successful online visit;
            // null means this product has no saved details.
            MFCornerDetail cached = DatabaseManager.getInstance(this).getMFCornerDetailData(productId);
            if (cached != null) {
                showDetail(cached.getResponseObject());
            } else {
                Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void apiTokenCall() {
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                GetTokenResponse token = response.body();
                // Any other outcome ends here without a message, leaving the detail list empty.
                if (response.code() == 200 && token != null && "Success".equalsIgnoreCase(token.getStatus())) {
                    OFAApplication.getInstance().setStrToken(token.getResponseObject());
                    apiDetailCall();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void apiDetailCall() {
        HashMap<String, String> param = new HashMap<>();
        param.put("productId", productId);
        // Concatenation with an empty string turns the id into text whatever its type, e.g. a
        // number 42 becomes "42".
        param.put("contactId", "" + OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getMFCornerDetail("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", param).enqueue(new Callback<MFCornerDetail>() {
            @Override
            public void onResponse(Call<MFCornerDetail> call, Response<MFCornerDetail> response) {
                MFCornerDetail detail = response.body();
                // The response object must also be non-null, since both the cache and showDetail
                // use it; a Success reply without one falls to the toast branch below.
                if (response.code() == 200 && detail != null && "Success".equalsIgnoreCase(detail.getStatus()) && detail.getResponseObject() != null) {
                    // Saved before it is shown, so a later offline visit shows exactly this reply.
                    DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).insertMFCornerDetailData(productId, detail);
                    showDetail(detail.getResponseObject());
                } else if (detail != null) {
                    Toast.makeText(OfaRecommendationDetailActivity.this, String.valueOf(detail.getReasonCode()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MFCornerDetail> call, Throwable t) {
                Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDetail(MFCornerDetail.ResponseObject detail) {
        // Cleared first, so a repeated call replaces the rows instead of appending a second set.
        fields.removeAllViews();
        addField("Scheme", detail.getProductName());
        addField("Scheme code", detail.getSchemeCode());
        addField("Fund manager", detail.getFundManager());
        addField("Plan", detail.getPlan());
        addField("Option", detail.getSchemeOption());
        addField("Risk", detail.getRisk());
        addField("NAV", detail.getNav() + " as on " + detail.getNavAsOnDate());
        // String.valueOf turns the fund size into the text that addField takes.
        addField("Fund size (cr)", String.valueOf(detail.getFundSize()));
        addField("Invested value", detail.getInvestValue());
        addField("Current value", detail.getCurrentValue());
        // Concatenation gives e.g. a gain of 120 at 12 percent as "Gain / loss: 120 (12%)", and a
        // null part shows as "null".
        addField("Gain / loss", detail.getGainLoss() + " (" + detail.getGainLossPercentage() + "%)");
        addField("Units", detail.getUnit());
        addField("Exit load", detail.getExitLoad());
        addField("Investment strategy", detail.getInvestmentStrategy());
        addField("Returns 1 / 3 / 5 years (%)", detail.getScheme1yrReturn() + " / " + detail.getScheme3yrReturn() + " / " + detail.getScheme5yrReturn());
        addField("Benchmark 1 / 3 / 5 years (%)", detail.getBenchMark1yrReturn() + " / " + detail.getBenchMark3yrReturn() + " / " + detail.getBenchMark5yrReturn());
        addField("Rationale", detail.getOfaRationale());
    }

    private void addField(String label, String value) {
        // Inflated against the container without attaching it, so the row gets the container's
        // layout params; addView attaches it below. The row layout's root must be a TextView for
        // this cast.
        TextView line = (TextView) getLayoutInflater().inflate(R.layout.row_detail_field, fields, false);
        line.setText(label + ": " + value);
        fields.addView(line);
    }
}
