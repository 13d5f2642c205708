// Stand-in for Facebook login (its sign-in needs Facebook's servers): the token of a signed-in
// account, which the "me" request answers for.
package com.facebook;

public class AccessToken {
    final String userId;
    final String email;

    /**
     * Unlike the SDK's AccessToken, this one holds no token string or permissions, only the user
     * id and the email.
     */
    public AccessToken(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    /** Tokens here don't expire, so there is nothing to refresh. */
    public static void refreshCurrentAccessTokenAsync() {
    }
}
