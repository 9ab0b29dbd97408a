package com.SyraLor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.SyraLor.R;
import com.SyraLor.TestApp;
import com.SyraLor.WithBackend;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.activity.ProfileFolioActivity;
import com.SyraLor.application.OFAApplication;
import com.SyraLor.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ClientProfileFragmentTest extends WithBackend {
    /** Opens Profile from the home screen's menu, as a user does, and waits for the family's rows. */
    private ProfileFolioActivity openProfile() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home screen's terms-and-conditions reply, so the home screen has its first
        // answer before the menu is used.
        assertTrue(TestApp.idleUntil(() -> OFAApplication.getInstance().getTermsAndConditionResponse() != null));
        shadowOf(home).clickMenuItem(R.id.action_profile);
        // Robolectric only records the started activity, so the intent is read back and the
        // profile screen is built from it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileFolioActivity.class.getName(), intent.getComponent().getClassName());
        final ProfileFolioActivity profile = Robolectric.buildActivity(ProfileFolioActivity.class, intent).setup().get();
        // Ready means all three rows are in place and the latest dialog is closed; after ten
        // seconds idleUntil gives false and the assertion fails.
        assertTrue(TestApp.idleUntil(() -> rows(profile).getChildCount() == 3 && !ShadowDialog.getLatestDialog().isShowing()));
        return profile;
    }

    private static LinearLayout rows(ProfileFolioActivity activity) {
        return activity.findViewById(R.id.linearProfileList);
    }

    private static View row(ProfileFolioActivity activity, int index) {
        return rows(activity).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean saveShown(ProfileFolioActivity activity) throws Exception {
        // The short idle lets a pending menu rebuild run before the save item's visibility is
        // read.
        TestApp.idleFor(50);
        return ((Toolbar) activity.findViewById(R.id.profile_toolbar)).getMenu().findItem(R.id.action_save).isVisible();
    }

    private static void save(ProfileFolioActivity activity) throws Exception {
        ((Toolbar) activity.findViewById(R.id.profile_toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // The save counts as done only once the success toast has appeared.
        assertTrue(TestApp.idleUntil(() -> ShadowToast.showedToast("Profile updated successfully")));
    }

    private static Object maritalStatus(View row) {
        return ((Spinner) row.findViewById(R.id.marital_status_spinner)).getSelectedItem();
    }

    @Test
    public void listsTheFamilyOneRowExpanded() throws Exception {
        ProfileFolioActivity activity = openProfile();
        View ravi = row(activity, 0), priya = row(activity, 1);
        assertEquals("Ravi Shah", text(ravi, R.id.txtvwProfileName));
        assertEquals("ravi.shah@example.com", text(ravi, R.id.editProfileEmail));
        assertEquals("12/03/1975", text(ravi, R.id.txtvwProfileDOB));
        assertEquals("Married", ((android.widget.Spinner) ravi.findViewById(R.id.marital_status_spinner)).getSelectedItem());
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.profileDetailLayout).getVisibility());
        assertEquals(View.GONE, priya.findViewById(R.id.profileDetailLayout).getVisibility());
        assertEquals("Priya Shah", text(priya, R.id.title));
        // Only one row is expanded at a time: tapping Priya's title opens her details and closes
        // Ravi's.
        priya.findViewById(R.id.titleLayout).performClick();
        assertEquals(View.VISIBLE, priya.findViewById(R.id.profileDetailLayout).getVisibility());
        assertEquals(View.GONE, ravi.findViewById(R.id.profileDetailLayout).getVisibility());
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.titleLayout).getVisibility());
    }

    @Test
    public void unlockingShowsSaveAndCancelRestores() throws Exception {
        ProfileFolioActivity activity = openProfile();
        View ravi = row(activity, 0);
        assertFalse(saveShown(activity));
        ravi.findViewById(R.id.imgEditEmail).performClick();
        assertTrue(ravi.findViewById(R.id.editProfileEmail).isEnabled());
        assertTrue(saveShown(activity));
        ((EditText) ravi.findViewById(R.id.editProfileEmail)).setText("typed@example.com");
        // A second tap on the same edit icon acts as cancel: the typed text gives way to the
        // fetched value, the field locks again and Save hides.
        ravi.findViewById(R.id.imgEditEmail).performClick();
        assertEquals("ravi.shah@example.com", text(ravi, R.id.editProfileEmail));
        assertFalse(ravi.findViewById(R.id.editProfileEmail).isEnabled());
        assertFalse(saveShown(activity));
    }

    @Test
    public void saveSendsTheEditsAndANewFetchKeepsThem() throws Exception {
        ProfileFolioActivity activity = openProfile();
        View ravi = row(activity, 0);
        ravi.findViewById(R.id.imgEditEmail).performClick();
        ((EditText) ravi.findViewById(R.id.editProfileEmail)).setText("ravi@newmail.example");
        ravi.findViewById(R.id.imgEditPermanentAdd).performClick();
        ((EditText) ravi.findViewById(R.id.editProfilePermanentAdd)).setText("7 Hill Road, Bandra, Mumbai 400050");
        ravi.findViewById(R.id.imgEditAddress3).performClick();
        ((EditText) ravi.findViewById(R.id.editAddress3)).setText("Near Carter Road");
        save(activity);
        assertFalse(saveShown(activity));

        // A fresh screen fetches again, so seeing the edits here shows the backend stored them;
        // the unedited birth date shows it was sent back unchanged.
        ProfileFolioActivity again = openProfile();
        assertEquals("ravi@newmail.example", text(row(again, 0), R.id.editProfileEmail));
        assertEquals("7 Hill Road, Bandra, Mumbai 400050", text(row(again, 0), R.id.editProfilePermanentAdd));
        assertEquals("Near Carter Road", text(row(again, 0), R.id.editAddress3));
        assertEquals("12/03/1975", text(row(again, 0), R.id.txtvwProfileDOB));
    }

    @Test
    public void savingARowSendsItsOwnMaritalStatus() throws Exception {
        ProfileFolioActivity activity = openProfile();
        View ravi = row(activity, 0), priya = row(activity, 1);
        ((Spinner) ravi.findViewById(R.id.marital_status_spinner)).setSelection(1);
        TestApp.idleFor(50);
        // Opening Priya's row and then Ravi's again brings another row's spinner in between, so
        // the saved status must be the one kept for Ravi's row, while Priya's stays Married.
        priya.findViewById(R.id.titleLayout).performClick();
        TestApp.idleFor(50);
        ravi.findViewById(R.id.titleLayout).performClick();
        save(activity);

        ProfileFolioActivity again = openProfile();
        assertEquals("Single", maritalStatus(row(again, 0)));
        assertEquals("Married", maritalStatus(row(again, 1)));
    }

    @Test
    public void datePickerRefusesAFutureDateAndSavesThePickedOne() throws Exception {
        ProfileFolioActivity activity = openProfile();
        View ravi = row(activity, 0);
        ravi.findViewById(R.id.imgEditDOB).performClick();
        // The edit icon unlocks the date before the tap on the date opens the picker.
        ravi.findViewById(R.id.txtvwProfileDOB).performClick();
        TestApp.idleFor(50);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = picker.getDatePicker();
        // The picker starts at the shown date, 12/03/1975, so its year is 1975.
        assertEquals(1975, datePicker.getYear());
        Calendar today = Calendar.getInstance();
        datePicker.updateDate(today.get(Calendar.YEAR) + 1, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // A date in next year is refused: the dialog stays open, its year is set back to the
        // current year and the row keeps its old date.
        assertTrue(picker.isShowing());
        assertEquals(today.get(Calendar.YEAR), datePicker.getYear());
        assertEquals("12/03/1975", text(ravi, R.id.txtvwProfileDOB));
        // Months count from 0, so (1976, 2, 12) is 12 March 1976, shown day first as 12/03/1976.
        datePicker.updateDate(1976, 2, 12);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        assertFalse(picker.isShowing());
        assertEquals("12/03/1976", text(ravi, R.id.txtvwProfileDOB));
        save(activity);
        assertEquals("12/03/1976", text(row(activity, 0), R.id.txtvwProfileDOB));
        // The new date shows on the saved row and again after a new fetch from the backend.
        assertEquals("12/03/1976", text(row(openProfile(), 0), R.id.txtvwProfileDOB));
    }

    @Test
    public void aClientWithoutSalutationIsNamedByHisNames() throws Exception {
        // The edited copy of the sample data gives the client a null salutation, and the stored
        // user name is then just Ravi Shah with no prefix.
        restartBackendWith("\"salutation\": \"Mr\"", "\"salutation\": null");
        openProfile();
        assertEquals("Ravi Shah", OFAApplication.getInstance().getStrUserName());
    }

    @Test
    public void aReplyAfterLeavingIsDropped() throws Exception {
        // shown but not yet idle, so no reply has been handed on
        ActivityController<ProfileFolioActivity> profile = Robolectric.buildActivity(ProfileFolioActivity.class).create().start().resume();
        // No token yet confirms that nothing has been idled since the screen came up.
        assertEquals(null, OFAApplication.getInstance().getStrToken());
        // the token's reply is on its way; the profile call that follows it finds no server
        BackendServer gone = new BackendServer(BackendServer.DATA);
        gone.stop();
        System.setProperty("BASE_URL", gone.baseUrl());
        // The screen is torn down while the token reply is still queued.
        profile.pause().stop().destroy();
        assertTrue(TestApp.idleUntil(() -> OFAApplication.getInstance().getStrToken() != null));
        // Extra time for the failing profile call to come back to the destroyed screen; the test
        // holds as long as nothing throws along the way.
        TestApp.idleFor(300);
    }

    @Test
    public void offlineShowsTheCacheOrSaysNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) OFAApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With the active network removed the app sees itself offline, and the profile screen
        // toasts the no-internet message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ProfileFolioActivity.class).setup();
        assertEquals(OFAApplication.getInstance().getString(R.string.msg_internet_not_available), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // One online visit fills the screen's stored copy of the profile before the backend and
        // the network both go away.
        openProfile();
        backend.stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProfileFolioActivity offline = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        // With no server and no network, the three rows and Priya's email can only come from what
        // the earlier visit kept.
        assertEquals(3, rows(offline).getChildCount());
        assertEquals("priya.shah@example.com", text(row(offline, 1), R.id.editProfileEmail));
    }

    @Test
    public void loadsAPhotoRoundAndInitialsWithout() throws Exception {
        final ProfileFolioActivity activity = openProfile();
        final ImageView photo = row(activity, 0).findViewById(R.id.profileImage);
        // The photo arrives later, so the test waits until the first row's image becomes a
        // RoundedBitmapDrawable, then checks that it is circular.
        assertTrue(TestApp.idleUntil(() -> photo.getDrawable() instanceof RoundedBitmapDrawable));
        assertTrue(((RoundedBitmapDrawable) photo.getDrawable()).isCircular());
        // The second row shows a TextDrawable badge instead of a photo.
        assertTrue(((ImageView) row(activity, 1).findViewById(R.id.profileImage)).getDrawable() instanceof com.SyraLor.util.TextDrawable);
    }
}
