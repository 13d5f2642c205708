/*
 * Base for the Robolectric tests that need the app's server: each test gets a fresh
 * ServiceStandIn, its addresses go into the rentdream.base_url and rentdream.naver_api_url system
 * properties before any activity is built, and both are removed afterwards. The static helpers
 * drive the UI as the tests need it: tap idles the main looper after each click, waitFor polls a
 * condition while idling it, and assertResult checks what LoginActivity finished with.
 */
package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceStandIn;

/**
 * Starts the service stand-in for each test and points the app's outside addresses at it.
 */
public abstract class StandInTest {
    /**
     * A new instance for every test; subclasses add members to it and build URLs from its base
     * URL.
     */
    protected ServiceStandIn service;

    @Before
    public void startStandIn() throws IOException {
        service = new ServiceStandIn();
        System.setProperty("rentdream.base_url", service.baseUrl());
        System.setProperty("rentdream.naver_api_url", service.naverApiUrl());
        // The host's part that Robolectric skips: start the manifest's FirebaseInitProvider, once.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "evtevex.rentdream.firebaseinitprovider");
        }
    }

    @After
    public void stopStandIn() {
        service.stop();
        // Cleared so that an address a test changed, such as an unreachable Naver URL, can't leak
        // into the next test.
        System.clearProperty("rentdream.base_url");
        System.clearProperty("rentdream.naver_api_url");
    }

    /** Runs the main looper, where the app's answers arrive, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idling plus a 20 ms sleep, about five seconds, which gives
        // background threads such as HTTP calls time to post their answers.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that never held fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Types the two fields and taps login, as a user does. */
    public static void emailLogin(LoginActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.login_email_edit_text)).setText(email);
        ((TextView) login.findViewById(R.id.login_password_edit_text)).setText(password);
        tap(login.findViewById(R.id.login_button));
    }

    /** The login screen finished with RESULT_OK, this result_type and this member_idx. */
    public static void assertResult(LoginActivity login, int resultType, String memberIdx) {
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // getIntExtra falls back to 0 when the extra is missing, which never equals the expected
        // type.
        assertEquals(resultType, shadowOf(login).getResultIntent().getIntExtra("result_type", 0));
        assertEquals(memberIdx, shadowOf(login).getResultIntent().getStringExtra("member_idx"));
    }

    /** A tap, then the main looper run, so ButterKnife's debouncing lets the next tap through. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
