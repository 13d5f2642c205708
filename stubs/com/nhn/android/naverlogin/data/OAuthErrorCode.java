// Stand-in for the Naver login SDK (not served): why the last sign-in failed.
package com.nhn.android.naverlogin.data;

/**
 * Holds just two codes, fewer than the SDK's enum.
 */
public enum OAuthErrorCode {
    NONE("none"),
    USER_CANCEL("user_cancel");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
