// Stand-in for the Kakao SDK (not served): profile and logout requests on the current session,
// answered on the main looper.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();
    private static final int SESSION_CLOSED = -401;


    public static UserManagement getInstance() {
        return instance;
    }

    /**
     * The SDK fetches the profile from Kakao's server; here it is the session's opened profile,
     * and onNotSignedUp and onFailure never come.
     */
    public void requestMe(final MeResponseCallback callback) {
        final UserProfile profile = Session.getCurrentSession().getOpenedProfile();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile != null) callback.onSuccess(profile);
                else callback.onSessionClosed(new ErrorResult(SESSION_CLOSED));
            }
        });
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleteLogout();
            }
        });
    }
}
