package evtevex.rentdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void launcherShowsTheSplashThenTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        AppCompatImageView splash = intro.findViewById(R.id.splash_image_view);

        // Back is ignored; the frames step forward every 100 ms up to the last one.
        intro.onBackPressed();
        List<String> frames = new ArrayList<>();
        StandInTest.waitFor(() -> {
            String frame = context.getResources().getResourceEntryName(shadowOf(splash.getDrawable()).getCreatedFromResId());
            if (!frames.contains(frame)) frames.add(frame);
            return intro.isFinishing();
        });
        List<String> ascending = new ArrayList<>(frames);
        Collections.sort(ascending);
        assertEquals(ascending, frames);
        assertEquals("android_splash_15", frames.get(frames.size() - 1));
        assertTrue("frames: " + frames, frames.size() > 3);

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String page = shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
        System.out.println("started " + launch.getComponent().getShortClassName() + ", then "
                + next.getComponent().getShortClassName() + " showing " + page);
        assertEquals("https://m.service.example/", page);
    }
}
