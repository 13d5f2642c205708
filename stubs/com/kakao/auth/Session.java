// Stand-in for the Kakao SDK (not served): a session that opens for the account a test hands it
// with setTestAccount, and fails to open when there is none. Results come on the main looper.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session current = new Session();
    private static UserProfile account;

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private UserProfile opened;

    public static Session getCurrentSession() {
        return current;
    }

    /** The account the next sign-in signs in, or null to have it fail. */
    public static void setTestAccount(UserProfile profile) {
        account = profile;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens without asking only when a session is already open. */
    public boolean checkAndImplicitOpen() {
        return opened != null;
    }

    /**
     * The SDK's open starts Kakao sign-in in the Kakao app or a web page; here the test account's
     * outcome is only posted to every callback.
     */
    public void open(AuthType authType, Activity activity) {
        final UserProfile signedIn = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                opened = signedIn;
                for (ISessionCallback callback : new ArrayList<>(callbacks)) {
                    if (signedIn != null) callback.onSessionOpened();
                    else callback.onSessionOpenFailed(new KakaoException("sign-in cancelled"));
                }
            }
        });
    }

    /** Sign-in here starts no activity, so no result is the session's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public UserProfile getOpenedProfile() {
        return opened;
    }

    public void close() {
        opened = null;
    }
}
