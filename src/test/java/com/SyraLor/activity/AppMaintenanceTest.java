/*
 * Checks that the maintenance screen shows its title on its toolbar view and as the action bar
 * title, and that pressing back finishes it.
 */
package com.SyraLor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMaintenanceTest {

    @Test
    public void showsTitleAndBackEndsTheTask() {
        AppMaintenance activity = Robolectric.buildActivity(AppMaintenance.class).setup().get();
        assertEquals("Under Maintenance", ((Toolbar) activity.findViewById(R.id.maintenance_toolbar)).getTitle().toString());
        assertEquals("Under Maintenance", activity.getSupportActionBar().getTitle().toString());
        // isFinishing shows that back closed the screen rather than being ignored.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
