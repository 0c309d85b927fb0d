/*
 * Click handler for the web view screen's back button; it runs the activity's own onBackPressed,
 * so pressing it behaves like the system back key.
 */
package app.listener;

import android.view.View;

import com.quaretro.day.ui.WebViewActivity;

/**
 * 监听器类 点击监听
 */
public final class  WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public WebViewBackClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
