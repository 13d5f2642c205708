package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void knownMemberLogsInByEmail() throws InterruptedException {
        String idx = service.addMember("member@example.com", "secret", null);
        LoginActivity login = start();

        // A touch on the background hides the keyboard.
        InputMethodManager keyboard = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(login.findViewById(R.id.login_email_edit_text), 0);
        login.findViewById(R.id.layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        emailLogin(login, "member@example.com", "secret");
        waitFor(login::isFinishing);
        assertResult(login, 3002, idx);
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EVTEVEX_LOG")) assertFalse(log.msg, log.msg.contains("secret"));
    }

    @Test
    public void refusalShowsTheServiceMessageAndNoAnswerTheCommonError() throws InterruptedException {
        service.addMember("member@example.com", "secret", null);
        LoginActivity login = start();

        emailLogin(login, "member@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // An HTTP error brings no body.
        System.setProperty("rentdream.base_url", service.baseUrl() + "missing/");
        ShadowToast.reset();
        emailLogin(login, "member@example.com", "secret");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.common_response_err), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        service.stop();
        ShadowToast.reset();
        emailLogin(login, "member@example.com", "secret");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.common_response_err), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void joinFindAndHomeLeaveTheLoginScreen() {
        LoginActivity login = start();
        tap(login.findViewById(R.id.sign_up_button));
        assertResult(login, 3000, null);

        login = start();
        tap(login.findViewById(R.id.find_id_pw_button));
        assertResult(login, 3001, null);

        login = start();
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(toolbar.getChildAt(i));
        }
        assertTrue(login.isFinishing());
    }
}
