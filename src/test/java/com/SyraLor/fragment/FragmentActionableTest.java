package com.SyraLor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.TestApp;
import com.SyraLor.WithBackend;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.application.OFAApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FragmentActionableTest extends WithBackend {
    private MainActivity openActionable() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(1);
        return activity;
    }

    private static List<String> rows(MainActivity activity, int listId) {
        return TestApp.shownTexts(activity.findViewById(listId));
    }

    @Test
    public void fetchesAndListsTheTransactions() throws Exception {
        final MainActivity activity = openActionable();
        assertTrue(TestApp.idleUntil(() -> rows(activity, R.id.my_recycler_view_actNow).contains("Harbor Short Term Debt Fund - Growth")));
        List<String> actNow = rows(activity, R.id.my_recycler_view_actNow);
        // The assertion message lists the texts found, so a failure shows what the list held; the
        // amount appears with the rupee sign and two decimals.
        assertTrue(actNow.toString(), actNow.containsAll(List.of("Northwind Large Cap Fund - Growth", "Purchase", "₹10,000.00", "Priya Shah", "Redemption")));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is Act Later, which holds nothing yet, so its empty view shows.
        assertTrue(TestApp.idleUntil(() -> activity.findViewById(R.id.actLater_empty_view).isShown()));
    }

    @Test
    public void movesARowToActLater() throws Exception {
        final MainActivity activity = openActionable();
        final RecyclerView actNow = activity.findViewById(R.id.my_recycler_view_actNow);
        // The sample data gives three rows to act on now.
        assertTrue(TestApp.idleUntil(() -> actNow.getChildCount() == 3));
        View first = actNow.getChildAt(0);
        // a tap on the row's surface shows its action
        ((ViewGroup) first).getChildAt(1).performClick();
        assertTrue(first.findViewById(R.id.act_later_button).isShown());
        first.findViewById(R.id.act_later_button).performClick();
        // Deferring the first row takes it out of this list, leaving two, and it becomes the only
        // row of the Act Later list.
        assertTrue(TestApp.idleUntil(() -> actNow.getChildCount() == 2));
        assertTrue(!rows(activity, R.id.my_recycler_view_actNow).contains("Northwind Large Cap Fund - Growth"));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(TestApp.idleUntil(() -> rows(activity, R.id.my_recycler_view_actLater).contains("Northwind Large Cap Fund - Growth")));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.my_recycler_view_actLater)).getAdapter().getItemCount());
    }

    @Test
    public void leavingDropsTheReplyAndTheUpdateReceivers() throws Exception {
        // Reads LocalBroadcastManager's private receiver map by reflection to count the registered
        // receivers before and after the screen's life.
        Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        Map<?, ?> receivers = (Map<?, ?>) field.get(OFAApplication.getInstance().getBroadcastManager());
        int before = receivers.size();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.main_pager)).setCurrentItem(1);
        // The screen's whole life passes with the Actionable page selected and no replies yet
        // handled.
        home.pause().stop().destroy();
        // the token's reply, then the list's, reach a screen that is gone
        TestApp.idleFor(500);
        // An unchanged count shows the screen left no receiver registered, even with replies
        // arriving after it closed.
        assertEquals(before, receivers.size());
    }

    @Test
    public void failedListShowsItsReasonCode() throws Exception {
        // 9999 is not a contact in the sample data, whose client is 1001, so the backend refuses
        // the list and the screen toasts its reason.
        OFAApplication.getInstance().setContactId(9999);
        openActionable();
        assertTrue(TestApp.idleUntil(() -> ShadowToast.showedToast("Invalid contact id")));
    }
}
