/*
 * Runs a Naver OAuth sign-in from an Activity, fetches the signed-in user's profile over HTTP and
 * hands the parsed JSON back to that Activity through NaverListener. clickNaver must be called
 * first: it stores the Activity, sets up the login module and opens the login screen. The handler
 * then saves the access token and starts ProfileTask, or reports failure. ProfileTask reads the
 * profile off the UI thread and delivers it in onPostExecute. Both the success and failure paths
 * end in removeCallback, which logs out and deletes the token on a background thread.
 */
package evtevex.rentdream.naver;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import evtevex.rentdream.R;

public class NaverConnect {
    /**
     * On success the token is stored before ProfileTask starts, because doInBackground builds its
     * header from mToken. On failure the module's last error code and description are passed to
     * naverConnectFail, so the listener receives null.
     */
    private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            if(success) {
                mToken = mOAuthLoginModule.getAccessToken(mActivity);
                new ProfileTask().execute();
            }else{
                String errorCode = mOAuthLoginModule.getLastErrorCode(mActivity).getCode();
                String errorDesc = mOAuthLoginModule.getLastErrorDesc(mActivity);
                naverConnectFail("errorCode:"+errorCode+", errorDesc:"+errorDesc);
            }
        }
    };

    private OAuthLogin mOAuthLoginModule;
    private String mToken;

    private Activity mActivity;
    private NaverListener mNaverListener;
    public void clickNaver(Activity activity) {
        mActivity = activity;
        // The Activity must implement NaverListener or this cast throws ClassCastException, so the
        // listener and mActivity are the same object.
        mNaverListener = (NaverListener) activity;
        mOAuthLoginModule = OAuthLogin.getInstance();
        mOAuthLoginModule.init(mActivity
                , mActivity.getString(R.string.naver_client_id)
                , mActivity.getString(R.string.naver_cliendt_secret)
                , mActivity.getString(R.string.app_name));
        mOAuthLoginModule.startOauthLoginActivity(mActivity, mOAuthLoginHandler);
    }

    /**
     * Listeners must handle a null JSONObject, which is how every failure is reported, and the
     * session is logged out afterwards just as on success.
     */
    private void naverConnectFail(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            Logger.d(msg);
        }

        if(mNaverListener != null) mNaverListener.naverInfo(null);
        removeCallback();
    }

    /**
     * Takes no parameters; the result is the raw response body on HTTP 200 and null otherwise.
     */
    class ProfileTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String authorization = "Bearer " + mToken;
            try {
                // The endpoint can be replaced through the "rentdream.naver_api_url" system
                // property; without it the default address shown here is used.
                String apiURL = System.getProperty("rentdream.naver_api_url", "https://openapi.naver.com/v1/nid/me");
                URL url = new URL(apiURL);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                // Sends the token as a bearer credential, e.g. token "abc" becomes "Bearer abc".
                con.setRequestProperty("Authorization", authorization);
                BufferedReader br;
                int responseCode = con.getResponseCode();
                // Non-200 replies are read from the error stream and logged, then null is returned,
                // so onPostExecute fails them.
                if (responseCode == 200) { // 정상 호출
                    br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                } else {  // 에러 발생
                    br = new BufferedReader(new InputStreamReader(con.getErrorStream()));
                }
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = br.readLine()) != null) {
                    response.append(inputLine);
                }
                br.close();
                Logger.d(response.toString());
                return responseCode == 200 ? response.toString() : null;
            } catch (Exception e) {
                // Off the UI thread: the null below reaches naverConnectFail through onPostExecute.
                Logger.d(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            try {
                // A null result or a body that is not a JSON object throws here, so the catch
                // turns it into naverConnectFail.
                JSONObject object = new JSONObject(res);
                if(mNaverListener != null) mNaverListener.naverInfo(object);
                removeCallback();
            } catch (Exception e) {
                Logger.d(e);
                naverConnectFail(e.getMessage());
            }
        }
    }

    public interface NaverListener {
        void naverInfo(JSONObject object);
    }

    /**
     * Uses mOAuthLoginModule and mActivity, so it is only valid after clickNaver; the logout calls
     * run on a new thread rather than the caller's.
     */
    public void removeCallback() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 로그아웃(토큰 삭제 포함)
                mOAuthLoginModule.logoutAndDeleteToken(mActivity);
                // 네이버 로그아웃(토큰 삭제 제거)
                mOAuthLoginModule.logout(mActivity);
            }
        }).start();
    }

    /**
     * Reads the nested "response" object and prefers "email" over "id", e.g.
     * {"response":{"id":"x"}} gives "x". The result is "" when neither key exists or parsing
     * fails, and a failure also logs the session out.
     */
    public String getInfoId(JSONObject object) {
        String id = "";
        try {
            JSONObject jo = new JSONObject(object.get("response").toString());
            if(jo.has("email")) id = jo.getString("email");
            else if(jo.has("id")) id = jo.getString("id");
        } catch (Exception e) {
            Logger.d(e);
            removeCallback();
        }
        return id;
    }
}
