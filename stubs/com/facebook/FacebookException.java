// Stand-in for Facebook login (its sign-in needs Facebook's servers): a failed sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
