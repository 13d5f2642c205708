package evtevex.rentdream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SNSSignupActivity's view fields and click handlers by id. unbind reverses every step.
 */
public class SNSSignupActivity_ViewBinding implements Unbinder {
  private SNSSignupActivity target;

  private View view2131296408;

  private View view2131296411;

  @UiThread
  public SNSSignupActivity_ViewBinding(SNSSignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNSSignupActivity_ViewBinding(final SNSSignupActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sns_signup_auth_button, "field 'mAuthButton' and method 'clickAuth'");
    target.mAuthButton = Utils.castView(view, R.id.sns_signup_auth_button, "field 'mAuthButton'", AppCompatTextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuth();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.sns_signup_name_text, "field 'mNameText'", AppCompatTextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.sns_signup_phone_text, "field 'mPhoneText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sns_signup_join_button, "field 'mJoinButton' and method 'clickJoin'");
    target.mJoinButton = Utils.castView(view, R.id.sns_signup_join_button, "field 'mJoinButton'", AppCompatTextView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SNSSignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAuthButton = null;
    target.mNameText = null;
    target.mPhoneText = null;
    target.mJoinButton = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
