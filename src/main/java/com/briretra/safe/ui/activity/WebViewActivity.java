/*
 * Shows a web page in a WebView. The URL arrives as an intent extra, and the toolbar title comes
 * from a static field that start sets just before launching.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public static final String URL_KEY = StringFog.decrypt("");
    /**
     * Static, so it holds the title from the latest start call; attachActivity reads it, and a
     * launch by any other route shows whatever title was set before.
     */
    private static String pageTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(pageTitle);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        webView.loadUrl(intent.getStringExtra(URL_KEY));
        // Replaces the client set above; links clicked in the page load inside this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the back action and the toolbar home item close the screen with the enter and exit
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the shared title before starting the activity, because attachActivity reads it when the
     * screen is built.
     */
    public static void start(Context context, String url, String title) {
        pageTitle = title;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }
}
