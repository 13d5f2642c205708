/*
 * Exposes methods that JavaScript in a WebView can call, and re-posts each call through a Handler
 * so its dialogs and activity starts run on the thread that built the bridge. snslogin may first
 * show a message, then opens LoginActivity for a result tagged RESULT_LOGIN. logout resets the
 * stored member index and restarts MainActivity as a fresh task.
 */
package evtevex.rentdream;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import evtevex.rentdream.utils.RTPreference;

public class AndroidBridge {

    /**
     * Request code for the LoginActivity launch; it is package-visible, unlike RESULT_LOGOUT.
     */
    static final int RESULT_LOGIN = 1000;
    private final int RESULT_LOGOUT = 1001;

    private WebView mWebView;
    private AppCompatActivity mActivity;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the bridge must be
     * built on a thread with a Looper; every interface call posts its work here.
     */
    private final Handler handler = new Handler();

    public AndroidBridge(WebView w, AppCompatActivity activity) {
        this.mWebView = w;
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void snslogin(final String request_type, final String login_msg) {
        this.handler.post(new Runnable() {
            public void run() {

                Log.d("WEBVIEW", "REQUEST_TYPE : " + request_type);
                Log.d("WEBVIEW", "LOGIN_MSG : " + login_msg);

                // login_msg must be non-null. An empty message opens LoginActivity at once;
                // otherwise login starts only when the user taps the dialog's positive button.
                if (!login_msg.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage(login_msg);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            mActivity.startActivityForResult(intent, RESULT_LOGIN);
                        }
                    });
                    builder.show();
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivityForResult(intent, RESULT_LOGIN);
                }
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        this.handler.post(new Runnable() {
            public void run() {
                Log.d("WEBVIEW", "REQUEST_TYPE : ");

                // The saved member index is reset before the restart, so the new MainActivity
                // reads the reset value.
                RTPreference.setMemIdx(mActivity, "");
                Intent intent = new Intent(mActivity, MainActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair drops the current
                // back stack, leaving MainActivity as the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivityForResult(intent, RESULT_LOGOUT);
            }
        });
    }

}
