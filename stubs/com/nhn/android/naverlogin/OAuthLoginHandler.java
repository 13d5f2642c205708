// Stand-in for the Naver login SDK (not served): told, on the main looper, whether sign-in worked.
package com.nhn.android.naverlogin;

/**
 * Unlike the SDK's handler, this extends no Android Handler.
 */
public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}
