package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import evtevex.rentdream.utils.RTPreference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    private static final String MAIN_URL = "https://m.service.example/";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String page(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static AndroidBridge bridge(MainActivity main) {
        return (AndroidBridge) shadowOf((WebView) main.findViewById(R.id.webview)).getJavascriptInterface("evtevex");
    }

    /** The page asks for a login; the login screen does what act does and its result comes back. */
    private static void returnFromLogin(MainActivity main, Consumer<LoginActivity> act) throws InterruptedException {
        bridge(main).snslogin("", "");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, request.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        act.accept(login);
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void mainPageCarriesTheStoredMemberAndTheBridge() {
        MainActivity main = start();
        assertEquals(MAIN_URL, page(main));
        WebView webView = main.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getWebViewClient() instanceof BaseWebViewClient);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // A page that fails to load is told.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", MAIN_URL);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        RTPreference.setMemIdx(main, "12");
        assertEquals(MAIN_URL + "?member_idx=12", page(start()));
    }

    @Test
    public void pageAsksForLoginAtOnceOrAfterItsMessage() {
        MainActivity main = start();
        bridge(main).snslogin("1", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        bridge(main).snslogin("1", "로그인이 필요합니다.");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("로그인이 필요합니다.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, request.requestCode);
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
    }

    @Test
    public void loginResultsDecideThePageShown() throws InterruptedException {
        MainActivity main = start();
        String first = service.addMember("first@example.com", "pw-1", null);
        String second = service.addMember("second@example.com", "pw-2", null);

        returnFromLogin(main, login -> emailLogin(login, "first@example.com", "pw-1"));
        assertEquals(first, RTPreference.getMemIdx(main));
        assertEquals(MAIN_URL + "?member_idx=" + first, page(main));

        returnFromLogin(main, login -> emailLogin(login, "second@example.com", "pw-2"));
        assertEquals(MAIN_URL + "?member_idx=" + second, page(main));

        returnFromLogin(main, login -> tap(login.findViewById(R.id.sign_up_button)));
        assertEquals(MAIN_URL + "member/join", page(main));

        returnFromLogin(main, login -> tap(login.findViewById(R.id.find_id_pw_button)));
        assertEquals(MAIN_URL + "member/find", page(main));
    }

    @Test
    public void pageLogoutForgetsTheMemberAndStartsAfresh() {
        for (String idx : new String[] {"7", "31"}) {
            MainActivity main = start();
            RTPreference.setMemIdx(main, idx);
            bridge(main).logout();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("", RTPreference.getMemIdx(main));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            int newTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
            assertEquals(newTask, next.getFlags() & newTask);
            assertEquals(MAIN_URL, page(Robolectric.buildActivity(MainActivity.class, next).setup().get()));
        }
    }
}
