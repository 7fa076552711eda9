/*
 * Shows a web page: title and url arrive as intent extras, the toolbar gets the title and a back
 * button, and the WebView loads the url.
 */
package com.evdera.xdddd.ui;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdera.xdddd.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    @Extra
    String title, url;
    @ViewById
    Toolbar toolbar;
    @ViewById
    WebView web;

    @AfterViews
    void init() {
        setupToolbar(toolbar, title);
        // 链接在本页面内打开
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }
}
