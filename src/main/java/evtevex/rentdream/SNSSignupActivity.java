package evtevex.rentdream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evtevex.rentdream.api.MainModel;
import evtevex.rentdream.api.MainRouter;
import evtevex.rentdream.api.UserModel;
import evtevex.rentdream.utils.RTDataUtils;

/**
 * Joins an SNS account the service doesn't know yet. LoginActivity hands in the SNS id and join
 * type in the extra "MainModel"; KMCWebViewActivity adds the verified identity. On success the
 * answered MainModel, which holds member_idx, goes back under "MainModel".
 */
public class SNSSignupActivity extends AppCompatActivity {

    private final int REQUEST_AUTH = 1002;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.sns_signup_auth_button)
    AppCompatTextView mAuthButton;

    @BindView(R.id.sns_signup_name_text)
    AppCompatTextView mNameText;

    @BindView(R.id.sns_signup_phone_text)
    AppCompatTextView mPhoneText;

    @BindView(R.id.sns_signup_join_button)
    AppCompatTextView mJoinButton;

    private MainModel mMainModel;

    public static Intent getStartIntent(Context context, MainModel mainModel) {
        Intent intent = new Intent(context, SNSSignupActivity.class);
        intent.putExtra("MainModel", mainModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_signup);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");

        mMainModel = getIntent().getParcelableExtra("MainModel");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            UserModel userModel = data.getParcelableExtra("member_auth");
            mMainModel.setMember_name(userModel.getMember_name());
            mMainModel.setMember_phone(userModel.getMember_phone());
            mMainModel.setMember_gender(userModel.getMember_gender());
            mMainModel.setMember_birth(userModel.getMember_birth());

            mNameText.setText(userModel.getMember_name());
            mPhoneText.setText(userModel.getMember_phone());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.sns_signup_auth_button)
    public void clickAuth() {
        startActivityForResult(KMCWebViewActivity.getStartIntent(this), REQUEST_AUTH);
    }

    /**
     * Sends what the model holds, verified or not, and the service decides.
     */
    @OnClick(R.id.sns_signup_join_button)
    public void clickJoin() {
        MainRouter.api().sns_member_reg_in(RTDataUtils.getMap(mMainModel)).enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                if (RTDataUtils.isSuccessResponse(response)) {
                    Intent intent = new Intent();
                    intent.putExtra("MainModel", response.body());
                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    RTDataUtils.failDialog(RTDataUtils.getResponseMsg(response), getSupportFragmentManager(), SNSSignupActivity.this);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                Logger.d("fail", t.getMessage());
                Toast.makeText(SNSSignupActivity.this, getString(R.string.common_response_err), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
