/*
 * Hosts the client profile fragment and a Save menu item whose visibility and action that fragment
 * controls. Through getMenuItem the fragment reports whether a field is editable, which rebuilds
 * the menu, and through updateApi it hands over the callback that Save runs. The fragment is added
 * only on first creation; after a recreation the fragment manager restores it.
 */
package com.SyraLor.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;
import com.SyraLor.callback.CallProfileUpdateAPIInterface;
import com.SyraLor.callback.ClientProfileMenuInterface;
import com.SyraLor.fragment.ClientProfileFragment;

/**
 * The family's profiles; Save shows while a field is unlocked and sends the update.
 */
public class ProfileFolioActivity extends AppCompatActivity implements ClientProfileMenuInterface {
    /**
     * Precondition: set through updateApi before Save can be chosen, since onOptionsItemSelected
     * calls it directly.
     */
    private CallProfileUpdateAPIInterface updateApiCallback;
    /**
     * Read each time the menu is built; it starts false, so Save stays hidden until the fragment
     * reports an editable field.
     */
    private boolean saveVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_folio);
        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the restored fragment is already in the container, and adding again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_container, ClientProfileFragment.newInstance(this))
                    .commit();
        }
    }

    /** Keeps the fragment's callback that sends the update when Save is pressed. */
    public void updateApi(CallProfileUpdateAPIInterface callProfileUpdateAPIInterface) {
        updateApiCallback = callProfileUpdateAPIInterface;
    }

    @Override
    public void getMenuItem(boolean isEditable) {
        saveVisible = isEditable;
        // Makes onCreateOptionsMenu run again so the new saveVisible value takes effect.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        menu.findItem(R.id.action_save).setVisible(saveVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            updateApiCallback.callProfileUpdateApi();
            return true;
        }
        // The up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
