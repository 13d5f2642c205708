package evtevex.rentdream;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import evtevex.rentdream.utils.RTDataUtils;

/**
 * Keeps every page load inside the web view (a set client does that by not overriding
 * shouldOverrideUrlLoading) and tells the user when a page fails to load.
 */
public class BaseWebViewClient extends WebViewClient {

    private FragmentManager mFragmentManager;
    private Activity mActivity;

    public BaseWebViewClient(FragmentManager fm, Activity activity) {
        this.mFragmentManager = fm;
        this.mActivity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        RTDataUtils.failDialog(description, mFragmentManager, mActivity);
    }
}
