// Stand-in for the Naver login SDK (not served): signs in the account a test hands it with
// setTestAccount by issuing it an access token, and fails as a cancelled sign-in when there is
// none. The service stand-in's profile endpoint answers only tokens issued here and not deleted.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();
    private static final Map<String, Map<String, String>> issued = new ConcurrentHashMap<>();
    private static Map<String, String> account;

    private volatile String accessToken;
    private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return instance;
    }

    /** The account the next sign-in signs in (null values are left out), or none when both are null. */
    public static void setTestAccount(String id, String email) {
        account = null;
        if (id == null && email == null) return;
        account = new HashMap<>();
        if (id != null) account.put("id", id);
        if (email != null) account.put("email", email);
    }

    /** The profile of the account an issued token belongs to, or null. */
    public static Map<String, String> profileOf(String token) {
        return token == null ? null : issued.get(token);
    }

    /**
     * Empty here: the client keys, which the Naver SDK keeps for its sign-in, are ignored.
     */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
        final Map<String, String> signedIn = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn != null) {
                    accessToken = UUID.randomUUID().toString();
                    issued.put(accessToken, signedIn);
                    lastErrorCode = OAuthErrorCode.NONE;
                } else {
                    lastErrorCode = OAuthErrorCode.USER_CANCEL;
                }
                handler.run(signedIn != null);
            }
        });
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorCode == OAuthErrorCode.NONE ? "" : "sign-in cancelled";
    }

    /**
     * The Naver SDK's call deletes the token on Naver's server over the network; here the token is
     * only forgotten locally, and the call always returns true.
     */
    public boolean logoutAndDeleteToken(Context context) {
        String token = accessToken;
        if (token != null) issued.remove(token);
        accessToken = null;
        return true;
    }

    public void logout(Context context) {
        accessToken = null;
    }
}
