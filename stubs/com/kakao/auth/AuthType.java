// Stand-in for the Kakao SDK (not served): the one sign-in way the app asks for.
package com.kakao.auth;

public enum AuthType {
    KAKAO_ACCOUNT
}
