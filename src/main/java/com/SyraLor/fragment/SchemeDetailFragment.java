/*
 * Shows the details of one investment scheme taken from the application-wide scheme data object:
 * basic facts, period returns as a table or a bar chart, NAV history as a table or a line chart,
 * and company-wise and sector-wise allocation lists. onCreateView inflates the layout and then
 * runs init, setData, createLineChart and createBarGraph in that order. init must come first,
 * because the other three write to the views it binds. Every value is read from
 * OFAApplication.getInstance().getGlobalSchemeInvestorData() at the moment it is used, so that
 * object has to be filled before this view is created. After that, onClick runs an accordion of
 * five collapsible sections plus table/graph switches, and the back button returns control to the
 * activity's first tab.
 */
package com.SyraLor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.activity.AssetDetailActivity;
import com.SyraLor.adapter.SchemeCompanyWiseListAdapter;
import com.SyraLor.adapter.SchemeSectorWiseListAdapter;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.customview.CustomMarkerView;
import com.SyraLor.util.Utils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Registers itself as the click listener for the five section tabs and the four table/graph
 * buttons. The back button has its own anonymous listener, set in onCreateView.
 */
public class SchemeDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout and the view handed back to the framework; init looks up every
     * other view field inside it.
     */
    View schemeView;
    /**
     * Holds the container passed to the most recent onCreateView call and is null before the first
     * call.
     */
    public ViewGroup schemeContainer;

    /**
     * NAV line chart, filled once by createLineChart. It takes the place of scheme_nav_chart_TL
     * when nav_graph_button is pressed.
     */
    LineChart lineChart;
    /**
     * Returns bar chart, filled once by createBarGraph. It swaps with scheme_fund_performance_TL
     * under the fund table/graph buttons.
     */
    BarChart barChart;
    /**
     * Two pairs of switches. The pressed button of a pair gets white text on graph_button_bg and
     * its partner gets black on gray, so the colours show which half of the section is active.
     */
    TextView fund_table_button, fund_graph_button, nav_table_button;
    TextView nav_graph_button;
    /**
     * Outer containers of the fund-performance and NAV sections. The section tabs open and close
     * these, while the table/graph buttons only switch between a table and a chart.
     */
    RelativeLayout scheme_nav_chart_RL, scheme_fund_performance_RL;
    /**
     * Section tab headers that work as accordion toggles. Their right-side arrow is swapped
     * between down (collapsed) and up (expanded) together with the section's visibility.
     */
    TextView scheme_back_btn, scheme_basic_information_tab, scheme_fund_performance_tab,
            scheme_nav_chart_tab;
    TextView scheme_company_wise_tab, scheme_sector_wise_tab;
    /**
     * The basic-information table is the section its tab toggles. The other two tables are the
     * table halves of the fund and NAV table/graph switches.
     */
    TableLayout scheme_basic_information_TL, scheme_fund_performance_TL, scheme_nav_chart_TL;
    /**
     * Text fields filled once by setData from the shared scheme data.
     */
    TextView basic_info_amc, basic_info_fund_manager, basic_info_scheme_category,
            basic_info_benchmark, basic_info_fund_type, basic_info_inception_date,
            basic_info_investment_option, basic_info_asset_size, basic_info_min_investment,
            basic_info_exit_load;
    /**
     * Scheme and benchmark returns for each period, from one month up to since inception.
     */
    TextView fund_scheme_returns_1_month, fund_benchmark_returns_1_month, fund_scheme_returns_3_month,
            fund_benchmark_returns_3_month, fund_scheme_returns_6_month, fund_benchmark_returns_6_month,
            fund_scheme_returns_1_year, fund_benchmark_returns_1_year, fund_scheme_returns_3_year,
            fund_benchmark_returns_3_year, fund_scheme_returns_5_year, fund_benchmark_returns_5_year,
            fund_scheme_returns_since_inception, fund_benchmark_returns_since_inception;
    /**
     * NAV text at five points in time: the same five strings that createLineChart parses and
     * plots.
     */
    TextView chart_nav_today, chart_nav_6_month, chart_nav_1_year, chart_nav_3_year, chart_nav_5_year;
    RelativeLayout scheme_company_wise_lyt; //Layout
    /**
     * Containers of the allocation lists. The matching tab toggles each container together with
     * its RecyclerView.
     */
    LinearLayout scheme_sector_wise_lyt;

    /**
     * Lists whose adapters are created in setData from the company-wise and sector-wise allocation
     * lists of the shared data.
     */
    RecyclerView scheme_company_wise_RV, scheme_sector_wise_RV;
    SchemeCompanyWiseListAdapter schemeCompanyWiseListAdapter;
    SchemeSectorWiseListAdapter schemeSectorWiseListAdapter;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment. It
     * does no setup; all view work happens in onCreateView.
     */
    public SchemeDetailFragment() {
        Log.d("","");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds and fills the whole screen each time the view is created. The texts and charts are
     * filled only here, so they show the shared scheme data as it was at this moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        schemeView = inflater.inflate(R.layout.fragment_scheme_detail, container, false);
        // Kept so other classes can reach the container this instance's view was created in.
        schemeContainer = container;

        // Order matters here. setData and both chart builders dereference fields bound in init and
        // would throw NullPointerException if they ran before it.
        init(schemeView);
        setData();
        createLineChart();
        createBarGraph();

        // Back button handler. It needs the host activity to be an AssetDetailActivity that holds
        // a tab_layout, and the container to be a ViewPager; otherwise a cast throws
        // ClassCastException.
        scheme_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabLayout tabLayout = ((AssetDetailActivity) getActivity()).findViewById(R.id.tab_layout);
                TabLayout.Tab tabOne = tabLayout.getTabAt(0);
                // getTabAt(0) returns null when the tab layout has no tabs, and select() would
                // then throw. Selecting the tab first and then hiding the pager that holds this
                // view returns the user to the first tab's content.
                tabOne.select();
                ((ViewPager) container).setVisibility(View.GONE);
            }
        });

        return schemeView;
    }

    /**
     * Binds every view field from the inflated layout and registers this fragment as listener on
     * the nine clickable headers and buttons. Any field not bound here stays null, and later calls
     * on it would throw.
     */
    private void init(View schemeView) {
        lineChart = schemeView.findViewById(R.id.chart);
        barChart = schemeView.findViewById(R.id.barChart);
        fund_table_button = schemeView.findViewById(R.id.fund_table_button);
        fund_table_button.setOnClickListener(this);
        fund_graph_button = schemeView.findViewById(R.id.fund_graph_button);
        fund_graph_button.setOnClickListener(this);
        nav_table_button = schemeView.findViewById(R.id.nav_table_button);
        nav_table_button.setOnClickListener(this);
        nav_graph_button = schemeView.findViewById(R.id.nav_graph_button);
        nav_graph_button.setOnClickListener(this);
        scheme_nav_chart_RL = schemeView.findViewById(R.id.scheme_nav_chart_RL);
        scheme_fund_performance_RL = schemeView.findViewById(R.id.scheme_fund_performance_RL);

        scheme_back_btn = schemeView.findViewById(R.id.scheme_back_btn);
        scheme_basic_information_tab = schemeView.findViewById(R.id.scheme_basic_information_tab);
        scheme_basic_information_tab.setOnClickListener(this);
        scheme_fund_performance_tab = schemeView.findViewById(R.id.scheme_fund_performance_tab);
        scheme_fund_performance_tab.setOnClickListener(this);
        scheme_nav_chart_tab = schemeView.findViewById(R.id.scheme_nav_chart_tab);
        scheme_nav_chart_tab.setOnClickListener(this);

        scheme_company_wise_tab = schemeView.findViewById(R.id.scheme_company_wise_tab);
        scheme_company_wise_tab.setOnClickListener(this);
        scheme_sector_wise_tab = schemeView.findViewById(R.id.scheme_sector_wise_tab);
        scheme_sector_wise_tab.setOnClickListener(this);

        scheme_basic_information_TL = schemeView.findViewById(R.id.scheme_basic_information_TL);
        scheme_fund_performance_TL = schemeView.findViewById(R.id.scheme_fund_performance_TL);
        scheme_nav_chart_TL = schemeView.findViewById(R.id.scheme_nav_chart_TL);

        basic_info_amc = schemeView.findViewById(R.id.basic_info_amc);
        basic_info_fund_manager = schemeView.findViewById(R.id.basic_info_fund_manager);
        basic_info_scheme_category = schemeView.findViewById(R.id.basic_info_scheme_category);
        basic_info_benchmark = schemeView.findViewById(R.id.basic_info_benchmark);
        basic_info_fund_type = schemeView.findViewById(R.id.basic_info_fund_type);
        basic_info_inception_date = schemeView.findViewById(R.id.basic_info_inception_date);
        basic_info_investment_option = schemeView.findViewById(R.id.basic_info_investment_option);
        basic_info_asset_size = schemeView.findViewById(R.id.basic_info_asset_size);
        basic_info_min_investment = schemeView.findViewById(R.id.basic_info_min_investment);
        basic_info_exit_load = schemeView.findViewById(R.id.basic_info_exit_load);

        fund_scheme_returns_1_month = schemeView.findViewById(R.id.fund_scheme_returns_1_month);
        fund_benchmark_returns_1_month = schemeView.findViewById(R.id.fund_benchmark_returns_1_month);
        fund_scheme_returns_3_month = schemeView.findViewById(R.id.fund_scheme_returns_3_month);
        fund_benchmark_returns_3_month = schemeView.findViewById(R.id.fund_benchmark_returns_3_month);
        fund_scheme_returns_6_month = schemeView.findViewById(R.id.fund_scheme_returns_6_month);
        fund_benchmark_returns_6_month = schemeView.findViewById(R.id.fund_benchmark_returns_6_month);
        fund_scheme_returns_1_year = schemeView.findViewById(R.id.fund_scheme_returns_1_year);
        fund_benchmark_returns_1_year = schemeView.findViewById(R.id.fund_benchmark_returns_1_year);
        fund_scheme_returns_3_year = schemeView.findViewById(R.id.fund_scheme_returns_3_year);
        fund_benchmark_returns_3_year = schemeView.findViewById(R.id.fund_benchmark_returns_3_year);
        fund_scheme_returns_5_year = schemeView.findViewById(R.id.fund_scheme_returns_5_year);
        fund_benchmark_returns_5_year = schemeView.findViewById(R.id.fund_benchmark_returns_5_year);
        fund_scheme_returns_since_inception = schemeView.findViewById(R.id.fund_scheme_returns_since_inception);
        fund_benchmark_returns_since_inception = schemeView.findViewById(R.id.fund_benchmark_returns_since_inception);

        chart_nav_today = schemeView.findViewById(R.id.chart_nav_today);
        chart_nav_6_month = schemeView.findViewById(R.id.chart_nav_6_month);
        chart_nav_1_year = schemeView.findViewById(R.id.chart_nav_1_year);
        chart_nav_3_year = schemeView.findViewById(R.id.chart_nav_3_year);
        chart_nav_5_year = schemeView.findViewById(R.id.chart_nav_5_year);

        // Each container and its list are looked up separately, because onClick sets the
        // visibility of both independently.
        scheme_company_wise_lyt = schemeView.findViewById(R.id.scheme_company_wise_lyt);
        scheme_sector_wise_lyt = schemeView.findViewById(R.id.scheme_sector_wise_lyt);
        scheme_company_wise_RV = schemeView.findViewById(R.id.scheme_company_wise_RV);
        scheme_sector_wise_RV = schemeView.findViewById(R.id.scheme_sector_wise_RV);


    }

    /**
     * Copies the shared scheme data into the text views and attaches the two allocation adapters.
     * Each getter call fetches the shared object again. If that object is null, the first line
     * throws NullPointerException, the outer catch prints it, and the screen keeps its layout
     * defaults.
     */
    private void setData() {

        // One try covers every field, so a single failure stops all later fields and both lists
        // from being filled, and the error is only printed.
        try {
            basic_info_amc.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getAmcName());
            // The fund-manager string passes through Utils.removeMultipleComma before it is shown.
            // The other basic fields are shown exactly as stored.
            basic_info_fund_manager.setText(Utils.removeMultipleComma(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFundManagers()));
            basic_info_scheme_category.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getCategory());
            basic_info_fund_type.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFundType());
            basic_info_inception_date.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getInceptionDate());
            basic_info_investment_option.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getInvestmentOption());
            // AUM is shown with two decimals; a null, empty or "NA" value is shown as it comes.
            try {
                // Example: an AUM of "NA" makes parseDouble throw NumberFormatException, and the
                // catch shows "NA" itself. A null AUM throws NullPointerException and is handled
                // the same way. Any other exception type skips the catch here and ends the whole
                // fill in the outer catch.
                basic_info_asset_size.setText(Utils.getTwoDecimalValue(Double.parseDouble(OFAApplication.getInstance().getGlobalSchemeInvestorData().getAum())));
            } catch (NumberFormatException | NullPointerException e) {
                basic_info_asset_size.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getAum());
            }
            basic_info_min_investment.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getMinInvestment());
            basic_info_exit_load.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getExitLoad());


            // Return strings are shown raw here. createBarGraph parses the same strings
            // separately, so text such as "NA" appears as text in the table but as a zero bar in
            // the chart.
            fund_scheme_returns_1_month.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldSchemeRet());
            fund_scheme_returns_3_month.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldSchemeRet());
            fund_scheme_returns_6_month.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldSchemeRet());
            fund_scheme_returns_1_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldSchemeRet());
            fund_scheme_returns_3_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldSchemeRet());
            fund_scheme_returns_5_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldSchemeRet());
            fund_scheme_returns_since_inception.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionSchemeRet());

            // Same split for NAV: the table shows the raw strings, while the line chart plots
            // unreadable or "NA" values as 0.
            chart_nav_today.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getCurrentNAV());
            chart_nav_6_month.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldNAV());
            chart_nav_1_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldNAV());
            chart_nav_3_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldNAV());
            chart_nav_5_year.setText(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldNAV());

            // Each list gets its own LinearLayoutManager, because a RecyclerView lays out no rows
            // without one.
            scheme_company_wise_RV.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built even for an empty allocation list. onClick checks the size
            // separately and refuses to open a section that has no rows.
            schemeCompanyWiseListAdapter = new SchemeCompanyWiseListAdapter(getActivity(), OFAApplication.getInstance().getGlobalSchemeInvestorData().getCompanyWiseAssetAlloc());
            scheme_company_wise_RV.setAdapter(schemeCompanyWiseListAdapter);

            scheme_sector_wise_RV.setLayoutManager(new LinearLayoutManager(getActivity()));
            schemeSectorWiseListAdapter = new SchemeSectorWiseListAdapter(getActivity(), OFAApplication.getInstance().getGlobalSchemeInvestorData().getSectorWiseAssetAlloc());
            scheme_sector_wise_RV.setAdapter(schemeSectorWiseListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the identity of the clicked view. Each of the five section tabs toggles its
     * own section and collapses the other four, so after a tab click at most one section is open.
     * The four buttons switch the fund and NAV sections between table and chart and leave the tabs
     * alone.
     */
    @Override
    public void onClick(View v) {
        if (v == scheme_basic_information_tab) {
            // isShown is true only when the view and all its ancestors are visible. The toggle
            // therefore follows what is on screen: a table marked visible inside a hidden parent
            // counts as closed, and a click opens it and turns its arrow up.
            if (scheme_basic_information_TL.isShown()) {
                scheme_basic_information_TL.setVisibility(View.GONE);
                setRightSideDownArrow(scheme_basic_information_tab);
            } else {
                scheme_basic_information_TL.setVisibility(View.VISIBLE);
                setRightSideUpArrow(scheme_basic_information_tab);
            }

            //cancel out other one
            scheme_fund_performance_RL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_fund_performance_tab);
            scheme_nav_chart_RL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_nav_chart_tab);

            scheme_company_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_company_wise_tab);
            scheme_sector_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_sector_wise_tab);
            // The lists are hidden together with their containers. When a list tab is clicked
            // later, its list then reads as not shown, and that click makes it visible.
            scheme_company_wise_RV.setVisibility(View.GONE);
            scheme_sector_wise_RV.setVisibility(View.GONE);
        }

        else if (v == scheme_fund_performance_tab) {
            // Every other section is collapsed and its arrow set to down before or after the own
            // toggle. Each branch touches only distinct views, so the order inside a branch does
            // not change the result.
            scheme_basic_information_TL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_basic_information_tab);
            if (scheme_fund_performance_RL.isShown()) {
                scheme_fund_performance_RL.setVisibility(View.GONE);
                setRightSideDownArrow(scheme_fund_performance_tab);
            } else {
                scheme_fund_performance_RL.setVisibility(View.VISIBLE);
                setRightSideUpArrow(scheme_fund_performance_tab);
            }
            scheme_nav_chart_RL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_nav_chart_tab);

            scheme_company_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_company_wise_tab);
            scheme_sector_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_sector_wise_tab);
            scheme_company_wise_RV.setVisibility(View.GONE);
            scheme_sector_wise_RV.setVisibility(View.GONE);
        }

        else if (v == scheme_nav_chart_tab) {
            scheme_basic_information_TL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_basic_information_tab);
            scheme_fund_performance_RL.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_fund_performance_tab);
            // Toggles only the NAV section's outer container. Whether its table or its chart is
            // inside stays as the last table/graph button press left it.
            if (scheme_nav_chart_RL.isShown()) {
                scheme_nav_chart_RL.setVisibility(View.GONE);
                setRightSideDownArrow(scheme_nav_chart_tab);
            } else {
                scheme_nav_chart_RL.setVisibility(View.VISIBLE);
                setRightSideUpArrow(scheme_nav_chart_tab);
            }

            scheme_company_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_company_wise_tab);
            scheme_sector_wise_lyt.setVisibility(View.GONE);
            setRightSideDownArrow(scheme_sector_wise_tab);
            scheme_company_wise_RV.setVisibility(View.GONE);
            scheme_sector_wise_RV.setVisibility(View.GONE);
        }

        else if (v == scheme_company_wise_tab) {
            try {
                // An empty company list only shows a "Data not found" toast and leaves every
                // section as it was. A null list or null scheme data throws inside the try, is
                // printed, and also changes nothing.
                if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getCompanyWiseAssetAlloc().size() == 0) {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                } else {
                    scheme_basic_information_TL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_basic_information_tab);
                    scheme_fund_performance_RL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_fund_performance_tab);
                    scheme_nav_chart_RL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_nav_chart_tab);

                    // The container and the list each flip based on their own isShown. Example:
                    // after basic information was opened, both are gone, so one click shows both
                    // and sets the arrow up; a second click hides both and sets it down.
                    if (scheme_company_wise_lyt.isShown()) {
                        scheme_company_wise_lyt.setVisibility(View.GONE);
                        setRightSideDownArrow(scheme_company_wise_tab);
                    } else {
                        scheme_company_wise_lyt.setVisibility(View.VISIBLE);
                        setRightSideUpArrow(scheme_company_wise_tab);
                    }
                    scheme_sector_wise_lyt.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_sector_wise_tab);

                    // This check runs after the container's visibility was set above, so the
                    // list's isShown already reflects the container's new state.
                    if (scheme_company_wise_RV.isShown())
                        scheme_company_wise_RV.setVisibility(View.GONE);
                    else
                        scheme_company_wise_RV.setVisibility(View.VISIBLE);
                    scheme_sector_wise_RV.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        else if (v == scheme_sector_wise_tab) {
            try {
                // Same guard for the sector list: an empty list gives only the toast, and a null
                // list ends in the catch with no visible change.
                if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSectorWiseAssetAlloc().size() == 0) {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                } else {
                    scheme_basic_information_TL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_basic_information_tab);
                    scheme_fund_performance_RL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_fund_performance_tab);
                    scheme_nav_chart_RL.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_nav_chart_tab);

                    scheme_company_wise_lyt.setVisibility(View.GONE);
                    setRightSideDownArrow(scheme_company_wise_tab);
                    if (scheme_sector_wise_lyt.isShown()) {
                        scheme_sector_wise_lyt.setVisibility(View.GONE);
                        setRightSideDownArrow(scheme_sector_wise_tab);
                    } else {
                        scheme_sector_wise_lyt.setVisibility(View.VISIBLE);
                        setRightSideUpArrow(scheme_sector_wise_tab);
                    }

                    // The company list is hidden before the sector list is toggled, which mirrors
                    // the company branch with the roles swapped.
                    scheme_company_wise_RV.setVisibility(View.GONE);
                    if (scheme_sector_wise_RV.isShown())
                        scheme_sector_wise_RV.setVisibility(View.GONE);
                    else
                        scheme_sector_wise_RV.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        else if (v == fund_table_button) {
            // Table mode for fund performance: highlights this button, greys the graph button,
            // shows the returns table and hides the bar chart. Both views keep their content, so
            // switching back and forth never rebuilds the chart.
            fund_table_button.setTextColor(getActivity().getResources().getColor(R.color.white));
            fund_graph_button.setTextColor(getActivity().getResources().getColor(R.color.Black));
            fund_table_button.setBackgroundColor(getActivity().getResources().getColor(R.color.graph_button_bg));
            fund_graph_button.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
            scheme_fund_performance_TL.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
        }

        else if (v == fund_graph_button) {
            // Graph mode, the mirror of the table button: it swaps the two colour pairs and shows
            // the bar chart in place of the table.
            fund_table_button.setTextColor(getActivity().getResources().getColor(R.color.Black));
            fund_graph_button.setTextColor(getActivity().getResources().getColor(R.color.white));
            fund_table_button.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
            fund_graph_button.setBackgroundColor(getActivity().getResources().getColor(R.color.graph_button_bg));
            scheme_fund_performance_TL.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
        }

        else if (v == nav_table_button) {
            // Table mode for the NAV section, with the same colour rule as the fund buttons. It
            // shows the NAV table and hides the line chart.
            nav_table_button.setTextColor(getActivity().getResources().getColor(R.color.white));
            nav_graph_button.setTextColor(getActivity().getResources().getColor(R.color.Black));
            nav_table_button.setBackgroundColor(getActivity().getResources().getColor(R.color.graph_button_bg));
            nav_graph_button.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
            scheme_nav_chart_TL.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
        }

        else if (v == nav_graph_button) {
            // Graph mode for NAV: shows the line chart and hides the NAV table.
            nav_table_button.setTextColor(getActivity().getResources().getColor(R.color.Black));
            nav_graph_button.setTextColor(getActivity().getResources().getColor(R.color.white));
            nav_table_button.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
            nav_graph_button.setBackgroundColor(getActivity().getResources().getColor(R.color.graph_button_bg));
            scheme_nav_chart_TL.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plots NAV at five points, oldest on the left. x values 0 to 4 stand for five years ago,
     * three years, one year, six months and today, matching xVals by index. Each point is read in
     * its own try, so a bad value only zeroes its own point and never shifts the later ones.
     */
    public void createLineChart() {
        //---- NAV CURVE
        ArrayList<Entry> nav = new ArrayList<>();

        try {
            // A null or empty value, or "NA" in any letter case, becomes 0. A string that
            // Float.parseFloat cannot read throws, and the catch also adds 0, so exactly one entry
            // is added at x 0 in every case. Example: "NA" gives Entry(0, 0), and the line starts
            // at zero above "5 Year".
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldNAV() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldNAV().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldNAV().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldNAV());
                nav.add(new Entry(0, val));
            }else{
                nav.add(new Entry(0, 0));
            }
        }catch (Exception e){
            e.printStackTrace();
            nav.add(new Entry(0, 0));
        }

        try {
            // Three-year NAV at x 1, with the same null, empty, "NA" and parse-failure rule
            // falling back to 0.
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldNAV() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldNAV().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldNAV().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldNAV());
                nav.add(new Entry(1, val));
            }else{
                nav.add(new Entry(1, 0));
            }
        }catch (Exception e){
            e.printStackTrace();
            nav.add(new Entry(1, 0));
        }

        try{
            // One-year NAV at x 2. The entries are added in increasing x order, which keeps the
            // list index equal to the x value.
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldNAV() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldNAV().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldNAV().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldNAV());
                nav.add(new Entry(2, val));
            }else{
                nav.add(new Entry(2, 0));
            }
        }catch (Exception e){
            e.printStackTrace();
            nav.add(new Entry(2, 0));
        }

        try{
            // Six-month NAV at x 3. Example: "25.4" gives Entry(3, 25.4f), and its label comes
            // from xVals index 3, "6 Month".
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldNAV() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldNAV().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldNAV().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldNAV());
                nav.add(new Entry(3, val));
            }else{
                nav.add(new Entry(3, 0));
            }
        }catch (Exception e){
            e.printStackTrace();
            nav.add(new Entry(3, 0));
        }

        try {
            // Current NAV at x 4, the rightmost point, labelled "Today".
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getCurrentNAV() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getCurrentNAV().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getCurrentNAV().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getCurrentNAV());
                nav.add(new Entry(4, val));
            }else{
                nav.add(new Entry(4, 0));
            }
        }catch(Exception e){
            nav.add(new Entry(4, 0));
            e.printStackTrace();
        }

        // All five entries form a single data set, labelled NAV in the legend and drawn in
        // line_graph_color with hollow circles at the points.
        LineDataSet navDataSet = new LineDataSet(nav, "NAV");
        navDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.line_graph_color));
        navDataSet.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.line_graph_color));
        navDataSet.setDrawCircleHole(true);

        // The legend is drawn inside the chart area at bottom centre, with zero offsets and small
        // text.
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        final ArrayList<String> xVals = new ArrayList<>();
        xVals.add("5 Year");
        xVals.add("3 Year");
        xVals.add("1 Year");
        xVals.add("6 Month");
        xVals.add("Today");

        // Granularity 1 keeps x labels on whole numbers, so IndexAxisValueFormatter maps each x to
        // the xVals entry at that index. The minimum of -0.2 leaves a little space before the
        // first point so it is not drawn on the axis edge.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
        xAxis.setAxisMinimum(-0.2f);
        xAxis.setDrawGridLines(false);
        // Only the left axis shows values, and its granularity of 1 keeps y labels at least one
        // NAV unit apart.
        lineChart.getAxisRight().setEnabled(false);

        lineChart.getAxisLeft().setGranularity(1f);

        LineData datalineChart = new LineData(navDataSet);
        // Numbers are not printed next to the points. The marker set below is what shows a value
        // when a point is highlighted.
        datalineChart.setDrawValues(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setData(datalineChart);
        // The line is animated along x over 2500 ms. The extra bottom offset adds space under the
        // x labels and legend, and invalidate forces a redraw with the new data.
        lineChart.animateX(2500);
        lineChart.setExtraBottomOffset(15);
        lineChart.invalidate();

        // The marker receives the same entry list and labels the chart uses, plus the tag
        // "schemeLineChart", so its positions line up with the plotted x values.
        CustomMarkerView mv = new CustomMarkerView(lineChart,
                getActivity(), R.layout.custom_marker_view, nav, xVals, "schemeLineChart");
        lineChart.setMarker(mv);
    }

    /**
     * Builds the returns chart with seven x positions, 0 to 6, one for each label in xAxisList.
     * Each period reads a scheme value and a benchmark value, and each read falls back to 0 on
     * null, empty, "NA" or parse failure, so both lists end with seven entries in x order. The bar
     * data is built from the scheme entries.
     */
    public void createBarGraph(){

        // Turns off the description text, enables pinch zoom while disabling scaling, and leaves
        // out bar shadows and the grid background.
        barChart.setDescription(null);

        barChart.setPinchZoom(true);
        barChart.setScaleEnabled(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        // Label order fixes the meaning of each x index: 0 is one month and 6 is since inception.
        final ArrayList<String> xAxisList = new ArrayList<>();
        xAxisList.add("1 Month");
        xAxisList.add("3 Month");
        xAxisList.add("6 Month");
        xAxisList.add("1 Year");
        xAxisList.add("3 Year");
        xAxisList.add("5 Year");
        xAxisList.add("Since Inc.");

        // Both lists are filled in step, so entry i of each belongs to the period at xAxisList
        // index i.
        ArrayList<BarEntry> scheme_returns = new ArrayList<>();
        ArrayList<BarEntry> benchmark_returns = new ArrayList<>();

        try {
            // Example: a one-month scheme return of "2.35" gives BarEntry(0, 2.35f), while "" or
            // "na" gives BarEntry(0, 0).
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldSchemeRet());
                scheme_returns.add(new BarEntry(0, val));
            } else {
                scheme_returns.add(new BarEntry(0, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(0, 0));
            e.printStackTrace();
        }
        try {
            // The benchmark value for the same period uses the same x, 0, with the same fallback
            // to 0.
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneMonthOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(0, val));
            } else {
                benchmark_returns.add(new BarEntry(0, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(0, 0));
            e.printStackTrace();
        }

        // Three-month pair at x 1. Every scheme and benchmark read has its own try, so one bad
        // string zeroes only its own entry.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldSchemeRet());
                scheme_returns.add(new BarEntry(1, val));
            } else {
                scheme_returns.add(new BarEntry(1, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(1, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeMonthOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(1, val));
            } else {
                benchmark_returns.add(new BarEntry(1, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(1, 0));
            e.printStackTrace();
        }

        // Six-month pair at x 2.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldSchemeRet());
                scheme_returns.add(new BarEntry(2, val));
            } else {
                scheme_returns.add(new BarEntry(2, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(2, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSixMonthOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(2, val));
            } else {
                benchmark_returns.add(new BarEntry(2, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(2, 0));
            e.printStackTrace();
        }

        // One-year pair at x 3.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldSchemeRet());
                scheme_returns.add(new BarEntry(3, val));
            } else {
                scheme_returns.add(new BarEntry(3, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(3, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getOneYearOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(3, val));
            } else {
                benchmark_returns.add(new BarEntry(3, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(3, 0));
            e.printStackTrace();
        }

        // Three-year pair at x 4.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldSchemeRet());
                scheme_returns.add(new BarEntry(4, val));
            } else {
                scheme_returns.add(new BarEntry(4, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(4, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getThreeYearOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(4, val));
            } else {
                benchmark_returns.add(new BarEntry(4, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(4, 0));
            e.printStackTrace();
        }

        // Five-year pair at x 5.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldSchemeRet());
                scheme_returns.add(new BarEntry(5, val));
            } else {
                scheme_returns.add(new BarEntry(5, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(5, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getFiveYearOldBenchmarkRet());
                benchmark_returns.add(new BarEntry(5, val));
            } else {
                benchmark_returns.add(new BarEntry(5, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(5, 0));
            e.printStackTrace();
        }

        // Since-inception pair at x 6, the last bar.
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionSchemeRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionSchemeRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionSchemeRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionSchemeRet());
                scheme_returns.add(new BarEntry(6, val));
            } else {
                scheme_returns.add(new BarEntry(6, 0));
            }
        }catch (Exception e) {
            scheme_returns.add(new BarEntry(6, 0));
            e.printStackTrace();
        }
        try {
            if (OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionBenchmarkRet() != null &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionBenchmarkRet().equalsIgnoreCase("") &&
                    !OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionBenchmarkRet().equalsIgnoreCase("NA")) {
                float val = Float.parseFloat(OFAApplication.getInstance().getGlobalSchemeInvestorData().getSinceInceptionBenchmarkRet());
                benchmark_returns.add(new BarEntry(6, val));
            } else {
                benchmark_returns.add(new BarEntry(6, 0));
            }
        }catch (Exception e) {
            benchmark_returns.add(new BarEntry(6, 0));
            e.printStackTrace();
        }

        // The scheme returns form the single bar data set, drawn in bar_graph_color2 without value
        // labels on the bars.
        BarDataSet schemeDataSet = new BarDataSet(scheme_returns, "Scheme Returns");
        schemeDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.bar_graph_color2));
        schemeDataSet.setDrawValues(false);

        BarData dataBarChart = new BarData(schemeDataSet);
        dataBarChart.setDrawValues(false);
        // The value formatter is attached to the data, but drawing values is turned off on both
        // the set and the data.
        dataBarChart.setValueFormatter(new LargeValueFormatter());

        // Legend placement matches the line chart: inside the chart, bottom centre, with small
        // text.
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        XAxis xAxis = barChart.getXAxis();
        // Granularity 1 plus the label list gives one label per bar index, under its bar.
        xAxis.setGranularity(1f); // show every label
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawGridLines(false);
        // With the minimum set to 0 after setData, the x range runs from 0 to 7 and covers the
        // seven bar positions 0 to 6.
        xAxis.setAxisMaximum(7);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisList));


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // Left-axis labels step by at least 5 return units. The axis is not pinned to zero, so its
        // range follows the data, and negative returns extend it below zero.
        leftAxis.setGranularity(5f);
        leftAxis.setStartAtZero(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        barChart.setData(dataBarChart);
        // getBarData returns the data just set, so the width can only be applied after setData. A
        // width of 0.3 of one x unit leaves wide gaps between the seven bars.
        barChart.getBarData().setBarWidth(0.3f);
        barChart.getXAxis().setAxisMinimum(0);
        barChart.setHighlightFullBarEnabled(true);
        // Extra bottom space keeps the rotated-free period labels and the legend from overlapping
        // the bars; invalidate then redraws with the finished settings.
        barChart.setExtraBottomOffset(20);
        barChart.invalidate();


        // The marker receives the scheme entries and the period labels with the tag
        // "schemeDetails", matching exactly what the bars show.
        CustomMarkerView mv = new CustomMarkerView(barChart,
                getActivity(), R.layout.custom_marker_view, scheme_returns, xAxisList, "schemeDetails");
        barChart.setMarker(mv);

    }

    /**
     * Marks a tab as collapsed. It replaces all four compound drawables, leaving only the down
     * arrow on the right at its intrinsic size.
     */
    private void setRightSideDownArrow(TextView tabName){
        tabName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.dropdown_arrow_insight,0);
    }

    /**
     * Marks a tab as expanded with the up arrow. onClick calls these two helpers in step with each
     * section's visibility, so the arrow reflects whether the section is open.
     */
    private void setRightSideUpArrow(TextView tabName){
        tabName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.up_arrow,0);
    }
}
