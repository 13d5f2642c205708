// Stand-in for the Kakao SDK (not served): a failed sign-in.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
