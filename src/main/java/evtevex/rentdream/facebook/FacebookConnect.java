/*
 * Runs a one-shot Facebook login that asks for public_profile and email, fetches the user's email
 * through a Graph me request, and delivers the resulting JSON object, or null on cancel or error,
 * to the hosting Activity through FacebookListener. clickFacebook starts the login and registers
 * the callback; the Activity must forward its onActivityResult to activityResult so the login
 * result reaches that callback. Success and failure both end in removeCallback, which unregisters
 * the callback and logs out, so nothing stays signed in between clicks.
 */
package evtevex.rentdream.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookConnect {

    Activity mActivity;
    CallbackManager mFacebookCallback;
    private FacebookListener mFacebookListener;

    public void clickFacebook(Activity mActivity) {
        this.mActivity = mActivity;

        // token refresh
        AccessToken.refreshCurrentAccessTokenAsync();

        // The Activity must implement FacebookListener, or this cast throws ClassCastException.
        mFacebookListener = (FacebookListener) mActivity;
        // A new CallbackManager is made on each click, so activityResult delivers to the one
        // registered for the latest login.
        mFacebookCallback = CallbackManager.Factory.create();

        LoginManager.getInstance().logInWithReadPermissions(this.mActivity, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(mFacebookCallback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if ( mFacebookListener != null ) {
                                    mFacebookListener.facebookInfo(object);
                                }
                                removeCallback();
                            }
                        });

                Bundle parameters = new Bundle();
                // Only the email field is requested; getInfoId falls back to id when email is
                // absent.
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                faceBookConnectFail("facebook cancel");
            }

            @Override
            public void onError(FacebookException e) {
                faceBookConnectFail("facebook error: " + e.getMessage());
            }
        });
    }

    public void activityResult(int requestCode, int resultCode, Intent data ) {
        // Precondition: clickFacebook has run, since mFacebookCallback is null until then.
        mFacebookCallback.onActivityResult(requestCode, resultCode, data);
    }

    private void faceBookConnectFail(String err) {
        if(!TextUtils.isEmpty(err)){
            Logger.d("facebook fail err",err );
        }
        if(mFacebookListener != null){
            mFacebookListener.facebookInfo( null );
        }
        removeCallback();
    }

    public void removeCallback() {
        LoginManager.getInstance().unregisterCallback(mFacebookCallback);
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns email when present, else id, else an empty string; a null object or a read error is
     * caught, reported as failure with null to the listener, and also yields an empty string.
     */
    public String getInfoId(JSONObject jobj) {
        String infoId = "";
        try {
            if (jobj.has("email")) {
                infoId = jobj.getString("email");
            } else if (jobj.has("id")) {
                infoId = jobj.getString("id");
            }
        } catch (Exception e) {
            Logger.d(e);
            faceBookConnectFail(e.getMessage() );
        }
        return infoId;
    }

    public interface FacebookListener {
        void facebookInfo( JSONObject info );
    }
}
