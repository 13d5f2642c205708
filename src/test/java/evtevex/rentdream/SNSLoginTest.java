/*
 * Drives the login screen's Naver, Kakao and Facebook buttons against the ServiceStandIn that
 * StandInTest starts, with each SDK's sign-in answered by the account the test hands it through
 * setTestAccount. A known member must come back as RESULT_OK with result_type 3002 and the
 * member_idx the service gave it when it was added. The profile's email is looked up as the member
 * id, and the SNS id is used when there is no email. An unknown account must open
 * SNSSignupActivity for result with request code 1001, and every failing path must show the common
 * error toast while the screen stays open.
 */
package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.login.LoginManager;
import com.kakao.auth.Session;
import com.kakao.usermgmt.response.model.UserProfile;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import evtevex.rentdream.api.MainModel;
import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SNSLoginTest extends StandInTest {

    /**
     * setup() runs the activity through create, start and resume, so its buttons are wired before
     * the first tap.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The service knows memberId under joinType; a tap on the button logs that member in. */
    private LoginActivity logsIn(int button, String memberId, String joinType) throws InterruptedException {
        // The idx the service returns for the new member is the one the login result must carry
        // back.
        String idx = service.addMember(memberId, null, joinType);
        LoginActivity login = start();
        tap(login.findViewById(button));
        // Sign-in answers are posted to the main looper, so waitFor keeps idling it until the
        // activity finishes or roughly five seconds pass.
        waitFor(login::isFinishing);
        assertResult(login, 3002, idx);
        return login;
    }

    private static void showsCommonError(LoginActivity login, int button) throws InterruptedException {
        // Cleared first, so the wait below sees only a toast raised by this tap and not one left
        // over from an earlier step.
        ShadowToast.reset();
        tap(login.findViewById(button));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.common_response_err), ShadowToast.getTextOfLatestToast());
        // A failure must not close the screen, so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void naverLogsInByProfileEmailElseId() throws InterruptedException {
        OAuthLogin.setTestAccount("naver-1", "one@naver.com");
        logsIn(R.id.login_sns_naver_button, "one@naver.com", "naver");
        OAuthLogin.setTestAccount("naver-2", null);
        // The second account has no email, so the member must be found under the Naver id
        // "naver-2".
        LoginActivity login = logsIn(R.id.login_sns_naver_button, "naver-2", "naver");
        // Passes only once the app drops the Naver token after the login; OAuthLogin nulls it in
        // both logout and logoutAndDeleteToken.
        waitFor(() -> OAuthLogin.getInstance().getAccessToken(login) == null);
    }

    @Test
    public void kakaoLogsInByProfileEmailElseId() throws InterruptedException {
        Session.setTestAccount(new UserProfile(1001L, "one@kakao.com"));
        logsIn(R.id.login_sns_kakao_button, "one@kakao.com", "kakao");
        Session.setTestAccount(new UserProfile(2002L, null));
        // Kakao ids are longs, so the member id the service knows is the decimal text "2002".
        logsIn(R.id.login_sns_kakao_button, "2002", "kakao");
        // Passes only once the Kakao session is closed again, which Session.close or
        // UserManagement.requestLogout does.
        waitFor(() -> !Session.getCurrentSession().checkAndImplicitOpen());
    }

    @Test
    public void facebookLogsInByEmailElseId() throws InterruptedException {
        LoginManager.setTestAccount("fb-1", "one@facebook.com");
        logsIn(R.id.login_sns_facebook_button, "one@facebook.com", "facebook");
        LoginManager.setTestAccount("fb-2", null);
        logsIn(R.id.login_sns_facebook_button, "fb-2", "facebook");
    }

    @Test
    public void unknownAccountGoesToSignUpAndFailedSignInShowsTheCommonError() throws Exception {
        LoginManager.setTestAccount("fb-9", "new@facebook.com");
        LoginActivity login = start();
        tap(login.findViewById(R.id.login_sns_facebook_button));
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signup = shadowOf(login).getNextStartedActivityForResult();
        // 1001 is the request code the login screen uses to start sign-up; the member fields
        // travel in the "MainModel" parcelable extra.
        assertEquals(1001, signup.requestCode);
        assertEquals(SNSSignupActivity.class.getName(), signup.intent.getComponent().getClassName());
        MainModel model = signup.intent.getParcelableExtra("MainModel");
        assertEquals("new@facebook.com", model.getMember_id());
        assertEquals("facebook", model.getMember_join_type());
        assertEquals("가입되지 않은 회원입니다. 회원가입을 진행해 주세요.", ShadowToast.getTextOfLatestToast());

        // An HTTP error brings no body: sign-up still opens, with the common error.
        System.setProperty("rentdream.base_url", service.baseUrl() + "missing/");
        showsCommonError(login, R.id.login_sns_facebook_button);
        // The first sign-up start was already taken off the queue above, so this is a second
        // start, caused by the failing request.
        assertEquals(1001, shadowOf(login).getNextStartedActivityForResult().requestCode);
        // Restored so the later steps reach the service again.
        System.setProperty("rentdream.base_url", service.baseUrl());

        // Naver's profile API can't be reached: one failure, on the main thread.
        ServiceStandIn gone = new ServiceStandIn();
        // Stopped before use, so the Naver profile request made through its URL reaches no server.
        gone.stop();
        System.setProperty("rentdream.naver_api_url", gone.naverApiUrl());
        OAuthLogin.setTestAccount("naver-1", "one@naver.com");
        showsCommonError(login, R.id.login_sns_naver_button);
        // One more idle lets any late second callback raise a toast; exactly one may have been
        // shown since showsCommonError reset the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // With no account each SDK reports a failed sign-in: Naver's handler gets false, Kakao's
        // session fails to open, and Facebook's callback gets onCancel.
        OAuthLogin.setTestAccount(null, null);
        showsCommonError(login, R.id.login_sns_naver_button);
        Session.setTestAccount(null);
        showsCommonError(login, R.id.login_sns_kakao_button);
        LoginManager.setTestAccount(null, null);
        showsCommonError(login, R.id.login_sns_facebook_button);
        // An empty id with no email still makes LoginManager call onSuccess, and the app must
        // answer that with the common error too.
        LoginManager.setTestAccount("", null);
        showsCommonError(login, R.id.login_sns_facebook_button);
    }
}
