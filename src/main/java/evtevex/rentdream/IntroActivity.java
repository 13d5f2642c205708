/*
 * Splash screen that steps through a fixed sequence of drawables and then opens MainActivity. A
 * Timer fires every 100 ms on a background thread. Each tick hops to the UI thread, advances the
 * shared counter, and swaps the image while frames remain. Once the counter passes its limit, the
 * tick starts MainActivity, finishes this activity and cancels the timer. Back presses are
 * ignored, so the timer is the only way out.
 */
package evtevex.rentdream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends AppCompatActivity {

    @BindView(R.id.splash_image_view) AppCompatImageView mSplashImageView;

    private Activity mActivity;

    /**
     * Frames are indexed by counter after it is incremented, so the first tick shows index 1 and
     * index 0 is never set by the timer.
     */
    private int[] splashImages = {
            R.drawable.android_splash_01,
            R.drawable.android_splash_02,
            R.drawable.android_splash_03,
            R.drawable.android_splash_04,
            R.drawable.android_splash_05,
            R.drawable.android_splash_06,
            R.drawable.android_splash_07,
            R.drawable.android_splash_08,
            R.drawable.android_splash_09,
            R.drawable.android_splash_10,
            R.drawable.android_splash_11,
            R.drawable.android_splash_12,
            R.drawable.android_splash_13,
            R.drawable.android_splash_14,
            R.drawable.android_splash_15
    };
    /**
     * Tick count, only read and written inside runOnUiThread, so all access happens on one thread.
     * Ticks 1 to 14 show frames 1 to 14, ticks 15 to 30 leave the last frame on screen, and tick
     * 31 navigates.
     */
    private int counter = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        ButterKnife.bind(this);
        this.mActivity = this;

        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        counter++;
                        // With a first run at 0 ms and a 100 ms period, tick 31 fires at about
                        // 3000 ms, so the intro lasts roughly three seconds.
                        if(counter > 30){
                            Intent intent = MainActivity.getStartIntent(mActivity);
                            startActivity(intent);
                            finish();
                            // Without the cancel, counter keeps rising past 30 and every later
                            // tick would start MainActivity again.
                            timer.cancel();
                        }else{
                            // Ticks from 15 up to 30 would index past the 15-entry array, so this
                            // check skips them.
                            if(counter < splashImages.length) {
                                mSplashImageView.setImageResource(splashImages[counter]);
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 100);
    }

    @Override
    public void onBackPressed() {
        // Disable Back Button
    }

}
