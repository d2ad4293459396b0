/*
 * Shows a web page in a WebView under a toolbar. The "url" and "title" intent extras supply the
 * page and its title. JavaScript and automatic image loading are turned on, and the nested client
 * keeps every followed link inside this view.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrivan.teluguvideostatus.databinding.ActivityWebviewBinding;
import com.melrivan.teluguvideostatus.utils.CommonUtils;

public class WebviewActivity extends BaseActivity {

    ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(true);
        setToolbarTitle(getIntent().getStringExtra("title"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorCyanDark));

        binding.webview.getSettings().setLoadsImagesAutomatically(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new MyBrowser());
        // The "url" extra is loaded exactly as given. The client set on the line above then
        // handles the links followed from it.
        binding.webview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Keeps followed links inside the same WebView by returning true after loading them.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
