// Stand-in for the Kakao SDK (not served): why a request failed.
package com.kakao.network;

public class ErrorResult {
    private final int errorCode;

    public ErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
