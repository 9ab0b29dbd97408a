/*
 * Opens the URL in the "videoUrl" extra inside a WebView, with JavaScript enabled and a plain
 * WebViewClient, so links followed in the page load in this view and do not hand off to another
 * app.
 */
package com.SyraLor.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.SyraLor.R;

/**
 * Plays a recommendation's video, the "videoUrl" extra, in a WebView.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        Toolbar toolbar = findViewById(R.id.player_toolbar);
        toolbar.setTitle("Video");
        setSupportActionBar(toolbar);
        WebView player = findViewById(R.id.player_web_view);
        player.getSettings().setJavaScriptEnabled(true);
        player.setWebViewClient(new WebViewClient());
        player.loadUrl(getIntent().getStringExtra("videoUrl"));
    }
}
