/*
 * Opens a scheme's detail from the My SIP list and checks the Scheme Details tab of
 * AssetDetailActivity against the backend's scheme data. It covers the basic facts, returns and
 * NAVs, and how the collapsible sections, the table and graph buttons and the back button change
 * what is shown. openScheme is the shared entry point: it taps a member's first listed SIP,
 * replays the started intent as a new AssetDetailActivity and selects the second tab.
 */
package com.SyraLor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SyraLor.R;
import com.SyraLor.TestApp;
import com.SyraLor.WithBackend;
import com.SyraLor.activity.AssetDetailActivity;
import com.SyraLor.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SchemeDetailFragmentTest extends WithBackend {
    /** Taps the member's first SIP under My SIP's Active filter and opens its Scheme Details tab. */
    private AssetDetailActivity openScheme(int member) throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView members = home.findViewById(R.id.rvMemberList);
        // All three member rows must be bound before one of them is tapped.
        assertTrue(TestApp.idleUntil(() -> members.getChildCount() == 3));
        ((ViewGroup) members.getChildAt(member).findViewById(R.id.member_schemes)).getChildAt(0).performClick();
        // Under Robolectric the tap only records the intent, so the test builds the activity from
        // it itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        final AssetDetailActivity activity = Robolectric.buildActivity(AssetDetailActivity.class, intent).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.asset_pager).getVisibility());
        // The facts view exists only once the tab's page has been created, so the test waits for
        // it before anything reads it.
        assertTrue(TestApp.idleUntil(() -> activity.findViewById(R.id.basic_info_amc) != null));
        return activity;
    }

    private static String text(AssetDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(AssetDetailActivity activity, int id) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // view inside a collapsed section counts as hidden even if its own visibility is
        // unchanged.
        return activity.findViewById(id).isShown();
    }

    @Test
    public void showsTheFetchedFactsReturnsAndNavs() throws Exception {
        AssetDetailActivity activity = openScheme(0);
        assertTrue(text(activity, R.id.asset_sip_line).contains("Folio: NW/10231"));
        assertEquals("Northwind Mutual Fund", text(activity, R.id.basic_info_amc));
        assertEquals("Rohit Menon, Kavita Iyer", text(activity, R.id.basic_info_fund_manager));
        assertEquals("42890.00", text(activity, R.id.basic_info_asset_size));
        assertEquals("16.23", text(activity, R.id.fund_scheme_returns_1_year));
        assertEquals("15.31", text(activity, R.id.fund_scheme_returns_3_year));
        // NAVs carry four decimals and returns two, matching the backend's formats; the asset size
        // is passed through exactly as the data gives it.
        assertEquals("512.8700", text(activity, R.id.chart_nav_today));
        assertEquals("263.7661", text(activity, R.id.chart_nav_5_year));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.scheme_company_wise_RV)).getAdapter().getItemCount());
    }

    @Test
    public void anAssetSizeNotGivenLeavesTheRestShown() throws Exception {
        // The backend is restarted with the asset size given as "NA". The screen shows it as is,
        // and the other facts, returns, NAVs and holdings are still filled.
        restartBackendWith("\"aum\": \"42890.00\"", "\"aum\": \"NA\"");
        AssetDetailActivity activity = openScheme(0);
        assertEquals("NA", text(activity, R.id.basic_info_asset_size));
        assertEquals("1% within 1 year", text(activity, R.id.basic_info_exit_load));
        assertEquals("16.23", text(activity, R.id.fund_scheme_returns_1_year));
        assertEquals("512.8700", text(activity, R.id.chart_nav_today));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.scheme_company_wise_RV)).getAdapter().getItemCount());
    }

    @Test
    public void tableAndGraphButtonsSwitch() throws Exception {
        AssetDetailActivity activity = openScheme(0);
        activity.findViewById(R.id.scheme_fund_performance_tab).performClick();
        assertTrue(shown(activity, R.id.scheme_fund_performance_TL));
        activity.findViewById(R.id.fund_graph_button).performClick();
        assertTrue(shown(activity, R.id.barChart));
        // Graph and table replace each other, so only one of the pair is shown at a time.
        assertTrue(!shown(activity, R.id.scheme_fund_performance_TL));
        activity.findViewById(R.id.fund_table_button).performClick();
        assertTrue(shown(activity, R.id.scheme_fund_performance_TL));
        assertTrue(!shown(activity, R.id.barChart));

        activity.findViewById(R.id.scheme_nav_chart_tab).performClick();
        activity.findViewById(R.id.nav_graph_button).performClick();
        assertTrue(shown(activity, R.id.chart));
        // The NAV section's buttons switch between its own chart and table in the same way.
        assertTrue(!shown(activity, R.id.scheme_nav_chart_TL));
    }

    @Test
    public void openingOneSectionClosesTheOthers() throws Exception {
        AssetDetailActivity activity = openScheme(0);
        assertTrue(shown(activity, R.id.scheme_basic_information_TL));
        activity.findViewById(R.id.scheme_company_wise_tab).performClick();
        assertTrue(shown(activity, R.id.scheme_company_wise_RV));
        // Opening a section closes the one that was open before.
        assertTrue(!shown(activity, R.id.scheme_basic_information_TL));
        activity.findViewById(R.id.scheme_sector_wise_tab).performClick();
        assertTrue(shown(activity, R.id.scheme_sector_wise_RV));
        // The check is on the company-wise container, since hiding it hides its list too.
        assertTrue(!shown(activity, R.id.scheme_company_wise_lyt));
        // A second tap on the open section's tab closes it.
        activity.findViewById(R.id.scheme_sector_wise_tab).performClick();
        assertTrue(!shown(activity, R.id.scheme_sector_wise_lyt));
    }

    @Test
    public void anEmptyAllocationSaysDataNotFound() throws Exception {
        // Priya's active SIP is in a liquid fund, which lists no sectors
        AssetDetailActivity activity = openScheme(1);
        activity.findViewById(R.id.scheme_sector_wise_tab).performClick();
        // An empty allocation gives a toast and the section does not open, so basic information
        // stays the one shown.
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.scheme_basic_information_TL));
    }

    @Test
    public void backSelectsTheFirstTabAndHidesThePager() throws Exception {
        AssetDetailActivity activity = openScheme(0);
        // Back returns to the first tab and hides the pager instead of leaving the activity.
        activity.findViewById(R.id.scheme_back_btn).performClick();
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.asset_pager).getVisibility());
        assertTrue(shown(activity, R.id.asset_sip_line));
    }
}
