/*
 * Runs a one-shot Kakao account login, requests the user profile once the session opens, and hands
 * the profile, or null on failure, to the hosting Activity through KakaoListener. clickKakao
 * registers a session callback and opens the session; onSessionOpened leads to KakaoRequestMe,
 * whose outcomes all end in removeCallback. That method detaches the callback and asks Kakao to
 * log out, so the session is not kept between clicks.
 */
package evtevex.rentdream.kakao;

import android.app.Activity;
import android.text.TextUtils;

import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.orhanobut.logger.Logger;

public class KakaoConnect {

    private Activity mActivity;
    private KakaoSessionCallback mKakaoCallback;
    private KakaoListener mKakaoListener;

    public void clickKakao(Activity mActivity) {
        this.mActivity = mActivity;
        // Throws ClassCastException unless the Activity implements KakaoListener.
        mKakaoListener = (KakaoListener) mActivity;
        mKakaoCallback = new KakaoSessionCallback();
        // The callback is added before the session is opened so that the open or failure result
        // reaches it.
        Session.getCurrentSession().addCallback(mKakaoCallback);
        Session.getCurrentSession().checkAndImplicitOpen();
        Session.getCurrentSession().open(AuthType.KAKAO_ACCOUNT, mActivity);
    }

    public void removeCallback() {
        Session.getCurrentSession().removeCallback(mKakaoCallback);
        // Logout runs asynchronously and its completion is only logged; callers are not told when
        // it finishes.
        UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {
                Logger.d("kakao logout ok");
            }
        });
    }

    public class KakaoSessionCallback implements ISessionCallback {
        // 로그인에 성공한 상태
        @Override
        public void onSessionOpened() {
            KakaoRequestMe();
        }

        // 로그인에 실패한 상태
        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // 로그인 실패
            if ( exception != null ) {
                // Runs only for a non-null exception; with null, the listener gets no call at all.
                kakaoConnectFail("KakaoException: " + exception.getMessage());
            }
        }
    }

    private void kakaoConnectFail( String err ) {
        if(!TextUtils.isEmpty(err)){
            Logger.d("fail err : ", err );
        }
        if(mKakaoListener != null){
            mKakaoListener.KakaoInfo( null );
        }
        removeCallback();
    }


    // 사용자 정보 요청
    private void KakaoRequestMe() {
        UserManagement.getInstance().requestMe(new MeResponseCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                Logger.d("result : ", userProfile.toString() );
                if(mKakaoListener != null){
                    mKakaoListener.KakaoInfo( userProfile );
                }

                removeCallback();
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                // All three failure paths pass the error text to kakaoConnectFail, which logs it,
                // sends null to the listener and then removes the callback.
                kakaoConnectFail( "kakao session closed : " + errorResult.getErrorCode() );
            }

            @Override
            public void onNotSignedUp() {
                kakaoConnectFail( "kakao not signed up" );
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                kakaoConnectFail( "kakao session faile : " + errorResult.getErrorCode() );
            }
        });
    }

    /**
     * Prefers the email and falls back to the numeric id as text, so an empty email with id 12345
     * gives "12345"; a null profile throws NullPointerException.
     */
    public String getInfoId(UserProfile userProfile ){
        String infoId = userProfile.getEmail();
        if(TextUtils.isEmpty(infoId) ){
            infoId = String.valueOf(userProfile.getId());
        }

        return infoId;
    }

    public interface KakaoListener {
        void KakaoInfo( UserProfile userProfile );
    }
}
