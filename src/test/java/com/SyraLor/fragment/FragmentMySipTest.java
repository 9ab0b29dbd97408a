/*
 * Drives the My SIP screen of MainActivity under Robolectric against the backend that WithBackend
 * provides, and checks the header's SIP count and total and the schemes listed for each member.
 * Each test starts a fresh activity. startLoaded waits for the loaded-data line, and choose taps
 * one option in a filter or sort sheet and idles the main looper so the header and list update
 * before the asserts. The offline tests load once so the reply is cached, then cut the network and
 * start a second activity that must draw from that cache. The expected figures come from the
 * backend's data, so changing that data means updating these numbers.
 */
package com.SyraLor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.SyraLor.R;
import com.SyraLor.TestApp;
import com.SyraLor.WithBackend;
import com.SyraLor.activity.AppMaintenance;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.response.APINotForSIP.SipStpResponse;
import com.SyraLor.model.response.ProfileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * The 400dp by 3000dp screen is tall enough that every member row is laid out at once, which the
 * child counts and row lookups below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FragmentMySipTest extends WithBackend {
    private MainActivity startLoaded() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is asserted until idleUntil reports the loaded text, so a slow or failed load
        // fails here rather than on stale header values.
        assertTrue(TestApp.idleUntil(() -> text(activity, R.id.below_text).startsWith("Data Loaded as on")));
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(MainActivity activity, int buttonId, int optionId) {
        activity.findViewById(buttonId).performClick();
        // The latest dialog is the sheet the click just opened, so the option id must belong to
        // that sheet's layout; otherwise findViewById gives null and the click throws.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(optionId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void assertHeader(MainActivity activity, String count, String amount) {
        assertEquals(count, text(activity, R.id.sip_count_text));
        assertEquals(amount, text(activity, R.id.sip_amount_text));
    }

    /** The scheme names of the member at the given row, in the order shown. */
    private static List<String> schemesOf(MainActivity activity, int row) {
        RecyclerView members = activity.findViewById(R.id.rvMemberList);
        // Measuring and laying out by hand at 1200 by 9000 pixels makes the RecyclerView bind its
        // rows; without it findViewByPosition can return null and the next lookup throws.
        members.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1200, 9000);
        List<String> names = new ArrayList<>();
        View memberRow = members.getLayoutManager().findViewByPosition(row);
        // Keeping only texts that contain " Fund" drops names, amounts and labels such as "SIP
        // day: -", which leaves the scheme names in display order.
        for (String shown : TestApp.shownTexts(memberRow.findViewById(R.id.member_schemes))) {
            if (shown.contains(" Fund")) {
                names.add(shown);
            }
        }
        return names;
    }

    @Test
    public void loadsClientAndFamilyUnderActive() throws Exception {
        MainActivity activity = startLoaded();
        // Under the default Active filter the header counts 4 SIPs worth ₹8,500.00 across the
        // three members listed.
        assertHeader(activity, "4", "₹8,500.00");
        List<String> shown = TestApp.shownTexts(activity.findViewById(R.id.rvMemberList));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ravi Shah(Family Head)", "₹6,000.00", "Priya Shah", "Aarav Shah",
                "Northwind Large Cap Fund - Growth", "Summit Flexi Cap Fund - Growth", "SIP day: -")));
        // The debt fund is the head's, but it is the one scheme he has under Expired in the next
        // test, so Active must leave it out.
        assertTrue(shown.toString(), !shown.contains("Harbor Short Term Debt Fund - Growth"));
    }

    @Test
    public void statusFiltersKeepOnlyTheirSchemes() throws Exception {
        MainActivity activity = startLoaded();
        choose(activity, R.id.active_sip_btn, R.id.expired_sipLinear);
        assertHeader(activity, "2", "₹4,000.00");
        assertEquals(Arrays.asList("Harbor Short Term Debt Fund - Growth"), schemesOf(activity, 0));
        choose(activity, R.id.active_sip_btn, R.id.ceased_sipLinear);
        assertHeader(activity, "2", "₹5,500.00");
        choose(activity, R.id.active_sip_btn, R.id.startingShortly_sipLinear);
        assertHeader(activity, "2", "₹10,000.00");
        // The filter button's own text changes to the chosen status.
        assertEquals("Starting Shortly SIP", text(activity, R.id.active_sip_btn));
        assertEquals(Arrays.asList("Harbor Midcap Opportunities Fund - Growth"), schemesOf(activity, 0));
        choose(activity, R.id.active_sip_btn, R.id.all_sipLinear);
        // The All figures equal the sum of the four status filters, 4+2+2+2 = 10 SIPs and
        // ₹8,500+4,000+5,500+10,000 = ₹28,000, so these checks move together when the data
        // changes.
        assertHeader(activity, "10", "₹28,000.00");
        choose(activity, R.id.active_sip_btn, R.id.active_sipLinear);
        // Returning to Active restores the starting figures, so earlier filters leave nothing
        // behind.
        assertHeader(activity, "4", "₹8,500.00");
    }

    @Test
    public void clientFilterShowsOneMember() throws Exception {
        MainActivity activity = startLoaded();
        activity.findViewById(R.id.all_client_btn).performClick();
        // The member names are in the dialog the button opened, so they are looked up there and
        // not in the activity.
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(R.id.member_name_list);
        assertTrue(TestApp.idleUntil(() -> names.getChildCount() == 3));
        View priya = names.getChildAt(1);
        // The tap point is the centre of the second row; for a row with top 100 and height 60, y
        // is 100 + 30 = 130.
        float x = priya.getLeft() + priya.getWidth() / 2f, y = priya.getTop() + priya.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A raw DOWN and then an UP 50 ms later at that point go through the list's touch handling
        // the way a finger would, instead of calling performClick on the row.
        names.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        names.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idleFor(100);
        assertEquals("Priya Shah", text(activity, R.id.all_client_btn));
        // With one member chosen, the header covers only that member (1 SIP of ₹2,000.00), and row
        // 0 is now Priya.
        assertHeader(activity, "1", "₹2,000.00");
        assertEquals(Arrays.asList("Northwind Liquid Fund - Growth"), schemesOf(activity, 0));
        // The all-clients option in the same sheet brings back the whole family's Active figures.
        choose(activity, R.id.all_client_btn, R.id.all_clientLinear);
        assertHeader(activity, "4", "₹8,500.00");
    }

    @Test
    public void sortsInBothDirections() throws Exception {
        MainActivity activity = startLoaded();
        // All is chosen first so that row 0 lists all five of the head's schemes before sorting.
        choose(activity, R.id.active_sip_btn, R.id.all_sipLinear);
        String large = "Northwind Large Cap Fund - Growth", flexi = "Summit Flexi Cap Fund - Growth", debt = "Harbor Short Term Debt Fund - Growth",
                tax = "Summit Tax Saver (ELSS) Fund - Growth", midcap = "Harbor Midcap Opportunities Fund - Growth";
        choose(activity, R.id.sorting_button, R.id.sipAmountLinear);
        // Each sort option is tapped twice, and the second tap gives exactly the reverse of the
        // first, so repeating an option flips its direction.
        assertEquals(Arrays.asList(large, midcap, tax, debt, flexi), schemesOf(activity, 0));
        choose(activity, R.id.sorting_button, R.id.sipAmountLinear);
        assertEquals(Arrays.asList(flexi, debt, tax, midcap, large), schemesOf(activity, 0));
        choose(activity, R.id.sorting_button, R.id.clientNameLinear);
        // By name, the first tap orders the schemes from Z to A (Summit Tax Saver, Summit Flexi,
        // Northwind, Harbor Short Term, Harbor Midcap), and the second tap orders them from A to
        // Z.
        assertEquals(Arrays.asList(tax, flexi, large, debt, midcap), schemesOf(activity, 0));
        choose(activity, R.id.sorting_button, R.id.clientNameLinear);
        assertEquals(Arrays.asList(midcap, debt, large, flexi, tax), schemesOf(activity, 0));
        choose(activity, R.id.sorting_button, R.id.sipCountLinear);
        assertEquals(Arrays.asList(midcap, large, tax, flexi, debt), schemesOf(activity, 0));
        choose(activity, R.id.sorting_button, R.id.sipCountLinear);
        assertEquals(Arrays.asList(debt, flexi, tax, large, midcap), schemesOf(activity, 0));
    }

    @Test
    public void offlineShowsTheCachedReply() throws Exception {
        startLoaded();
        // what the profile screen leaves in the cache
        DatabaseManager.getInstance(OFAApplication.getInstance()).insertProfileData(new ProfileResponse());
        // The server is stopped and the active network cleared before the second activity starts,
        // so whatever it shows can only come from the cache that startLoaded filled.
        backend.stop();
        ConnectivityManager connectivity = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // There is no idleUntil here: after a fixed 200 ms of idling, the cached header must
        // already be drawn.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleFor(200);
        assertHeader(offline, "4", "₹8,500.00");
        assertTrue(TestApp.shownTexts(offline.findViewById(R.id.rvMemberList)).contains("Priya Shah"));
    }

    @Test
    public void activeOnTheStartDayWithALaterOrNoCeaseDate() throws Exception {
        startLoaded();
        DatabaseManager cache = DatabaseManager.getInstance(OFAApplication.getInstance());
        Gson gson = new Gson();
        // The cached reply becomes a JSON tree so that single fields can be edited, and is then
        // parsed back into SipStpResponse and stored again.
        JsonObject reply = gson.toJsonTree(cache.getSIPDashboardData().body()).getAsJsonObject();
        // This matches the form the report writes dates in: the day followed by a zero time of
        // 00:00:00.0.
        SimpleDateFormat reportDate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.0");
        String today = reportDate.format(new Date());
        // The 30L keeps the product a long. 30 × 86,400,000 = 2,592,000,000 ms, which is past the
        // int limit of 2,147,483,647, so an int product would overflow to a negative offset.
        String inAMonth = reportDate.format(new Date(System.currentTimeMillis() + 30L * 86400000));
        JsonArray ravi = reply.getAsJsonObject("responseObject").getAsJsonObject("client").getAsJsonArray("sipData");
        // his large cap SIP registered and starts today; his flexi cap SIP comes with no cease date at all
        ravi.get(0).getAsJsonObject().addProperty("registrationDate", today);
        ravi.get(0).getAsJsonObject().addProperty("startDate", today);
        ravi.get(1).getAsJsonObject().remove("ceasedDate");
        // Priya's liquid fund SIP is to cease in a month
        reply.getAsJsonObject("responseObject").getAsJsonArray("familyData").get(0).getAsJsonObject()
                .getAsJsonArray("sipData").get(0).getAsJsonObject().addProperty("ceasedDate", inAMonth);
        cache.insertSIPDashboardData(Response.success(gson.fromJson(reply, SipStpResponse.class)));
        cache.insertProfileData(new ProfileResponse());
        ConnectivityManager connectivity = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleFor(200);
        // The figures match the unedited data. A SIP starting today, one with no cease date and
        // one ceasing in a month all still count as Active, and All still finds 10.
        assertHeader(offline, "4", "₹8,500.00");
        choose(offline, R.id.active_sip_btn, R.id.all_sipLinear);
        assertHeader(offline, "10", "₹28,000.00");
    }

    @Test
    public void aRefreshDuringALoadShowsEachMemberOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment in the support manager is assumed to be FragmentMySip; if it is not,
        // the cast throws.
        final FragmentMySip mySip = (FragmentMySip) activity.getSupportFragmentManager().getFragments().get(0);
        // one task at a time, up to the token's reply asking for the report
        long deadline = System.currentTimeMillis() + 10000;
        // The loop ends once the report call field is set, before its reply is handled. The 10 s
        // wall-clock deadline ends it if the field is never set, and the assertNotNull then fails.
        while (mySip.sipStpResponseCall == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(mySip.sipStpResponseCall);
        // the report's reply is back and waits for the main thread when the user pulls to refresh
        Thread.sleep(300);
        // The refresh listener has no public getter, so the private mListener field is read by
        // reflection and onRefresh is called directly. If the library names that field
        // differently, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipRefreshIdSipDash))).onRefresh();
        TestApp.idleFor(500);
        // Three rows means the load that was in flight and the refresh did not both add the same
        // members.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvMemberList)).getAdapter().getItemCount());
        assertHeader(activity, "4", "₹8,500.00");
    }

    @Test
    public void tokenFailOpensMaintenance() throws Exception {
        // With maintenance on, GetToken answers fail with reason 1001, and the app is expected to
        // start AppMaintenance in response.
        backend.setMaintenance(true);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek waits without consuming the intent; the next line then takes it off the queue.
        assertTrue(TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(AppMaintenance.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
