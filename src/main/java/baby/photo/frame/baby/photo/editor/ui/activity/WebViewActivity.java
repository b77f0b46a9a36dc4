/*
 * Shows a web page in a fullscreen WebView, loading the URL from the URL extra with JavaScript and
 * file access on. A progress bar shows from the start of each load until the page first becomes
 * visible. Every clicked link loads in this same WebView, and the back key steps back through its
 * history before closing the screen.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.ResourceIds;

import app.resources.ViewIds;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewActivity extends BaseActivity {

    WebView webView;
    String url;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceIds.activity_web_view);
        webView = (WebView) findViewById(ViewIds.webView);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);

        url = getIntent().getStringExtra("URL");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.getSettings().setAllowFileAccess(true);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it goes to the previous page when one exists and finishes the
        // activity only once the history is empty.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ProgressWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Called once the new page starts to draw, which ends the progress shown in onCreate
            // or in shouldOverrideUrlLoading.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            // Force link to open in current tab
            webView.loadUrl(url);
            // Returning true tells the WebView the link is handled, because it was already loaded
            // above.
            return true;
        }


    }

}
