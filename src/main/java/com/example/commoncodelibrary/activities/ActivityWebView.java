/*
 * Shows a page in a WebView, taking the URL and the header text from the launching intent's
 * "links" and "title" extras. A LoadingWebViewClient switches a loading layout on and off while
 * the page loads, and the header image acts as a back button.
 */
package com.example.commoncodelibrary.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.Objects;

import kotlin.Unit;

public final class ActivityWebView extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_web_view);

    try {
      // Objects.requireNonNull throws when getSupportActionBar() returns null. The catch then prints the trace and
      // skips hide(), so a missing bar never stops setup.
      ActionBar appBar = getSupportActionBar();
      Objects.requireNonNull(appBar).hide();
    } catch (Exception e) {
      e.printStackTrace();
    }
    findViewById(ViewIds.imageView)
            .setOnClickListener(v -> {
              onBackPressed();
            });

    Object link;
    // A missing extras Bundle throws NullPointerException here. The catch then falls back to Unit.INSTANCE
    // instead of leaving link unset.
    try {
      //noinspection DataFlowIssue
      link = getIntent().getExtras().getString("links");
    } catch (Exception e) {
      e.printStackTrace();
      link = Unit.INSTANCE;
    }
    Object title;
    try {
      //noinspection DataFlowIssue
      title = getIntent().getExtras().getString("title");
    } catch (Exception e) {
      e.printStackTrace();
      title = Unit.INSTANCE;
    }

    final WebView webView = findViewById(ViewIds.webView);
    final TextView tvTitleName = findViewById(ViewIds.tvTitleName);
    final LinearLayout loading = findViewById(ViewIds.loading);

    tvTitleName.setText(String.valueOf(title));

    webView.getSettings().setLoadsImagesAutomatically(true);
    // JavaScript and automatic image loading are turned on before the client is set and the URL is
    // loaded, so they already apply to the first page.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    webView.setWebViewClient(new LoadingWebViewClient(loading, webView));
    webView.loadUrl(String.valueOf(link));

  }
}
