package com.SyraLor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;

/**
 * The client's notifications; nothing in this app loads any, so it shows that there are none.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = findViewById(R.id.notifications_toolbar);
        // Nothing is fetched here. The layout alone makes up the screen, under a titled toolbar.
        toolbar.setTitle("Notifications");
        setSupportActionBar(toolbar);
    }
}
