/*
 * Connects NoticeDialog's views to its fields and sends clicks on both buttons to onClickButton,
 * and unbind undoes all of it. The constructor looks each view up by id in the inflated layout;
 * the Utils lookups throw if a view is missing or has the wrong type. The two view fields keep the
 * buttons so their click listeners can be removed later.
 */
package evtevex.rentdream.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evtevex.rentdream.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  /**
   * Left button view, kept only so unbind can clear its listener.
   */
  private View view2131296345;

  /**
   * Right button view, kept for the same reason.
   */
  private View view2131296346;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mLayoutText = Utils.findRequiredViewAsType(source, R.id.dialog_notice_layout_text, "field 'mLayoutText'", ConstraintLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.dialog_notice_text, "field 'mText'", AppCompatTextView.class);
    target.mTextSub = Utils.findRequiredViewAsType(source, R.id.dialog_notice_text_sub, "field 'mTextSub'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_notice_left, "field 'mButtonLeft' and method 'onClickButton'");
    target.mButtonLeft = Utils.castView(view, R.id.dialog_notice_left, "field 'mButtonLeft'", AppCompatTextView.class);
    view2131296345 = view;
    // The debouncing listener ignores further clicks until the current click has been handled, so
    // a quick double tap does not report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The right button is wired to the same onClickButton method, which tells the buttons apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.dialog_notice_right, "field 'mButtonRight' and method 'onClickButton'");
    target.mButtonRight = Utils.castView(view, R.id.dialog_notice_right, "field 'mButtonRight'", AppCompatTextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutText = null;
    target.mText = null;
    target.mTextSub = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;

    // Clearing the listeners drops their references to the dialog, so the views no longer call
    // into it.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
