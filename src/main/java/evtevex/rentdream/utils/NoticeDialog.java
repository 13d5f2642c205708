/*
 * Shows a modal notice with up to two lines of text and up to two buttons, set up from a Bundle of
 * arguments, and reports which button was pressed. onCreateDialog inflates the layout and binds
 * the views, then onActivityCreated fills them from the arguments, so setArguments must be called
 * before show. A button click calls OnResultListener with true for the left button and then
 * dismisses the dialog; the view binding is released in onDestroyView.
 */
package evtevex.rentdream.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;

import evtevex.rentdream.R;

public class NoticeDialog extends DialogFragment {
    /**
     * Handle returned by ButterKnife.bind in onCreateDialog; released in onDestroyView.
     */
    private Unbinder mButterknife;

    @BindView(R.id.dialog_notice_layout_text) public ConstraintLayout mLayoutText;
    @BindView(R.id.dialog_notice_text) public AppCompatTextView mText;
    @BindView(R.id.dialog_notice_text_sub) public AppCompatTextView mTextSub;
    @BindView(R.id.dialog_notice_left) public AppCompatTextView mButtonLeft;
    @BindView(R.id.dialog_notice_right) public AppCompatTextView mButtonRight;

    public interface OnResultListener {
        void onDialogResult(boolean isLeft);
    }

    /**
     * May be null, in which case a click only dismisses the dialog.
     */
    private OnResultListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_notice, null);
        mButterknife = ButterKnife.bind(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mButterknife != null) mButterknife.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }catch (IllegalStateException e) {
            Logger.d(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Arguments are required, since a null Bundle fails at the first getString. An empty main text
     * hides the text block, but a non-empty sub text shows it again, so sub text alone is still
     * displayed.
     */
    private void initData() {
        Bundle data = getArguments();
        String str = data.getString("dialog_text");
        if(TextUtils.isEmpty(str)) {
            mLayoutText.setVisibility(View.GONE);
        } else {
            mText.setText(str);
            mLayoutText.setVisibility(View.VISIBLE);
        }

        str = data.getString("dialog_text_sub");
        if(!TextUtils.isEmpty(str)) {
            mTextSub.setText(str);
            mLayoutText.setVisibility(View.VISIBLE);
        }

        String left = data.getString("dialog_button_left", "");
        String right = data.getString("dialog_button_right", "");

        // With no labels at all the right button gets a default label, so the dialog keeps at
        // least one button to close it; showDialogOneButton relies on this.
        if(TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) right = "확인";
        if(TextUtils.isEmpty(left)) mButtonLeft.setVisibility(View.GONE);
        else mButtonLeft.setText(left);

        if(TextUtils.isEmpty(right)) mButtonRight.setVisibility(View.GONE);
        else mButtonRight.setText(right);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.dialog_notice_left, R.id.dialog_notice_right})
    public void onClickButton(View view) {
        // Any view other than the left button counts as the right one.
        boolean isLeft = view.getId() == R.id.dialog_notice_left;

        if(mListener != null) mListener.onDialogResult(isLeft);

        dismiss();
    }
}
