package evtevex.rentdream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import evtevex.rentdream.utils.RTPreference;

/**
 * Shows the service's mobile site. The page talks to the app through AndroidBridge ("evtevex"),
 * and what LoginActivity sends back decides the page shown next.
 */
public class MainActivity extends AppCompatActivity {

    private static final String MAIN_URL = "https://m.service.example/";

    @BindView(R.id.webview) WebView mWebView;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        mWebView.addJavascriptInterface(new AndroidBridge(mWebView, this), "evtevex");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new BaseWebViewClient(getSupportFragmentManager(), this));
        mWebView.setVerticalScrollbarOverlay(true);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        loadMain();
    }

    /**
     * The main page, as the stored member when there is one.
     */
    private void loadMain() {
        String memIdx = RTPreference.getMemIdx(this);
        mWebView.loadUrl(TextUtils.isEmpty(memIdx) ? MAIN_URL : MAIN_URL + "?member_idx=" + memIdx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AndroidBridge.RESULT_LOGIN || resultCode != RESULT_OK) return;

        switch (data.getIntExtra("result_type", 0)) {
            case LoginActivity.MEMBER_LOGIN:
                RTPreference.setMemIdx(this, data.getStringExtra("member_idx"));
                loadMain();
                break;
            case LoginActivity.MEMBER_JOIN:
                mWebView.loadUrl(MAIN_URL + "member/join");
                break;
            case LoginActivity.MEMBER_FIND:
                mWebView.loadUrl(MAIN_URL + "member/find");
                break;
        }
    }
}
