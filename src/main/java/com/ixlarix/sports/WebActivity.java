/*
 * Shows a web page inside the app, with a message line, swipe-to-refresh and a button that opens
 * this app's store listing. The page URL and the message come from the Intent extras "url" and
 * "message". The URL is kept in a field so onRefresh can load it again, and Back steps through the
 * WebView's history before leaving the screen.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

public class WebActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    /**
     * These fields are assigned in onCreate and reused by onKeyDown, onRefresh and onClick.
     */
    private WebView webView;
    private String url;
    private SwipeRefreshLayout swipe;
    private Button goButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(this);
        setContentView(R.layout.activity_web);

        TextView message = findViewById(R.id.message_textView);

        Bundle bundle = getIntent().getExtras();

        swipe = findViewById(R.id.webview_swipe);
        goButton = findViewById(R.id.go_playstore);
        swipe.setOnRefreshListener(this);
        goButton.setOnClickListener(this);

        // The launching Intent must carry extras with these keys, because the bundle is used
        // without a null check.
        url = bundle.getString("url");
        message.setText(bundle.getString("message"));
        // If the layout uses marquee ellipsizing, the text only scrolls while the TextView is
        // selected.
        message.setSelected(true);

        webView = findViewById(R.id.main_ixlarix_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Refresh reloads the starting URL, not the page on screen, so after following links a
        // swipe goes back to the first page. The refresh spinner is cleared at once, not when
        // loading ends.
        webView.loadUrl(url);
        swipe.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {

        // Opens this app's store page by package name in whichever app handles the view intent.
        // This runs for any view routed here, but only goButton is registered.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));

    }
}
