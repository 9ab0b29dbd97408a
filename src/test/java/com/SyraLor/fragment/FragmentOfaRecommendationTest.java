/*
 * Drives the recommendations page (the third page of MainActivity's pager) against the backend. It
 * checks the rows in each asset section, the links behind each row's play, download, blog and name
 * views, and the detail screen they lead to. openRecommendations switches the page, waits for the
 * backend's list and empties the started-activity queue, so each test then reads only its own
 * intents with getNextStartedActivity. Several tests start a second activity without idling, to
 * show that a later start draws the list or the detail fields from what the first load stored.
 */
package com.SyraLor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.TestApp;
import com.SyraLor.WithBackend;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.activity.OfaRecommendationDetailActivity;
import com.SyraLor.activity.YoutubePlayerActivity;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.manager.DatabaseManager;
import com.SyraLor.model.response.OFARecommendationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FragmentOfaRecommendationTest extends WithBackend {
    private static final String LIQUID = "Northwind Liquid Fund - Growth";
    /** Starts the app and selects the Recommendations tab; waits for the backend's list. */
    private MainActivity openRecommendations() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(2);
        // The wait ends when the debt section holds its single row, which is taken as the sign
        // that the backend's list has been drawn.
        assertTrue(TestApp.idleUntil(() -> section(activity, R.id.lnrlyoutdebt_videos).getChildCount() == 1));
        // forget the storage permission request the screen makes when it is created
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
        return activity;
    }

    @Test
    public void aListAfterLeavingIsDropped() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.main_pager)).setCurrentItem(2);
        // Nothing is asserted: the test passes unless something thrown while idling after the
        // pause, stop and destroy reaches it.
        home.pause().stop().destroy();
        // the token's reply, then the list's, reach a screen that is gone
        TestApp.idleFor(500);
    }

    private static LinearLayout section(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(MainActivity activity, int sectionId, int index) {
        return section(activity, sectionId).getChildAt(index);
    }

    private static String startedClass(MainActivity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // peek leaves the intent queued, so a later getNextStartedActivity still sees it; null
        // means no activity was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loadsTheSectionsAndShowsTheCacheAtTheNextStart() throws Exception {
        MainActivity activity = openRecommendations();
        assertEquals(2, section(activity, R.id.lnrlyoutcash_videos).getChildCount());
        assertEquals(2, section(activity, R.id.lnrlyoutequity_videos).getChildCount());
        // A section with nothing recommended gets no rows at all.
        assertEquals(0, section(activity, R.id.lnrlyoutgold_videos).getChildCount());
        assertEquals(LIQUID, ((TextView) row(activity, R.id.lnrlyoutcash_videos, 0).findViewById(R.id.textviewName)).getText().toString());
        // The second equity row's download icon is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, row(activity, R.id.lnrlyoutequity_videos, 1).findViewById(R.id.imageViewDwnlod).getVisibility());
        // The last dialog the screen showed has been closed by the time the list is drawn.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // This second activity is neither moved to the page nor idled, so its rows can only come
        // from the list stored by the first load.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, section(next, R.id.lnrlyoutdebt_videos).getChildCount());
        assertEquals(2, section(next, R.id.lnrlyoutequity_videos).getChildCount());
    }

    @Test
    public void aFailAnswerClearsTheCacheAndTheSections() throws Exception {
        openRecommendations();
        // The test relies on the backend having no person with id 9999, for which it answers fail;
        // that answer must empty both the stored list and the sections.
        OFAApplication.getInstance().setContactId(9999);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the page is selected, the new activity still shows the 2 cached cash rows.
        assertEquals(2, section(activity, R.id.lnrlyoutcash_videos).getChildCount());
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(2);
        assertTrue(TestApp.idleUntil(() -> section(activity, R.id.lnrlyoutcash_videos).getChildCount() == 0));
        assertNull(DatabaseManager.getInstance(activity).getMFCornerData());
    }

    @Test
    public void oneLinkOpensDirectly() throws Exception {
        MainActivity activity = openRecommendations();
        View liquid = row(activity, R.id.lnrlyoutcash_videos, 0);
        // A row with a single video link starts the player at once, with that URL in the videoUrl
        // extra.
        liquid.findViewById(R.id.imageViewPlay).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.example/videos/northwind-liquid.mp4", player.getStringExtra("videoUrl"));

        // The download view enqueues one DownloadManager request whose URI is the factsheet link
        // and whose title is the product name.
        liquid.findViewById(R.id.imageViewDwnlod).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("https://media.example/factsheets/northwind-liquid.pdf", shadowOf(request).getUri().toString());
        assertEquals(LIQUID, shadowOf(request).getTitle().toString());

        // The blog view shows an AlertDialog titled Blog instead of starting an activity.
        liquid.findViewById(R.id.imageViewBlog).performClick();
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());
        assertEquals("Blog", shadowOf(page).getTitle().toString());
    }

    @Test
    public void severalLinksOpenTheChooser() throws Exception {
        MainActivity activity = openRecommendations();
        // The first equity row has two video links, so its play view opens a PopupWindow listing
        // them instead of starting the player.
        row(activity, R.id.lnrlyoutequity_videos, 0).findViewById(R.id.imageViewPlay).performClick();
        PopupWindow chooser = shadowOf(OFAApplication.getInstance()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        assertEquals("video", ((TextView) chooser.getContentView().findViewById(R.id.insight_title)).getText().toString());
        RecyclerView items = chooser.getContentView().findViewById(R.id.insight_recycler);
        // The popup's RecyclerView is measured and laid out by hand at 800 by 800 pixels so that
        // it creates its two child rows.
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 800);
        assertEquals(2, items.getChildCount());
        // Each item shows only the last part of its link. A click passes the full URL to the
        // player and dismisses the popup.
        assertEquals("large-cap-manager-talk.mp4", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        assertTrue(!chooser.isShowing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://media.example/videos/large-cap-manager-talk.mp4", player.getStringExtra("videoUrl"));
    }

    @Test
    public void aClickableNameOpensTheDetail() throws Exception {
        MainActivity activity = openRecommendations();
        // The second cash row's name is not clickable, so tapping it starts nothing.
        row(activity, R.id.lnrlyoutcash_videos, 1).findViewById(R.id.textviewName).performClick();
        assertNull(startedClass(activity));
        row(activity, R.id.lnrlyoutcash_videos, 0).findViewById(R.id.textviewName).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfaRecommendationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product id travels as the string "101", and the whole row bean goes as a
        // Serializable extra under the key reccomondationResponse.
        assertEquals("101", detail.getStringExtra("productId"));
        assertEquals(LIQUID, ((OFARecommendationList.ResponseListObjectBean) detail.getSerializableExtra("reccomondationResponse")).getProductName());
    }

    @Test
    public void anEmptySectionSaysSo() throws Exception {
        MainActivity activity = openRecommendations();
        // Tapping the header of the gold section, which has no rows, gives a toast.
        activity.findViewById(R.id.lnrloutGold).performClick();
        assertEquals("No details found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheFetchedFieldsThenTheCachedOnesOffline() throws Exception {
        MainActivity activity = openRecommendations();
        row(activity, R.id.lnrlyoutequity_videos, 0).findViewById(R.id.textviewName).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final OfaRecommendationDetailActivity detail = Robolectric.buildActivity(OfaRecommendationDetailActivity.class, intent).setup().get();
        // More than ten shown texts is taken as the sign that the fetched fields are drawn.
        assertTrue(TestApp.idleUntil(() -> TestApp.shownTexts(detail.findViewById(R.id.detail_fields)).size() > 10));
        List<String> fields = TestApp.shownTexts(detail.findViewById(R.id.detail_fields));
        assertTrue(fields.toString(), fields.contains("Fund manager: Rohit Menon"));
        assertTrue(fields.toString(), fields.contains("Current value: 262764.33"));
        // The figures agree with each other: 262764.33 − 47764.33 = 215000.00 invested, and
        // 47764.33 × 100 / 215000 = 22.2159…, printed as 22.22.
        assertTrue(fields.toString(), fields.contains("Gain / loss: 47764.33 (22.22%)"));

        // The same intent, started again with no server and no network, must show exactly the same
        // texts at once and without idling, so the detail screen keeps the fields from its first
        // fetch.
        backend.stop();
        ConnectivityManager connectivity = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OfaRecommendationDetailActivity offline = Robolectric.buildActivity(OfaRecommendationDetailActivity.class, intent).setup().get();
        assertEquals(fields, TestApp.shownTexts(offline.findViewById(R.id.detail_fields)));
    }
}
