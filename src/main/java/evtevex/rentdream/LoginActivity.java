/*
 * Login screen that finishes with a result telling its caller to log a member in, open sign-up, or
 * open ID/password recovery. Email/password login posts to member_login. The Naver, Kakao and
 * Facebook buttons create connector objects whose callbacks (naverInfo, KakaoInfo, facebookInfo)
 * pull out an ID and pass it to requestSNSLogin. When an SNS login is not accepted,
 * SNSSignupActivity opens with request code 1001, and onActivityResult turns its OK result into
 * the same login result. Each successful path sets RESULT_OK with result_type MEMBER_LOGIN and
 * member_idx, then finishes.
 */
package evtevex.rentdream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kakao.auth.Session;
import com.kakao.usermgmt.response.model.UserProfile;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evtevex.rentdream.api.MainModel;
import evtevex.rentdream.api.MainRouter;
import evtevex.rentdream.facebook.FacebookConnect;
import evtevex.rentdream.kakao.KakaoConnect;
import evtevex.rentdream.naver.NaverConnect;
import evtevex.rentdream.utils.RTDataUtils;

public class LoginActivity extends AppCompatActivity
                           implements KakaoConnect.KakaoListener, FacebookConnect.FacebookListener, NaverConnect.NaverListener {

    /**
     * Values sent back in the "result_type" extra. MainActivity, the caller, tells join, find and
     * login apart by these same constants.
     */
    static final int MEMBER_JOIN = 3000;
    static final int MEMBER_FIND = 3001;
    static final int MEMBER_LOGIN = 3002;


    @BindView(R.id.layout)
    LinearLayout mLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.login_email_edit_text)
    AppCompatEditText mLoginEmailEditText;

    @BindView(R.id.login_password_edit_text)
    AppCompatEditText mLoginPasswordEditText;

    @BindView(R.id.login_button)
    AppCompatTextView mLoginButton;

    @BindView(R.id.sign_up_button)
    LinearLayout mSignUpButton;

    @BindView(R.id.find_id_pw_button)
    LinearLayout mFindIdPwButton;

    @BindView(R.id.login_sns_naver_button)
    LinearLayout mLoginSNSNaverButton;

    @BindView(R.id.login_sns_kakao_button)
    LinearLayout mLoginSNSKakaoButton;

    @BindView(R.id.login_sns_facebook_button)
    LinearLayout mLoginSNSFacebookButton;

    /**
     * Each connector is created on the first tap of its button in clickSNS and reused after that.
     * The info callbacks call these fields without a null check, so they expect the matching
     * button to have been tapped first.
     */
    private KakaoConnect mKakaoConnect;
    private FacebookConnect mFacebookConnect;
    private NaverConnect mNaverConnect;

    /**
     * Used by every click handler and by the background touch listener to close the soft keyboard
     * before acting.
     */
    private InputMethodManager ipm;

    /**
     * Holds this activity so the anonymous Callback in requestSNSLogin can pass it to
     * SNSSignupActivity.getStartIntent; inside that callback, this refers to the callback, not the
     * activity.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mActivity = this;

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Sets an empty title so the toolbar shows no text.
        getSupportActionBar().setTitle("");

        ipm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Touching the background closes the keyboard. Returning false leaves the touch
        // unconsumed, so other handling of the event still runs.
        mLayout.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ipm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow finishes without calling setResult, so the caller gets
            // RESULT_CANCELED and no result_type.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session gets the result first; if it handles it, the method returns at once,
        // and neither Facebook nor the super call sees it.
        if(Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)){
            return;
        }
        // Forwarded only once a Facebook connector exists, which means the Facebook button has
        // been tapped at least once.
        if(mFacebookConnect != null){
            mFacebookConnect.activityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // returned from SNSSignupActivity
                case 1001:
                    // SNSSignupActivity returns a MainModel under the "MainModel" extra, and its
                    // member_idx is passed on unchanged to this activity's caller.
                    MainModel postData = data.getParcelableExtra("MainModel");

                    Intent intent = new Intent();
                    intent.putExtra("result_type", MEMBER_LOGIN);
                    intent.putExtra("member_idx", postData.getMember_idx());
                    setResult(RESULT_OK, intent);

                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void KakaoInfo(UserProfile userProfile) {
        if(userProfile == null){
            showSNJoinFailDialog();
        }else{
            String memberId = mKakaoConnect.getInfoId(userProfile);

            if(TextUtils.isEmpty(memberId)){
                showSNJoinFailDialog();
            }else{
                requestSNSLogin(memberId, getString(R.string.sns_type_kakao));
            }
        }
    }

    @Override
    public void facebookInfo(JSONObject object) {
        if(object == null){
            showSNJoinFailDialog();
        }else{
            String memberId = mFacebookConnect.getInfoId(object);

            if(TextUtils.isEmpty(memberId)){
                showSNJoinFailDialog();
            }else{
                requestSNSLogin(memberId, getString(R.string.sns_type_facebook));
            }
        }
    }

    @Override
    public void naverInfo(JSONObject object) {
        if(object == null){
            showSNJoinFailDialog();
        }else{
            String memberId = mNaverConnect.getInfoId(object);

            if(TextUtils.isEmpty(memberId)){
                showSNJoinFailDialog();
            }else{
                requestSNSLogin(memberId, getString(R.string.sns_type_naver));
            }
        }
    }

    /**
     * Shows a short toast with the common error text; the three SNS callbacks call it when they
     * cannot get a usable ID.
     */
    private void showSNJoinFailDialog(){
        Toast.makeText(LoginActivity.this, getString(R.string.common_response_err), Toast.LENGTH_SHORT).show();
    }

    /**
     * The email and password are sent as typed, with no empty check here, so the server decides
     * whether they are valid. The request also carries device OS "A" and the current Firebase
     * token.
     */
    public void requestLogin(){
        String email = mLoginEmailEditText.getText().toString();
        String password = mLoginPasswordEditText.getText().toString();

        MainModel postData = new MainModel();
        postData.setMember_id(email);
        postData.setMember_pw(password);
        postData.setDevice_os("A");
        postData.setGcm_key(FirebaseInstanceId.getInstance().getToken());

        // The request runs asynchronously, and the activity only finishes inside the callback, so
        // the screen stays open until a response or a failure arrives.
        MainRouter.api().member_login(RTDataUtils.getMap(postData)).enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                // On success, finish with MEMBER_LOGIN and the server's member_idx. Otherwise show
                // the server's code_msg, or the common error when an HTTP error brings none.
                if(RTDataUtils.isSuccessResponse(response)){
                    String member_idx = response.body().getMember_idx();

                    Intent intent = new Intent();
                    intent.putExtra("result_type", MEMBER_LOGIN);
                    intent.putExtra("member_idx", member_idx);
                    setResult(RESULT_OK, intent);

                    finish();
                }else{
                    RTDataUtils.failDialog(RTDataUtils.getResponseMsg(response), getSupportFragmentManager(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                Logger.d("fail", t.getMessage());
                // 응답실패, 오류 응답 처리.
                Toast.makeText(LoginActivity.this, getString(R.string.common_response_err), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void requestSNSLogin(String memberId, String snsType){
        // Declared final so the anonymous callback can hand this same data to SNSSignupActivity
        // when the login is not accepted.
        final MainModel postData = new MainModel();
        postData.setMember_id(memberId);
        postData.setMember_join_type(snsType);
        postData.setDevice_os("A");
        postData.setGcm_key(FirebaseInstanceId.getInstance().getToken());

        MainRouter.api().sns_member_login(RTDataUtils.getMap(postData)).enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                // On success, finishes with MEMBER_LOGIN and the server's member_idx, exactly as
                // the email login does.
                if(RTDataUtils.isSuccessResponse(response)){
                    String member_idx = response.body().getMember_idx();

                    Intent intent = new Intent();
                    intent.putExtra("result_type", MEMBER_LOGIN);
                    intent.putExtra("member_idx", member_idx);
                    setResult(RESULT_OK, intent);

                    finish();
                }else{
                    // A non-success response opens SNSSignupActivity with the member ID and SNS
                    // type already sent. Its OK result comes back through onActivityResult as
                    // request 1001.
                    Intent intent = SNSSignupActivity.getStartIntent(mActivity, postData);
                    startActivityForResult(intent, 1001);

                    // The server's message is shown as well, on top of starting the sign-up
                    // screen.
                    RTDataUtils.failDialog(RTDataUtils.getResponseMsg(response), getSupportFragmentManager(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                Logger.d("fail", t.getMessage());
                // 응답실패, 오류 응답 처리.
                Toast.makeText(LoginActivity.this, getString(R.string.common_response_err), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.login_button)
    public void clickLogin(){
        ipm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
        requestLogin();
    }

    @OnClick(R.id.sign_up_button)
    public void clickSignup(){
        ipm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);

        Intent intent = new Intent();
        intent.putExtra("result_type", MEMBER_JOIN);
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick(R.id.find_id_pw_button)
    public void clickFindIdPw(){
        ipm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);

        Intent intent = new Intent();
        intent.putExtra("result_type", MEMBER_FIND);
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.login_sns_naver_button,
                     R.id.login_sns_kakao_button,
                     R.id.login_sns_facebook_button})
    public void clickSNS(View view){
        ipm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);

        switch (view.getId()){
            case R.id.login_sns_naver_button:
                if(mNaverConnect == null){
                    mNaverConnect = new NaverConnect();
                }
                mNaverConnect.clickNaver(this);
                break;
            case R.id.login_sns_kakao_button:
                if(mKakaoConnect == null){
                    mKakaoConnect = new KakaoConnect();
                }
                mKakaoConnect.clickKakao(this);
                break;
            case R.id.login_sns_facebook_button:
                // Logs out of Facebook before each attempt, clearing the current access token, so
                // clickFacebook does not carry on with a previous login.
                LoginManager.getInstance().logOut();

                if(mFacebookConnect == null){
                    mFacebookConnect = new FacebookConnect();
                }
                mFacebookConnect.clickFacebook(this);
                break;
        }
    }
}
