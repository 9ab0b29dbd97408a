/*
 * Shows a maintenance screen with a titled toolbar used as the action bar, and reports the screen
 * to Firebase Analytics on each resume. Pressing back exits the app's task rather than returning
 * to earlier screens.
 */
package com.SyraLor.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppMaintenance extends AppCompatActivity {
    Button button;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Toolbar toolbar;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance);
        Toolbar toolbar = findViewById(R.id.maintenance_toolbar);
        this.toolbar = toolbar;
        // Set here because onResume, which the framework runs only after onCreate, reads this
        // field.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        toolbar.setTitle("Under Maintenance");
        setSupportActionBar(this.toolbar);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        this.mFirebaseAnalytics.setCurrentScreen(this, "Maintainence_screen", null);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Finishes this activity and the ones below it in the task, so back leaves the app instead
        // of returning to a previous screen.
        finishAffinity();
    }
}
