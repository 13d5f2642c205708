/*
 * Hosts a WebView that loads a remote page and waits for that page to call back through a
 * JavaScript object named "evtevex". When the page calls auth, the four values are packed into a
 * UserModel and returned as RESULT_OK under the "member_auth" extra, then the activity finishes.
 * onCreate sets up the view partly itself and partly through settingWebview, which repeats the
 * same clients and cookie settings. The page is loaded last, so all setup is in place first.
 */
package evtevex.rentdream;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import evtevex.rentdream.api.UserModel;

public class KMCWebViewActivity extends AppCompatActivity {

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Returns a plain explicit intent; the member_auth result only reaches a caller that starts it
     * for a result.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, KMCWebViewActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ButterKnife.bind(this);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new BaseWebViewClient(getSupportFragmentManager(), this));
        mWebView.setVerticalScrollbarOverlay(true);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settingWebview();

        // Remote content debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set.
        // The static method exists from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // Mixed content mode and third-party cookie acceptance are Lollipop-level APIs, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        // Loading comes after settingWebview, so the JavaScript interface is already registered
        // when the first page loads.
        mWebView.loadUrl( "https://m.service.example/native_kmc");

    }

    private void settingWebview() {

        // The name is the global object the page calls, as evtevex.auth(...). An interface added
        // after a load only appears on the next load, so it must be registered before loadUrl.
        mWebView.addJavascriptInterface(new AndroidBridge(), "evtevex");
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new BaseWebViewClient(getSupportFragmentManager(), this));
        mWebView.setVerticalScrollbarOverlay(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * Inner class, separate from the top-level AndroidBridge, so that it can set this activity's
     * result and finish it.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void auth(String name, String phone, String gender, String birth) {
            Intent intent = new Intent();
            UserModel userModel = new UserModel();
            userModel.setMember_name(name);
            userModel.setMember_phone(phone);
            userModel.setMember_gender(gender);
            userModel.setMember_birth(birth);
            Log.d("EVTEVEX", "name : " + name);
            Log.d("EVTEVEX", "phone : " + phone);
            Log.d("EVTEVEX", "gender : " + gender);
            Log.d("EVTEVEX", "birth : " + birth);
            intent.putExtra("member_auth", userModel);
            // The result has to be set before finish, so that it is delivered when the activity
            // closes.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
