// Stand-in for Facebook login (its sign-in needs Facebook's servers): signs in the account a test
// hands it with setTestAccount and delivers onSuccess, or onCancel when there is none, to the
// registered callback on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static AccessToken account;

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The account the next sign-in signs in, or none when both are null. */
    public static void setTestAccount(String id, String email) {
        account = id == null && email == null ? null : new AccessToken(id, email);
    }

    /**
     * The SDK opens a login activity for these permissions; this stub ignores both arguments and
     * only posts the result for the test account.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final AccessToken signedIn = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (signedIn != null) callback.onSuccess(new LoginResult(signedIn));
                else callback.onCancel();
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (this.callbackManager == callbackManager) this.callback = null;
    }

    /** Nothing of a sign-in is kept here between sign-ins, so there is nothing to clear. */
    public void logOut() {
    }
}
