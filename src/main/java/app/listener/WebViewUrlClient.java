/*
 * Keeps link clicks inside the WebView: each URL the page tries to open is loaded into the same
 * view rather than handed to another app.
 */
package app.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaretro.day.ui.WebViewActivity;

/**
 * WebViewClient类 处理WebView应该处理的各种通知&请求事件的类。
 */
public class WebViewUrlClient extends WebViewClient {

    public WebViewUrlClient(WebViewActivity webViewActivity){
        super();
    }

    //如果不需要其他对点击链接事件的处理返回true,否则返回false。
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在WebView中加载网页
        view.loadUrl(url);
        return true;
    }
}
