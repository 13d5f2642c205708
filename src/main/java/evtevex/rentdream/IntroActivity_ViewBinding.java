/*
 * Binds IntroActivity's splash image field by looking its id up in a root view, which is the
 * window's decor view by default. unbind nulls that field again and may run only once per binding.
 */
package evtevex.rentdream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    @UiThread
    public IntroActivity_ViewBinding(IntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists in source, or if the view is not an
        // AppCompatImageView.
        target.mSplashImageView = Utils.findRequiredViewAsType(source, R.id.splash_image_view, "field 'mSplashImageView'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashImageView = null;
    }
}
