package evtevex.rentdream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KMCWebViewActivity_ViewBinding implements Unbinder {
    private KMCWebViewActivity target;

    @UiThread
    public KMCWebViewActivity_ViewBinding(KMCWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KMCWebViewActivity_ViewBinding(KMCWebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KMCWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mToolbar = null;
    }
}
