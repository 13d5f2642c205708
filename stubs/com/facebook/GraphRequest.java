// Stand-in for Facebook login (its sign-in needs Facebook's servers): the "me" request, answered
// on the main looper with the token's account: its id, and its email when "fields" asks for it
// and the account has one.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The SDK's executeAsync sends the request over the network and returns a
     * GraphRequestAsyncTask; this one builds the answer locally and returns nothing.
     */
    public void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.userId);
            if (parameters.getString("fields", "").contains("email") && accessToken.email != null) {
                me.put("email", accessToken.email);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
