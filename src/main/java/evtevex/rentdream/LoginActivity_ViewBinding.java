/*
 * Binds LoginActivity's annotated fields to views found under a root view and routes clicks on six
 * of them to its click methods. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required and checked against the field's type, and clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind reverses all of this
 * once: it clears the fields, removes the listeners and drops the activity reference.
 */
package evtevex.rentdream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target means the bindings are already cleared, so a second
   * unbind throws IllegalStateException.
   */
  private LoginActivity target;

  /**
   * This and the next five view fields are kept only so unbind can detach the click listeners from
   * the same views.
   */
  private View view2131296395;

  private View view2131296469;

  private View view2131296365;

  private View view2131296406;

  private View view2131296405;

  private View view2131296404;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These four views only need their fields set, so a single typed lookup is enough.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mLoginEmailEditText = Utils.findRequiredViewAsType(source, R.id.login_email_edit_text, "field 'mLoginEmailEditText'", AppCompatEditText.class);
    target.mLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_password_edit_text, "field 'mLoginPasswordEditText'", AppCompatEditText.class);
    // Views that take both a field and a click handler are looked up once, then cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'clickLogin'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", AppCompatTextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mSignUpButton' and method 'clickSignup'");
    target.mSignUpButton = Utils.castView(view, R.id.sign_up_button, "field 'mSignUpButton'", LinearLayout.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_id_pw_button, "field 'mFindIdPwButton' and method 'clickFindIdPw'");
    target.mFindIdPwButton = Utils.castView(view, R.id.find_id_pw_button, "field 'mFindIdPwButton'", LinearLayout.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFindIdPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sns_naver_button, "field 'mLoginSNSNaverButton' and method 'clickSNS'");
    target.mLoginSNSNaverButton = Utils.castView(view, R.id.login_sns_naver_button, "field 'mLoginSNSNaverButton'", LinearLayout.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three SNS listeners pass the clicked view p0 on, so clickSNS can tell the buttons
        // apart by id.
        target.clickSNS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sns_kakao_button, "field 'mLoginSNSKakaoButton' and method 'clickSNS'");
    target.mLoginSNSKakaoButton = Utils.castView(view, R.id.login_sns_kakao_button, "field 'mLoginSNSKakaoButton'", LinearLayout.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSNS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sns_facebook_button, "field 'mLoginSNSFacebookButton' and method 'clickSNS'");
    target.mLoginSNSFacebookButton = Utils.castView(view, R.id.login_sns_facebook_button, "field 'mLoginSNSFacebookButton'", LinearLayout.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSNS(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayout = null;
    target.mLoginEmailEditText = null;
    target.mLoginPasswordEditText = null;
    target.mLoginButton = null;
    target.mSignUpButton = null;
    target.mFindIdPwButton = null;
    target.mLoginSNSNaverButton = null;
    target.mLoginSNSKakaoButton = null;
    target.mLoginSNSFacebookButton = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity through them.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
