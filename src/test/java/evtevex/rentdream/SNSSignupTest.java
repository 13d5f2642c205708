/*
 * Walks new Naver members through sign-up: the login screen finds no member and starts
 * SNSSignupActivity, which refuses to join until identity is verified in KMCWebViewActivity and
 * then joins and hands the member_idx back. Verification is done by calling the WebView's
 * "evtevex" JavaScript interface directly, as the page would. Results between the separately built
 * activities are passed by hand with receiveResult, because Robolectric doesn't route them. One
 * account has an email and one has none, and each must log in again afterwards under the same idx.
 */
package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.nhn.android.naverlogin.OAuthLogin;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import evtevex.rentdream.api.UserModel;

@RunWith(RobolectricTestRunner.class)
public class SNSSignupTest extends StandInTest {

    /** Verification as the native_kmc page does it, through the "evtevex" bridge. */
    private static KMCWebViewActivity verify(Intent intent, String name, String phone) throws Exception {
        KMCWebViewActivity kmc = Robolectric.buildActivity(KMCWebViewActivity.class, intent).setup().get();
        WebView webView = kmc.findViewById(R.id.webview);
        // Only the loaded URL is checked; Robolectric's WebView runs no JavaScript, so the page
        // itself never executes.
        assertEquals("https://m.service.example/native_kmc", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("evtevex");
        // The arguments are name, phone, gender and birth date, as the asserts on the returned
        // UserModel show; setAccessible lets the call through even when the bridge's class is not
        // public.
        Method auth = bridge.getClass().getMethod("auth", String.class, String.class, String.class, String.class);
        auth.setAccessible(true);
        auth.invoke(bridge, name, phone, "M", "19900101");
        return kmc;
    }

    @Test
    public void verificationHandsBackTheIdentity() throws Exception {
        // getStartIntent gives the intent any caller can use; here no sign-up screen is involved.
        KMCWebViewActivity kmc = verify(KMCWebViewActivity.getStartIntent(RuntimeEnvironment.getApplication()), "홍길동", "01012345678");
        assertTrue(kmc.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(kmc).getResultCode());
        // The verified identity comes back as a UserModel in the "member_auth" extra of the result
        // intent.
        UserModel user = shadowOf(kmc).getResultIntent().getParcelableExtra("member_auth");
        assertEquals("홍길동", user.getMember_name());
        assertEquals("01012345678", user.getMember_phone());
        assertEquals("M", user.getMember_gender());
        assertEquals("19900101", user.getMember_birth());
    }

    @Test
    public void newSnsMemberJoinsAfterVerifyingAndIsLoggedIn() throws Exception {
        // Each row holds a Naver id, a Naver email (null makes the member id fall back to the
        // Naver id), the verified name and the verified phone.
        String[][] accounts = {{"naver-7", "seven@naver.com", "김철수", "01077777777"}, {"naver-8", null, "이영희", "01088888888"}};
        for (String[] account : accounts) {
            OAuthLogin.setTestAccount(account[0], account[1]);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login.findViewById(R.id.login_sns_naver_button));
            waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
            Intent toSignup = shadowOf(login).getNextStartedActivityForResult().intent;
            // Built from the exact intent the login screen started, so sign-up receives the
            // MainModel that login put in it.
            SNSSignupActivity signup = Robolectric.buildActivity(SNSSignupActivity.class, toSignup).setup().get();

            // Joining before verifying is refused and the screen stays.
            ShadowToast.reset();
            tap(signup.findViewById(R.id.sns_signup_join_button));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("본인인증을 먼저 진행해 주세요.", ShadowToast.getTextOfLatestToast());
            assertFalse(signup.isFinishing());

            tap(signup.findViewById(R.id.sns_signup_auth_button));
            // The auth button starts verification for result; its intent is reused to build
            // KMCWebViewActivity, so that activity sees exactly what sign-up sent.
            ShadowActivity.IntentForResult toKmc = shadowOf(signup).getNextStartedActivityForResult();
            KMCWebViewActivity kmc = verify(toKmc.intent, account[2], account[3]);
            // KMC's result code and intent are delivered to sign-up by hand, after which the name
            // and phone fields must show the verified values.
            shadowOf(signup).receiveResult(toKmc.intent, shadowOf(kmc).getResultCode(), shadowOf(kmc).getResultIntent());
            assertEquals(account[2], ((TextView) signup.findViewById(R.id.sns_signup_name_text)).getText().toString());
            assertEquals(account[3], ((TextView) signup.findViewById(R.id.sns_signup_phone_text)).getText().toString());

            tap(signup.findViewById(R.id.sns_signup_join_button));
            waitFor(signup::isFinishing);
            // Sign-up's result is fed back to the login screen, which must then finish with the
            // joined member's idx.
            shadowOf(login).receiveResult(toSignup, shadowOf(signup).getResultCode(), shadowOf(signup).getResultIntent());
            assertTrue(login.isFinishing());
            String idx = shadowOf(login).getResultIntent().getStringExtra("member_idx");
            assertNotNull(idx);
            assertResult(login, 3002, idx);

            // The service knows the joined member from now on, under the same idx.
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The Naver test account is still set, so this tap signs in the member who has just
            // joined.
            tap(again.findViewById(R.id.login_sns_naver_button));
            waitFor(again::isFinishing);
            assertResult(again, 3002, idx);
        }
    }
}
