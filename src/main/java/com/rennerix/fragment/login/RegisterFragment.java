/*
 * Registration form that collects username, phone, password and gender, and on submit asks the
 * repository to send a sign-up code to the phone. The annotated fields are checked by validateForm
 * before the request. afterTextChanged re-checks all four fields on each edit, and the submit
 * button is enabled only while all four have text. On success the entered values are stored on the
 * session member and the account verification page opens; on failure the server message is shown
 * and the button is re-enabled. The WeChat and Weibo buttons call the base class's social login
 * methods.
 */
package com.rennerix.fragment.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.GenderDialogFragment;
import com.rennerix.fragment.common.GenderListener;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.fragment.PageIds;

/**
 * Acts as the TextWatcher for all four inputs, so one afterTextChanged covers each of them.
 */
public class RegisterFragment extends SocialLoginFragment implements TextWatcher {
    /**
     * The order value groups the rules per field: username is checked first, then phone, password
     * and gender. The username must be 2 to 30 characters.
     */
    @MinLength(order = 1, value = 2, messageId = R.string.usernameTooShort)
    @MaxLength(order = 1, value = 30, messageId = R.string.usernameTooLong)
    @NotEmpty(order = 1, messageId = R.string.usernameEmpty)
    EditText usernameEdit;

    /**
     * The phone must be exactly 11 characters, since the minimum and maximum are both 11.
     */
    @MinLength(order = 2, value = 11, messageId = R.string.phoneLengthInvalid)
    @MaxLength(order = 2, value = 11, messageId = R.string.phoneLengthInvalid)
    @NotEmpty(order = 2, messageId = R.string.phoneEmpty)
    EditText phoneEdit;

    /**
     * The password must be 6 to 16 characters.
     */
    @MinLength(order = 3, value = 6, messageId = R.string.passwordLengthInvalid)
    @MaxLength(order = 3, value = 16, messageId = R.string.passwordLengthInvalid)
    @NotEmpty(order = 3, messageId = R.string.passwordEmpty)
    EditText passwordEdit;
    /**
     * Only checked for being empty; its text is set through the gender dialog.
     */
    @NotEmpty(order = 4, messageId = R.string.genderEmpty)
    TextView genderText;

    Button submitButton;

    AsyncTask submitTask;

    /**
     * Loading indicator whose background is an AnimationDrawable, shown while the code request
     * runs.
     */
    View progressView;
    /**
     * Taken from progressView's background on the first submit and reused afterwards.
     */
    AnimationDrawable progressAnimation;

    /**
     * The page has no data to load or display.
     */
    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void cancelLoad() {
        if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
            submitTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    public boolean hidesTabbar() {
        return true;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.register_layout, container, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character counts here, including spaces. For example, with three fields filled and
        // gender empty, the button stays disabled.
        if (usernameEdit.getText().length() > 0
                && phoneEdit.getText().length() > 0
                && passwordEdit.getText().length() > 0
                && genderText.getText().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    public int getTitleRes() {
        return R.string.registerTitle;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        super.onActivityBound(activity);
        usernameEdit = (EditText)activity.findViewById(R.id.username);
        phoneEdit = (EditText)activity.findViewById(R.id.phone);
        passwordEdit = (EditText)activity.findViewById(R.id.password);
        // The gender value is shown in the view with id region.
        genderText = (TextView)activity.findViewById(R.id.region);

        usernameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        genderText.addTextChangedListener(this);

        progressView = activity.findViewById(R.id.submitLoading);
        submitButton = (Button)activity.findViewById(R.id.submit);
        // Disabled until afterTextChanged sees all four fields filled.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!validateForm()) {
                    return;
                }

                // Stops a request still running from an earlier tap before starting a new one.
                cancelLoad();

                submitTask = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        return repository.sendSignUpCode(phoneEdit.getText().toString());
                    }

                    // Hides the indicator when cancelled; AsyncTask then skips onPostExecute, so
                    // this is the only cleanup path for a cancelled task.
                    @Override
                    protected void onCancelled() {
                        progressAnimation.stop();
                        progressView.setAnimation(null);
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onPreExecute() {
                        listener.hideKeyboard();
                        submitButton.setEnabled(false);
                        progressView.setVisibility(View.VISIBLE);
                        if (progressAnimation == null) {
                            progressAnimation = (AnimationDrawable)progressView.getBackground();
                        }
                        progressAnimation.start();
                    }

                    @Override
                    protected void onPostExecute(Object result2) {
                        ApiResponse response = (ApiResponse)(result2);
                        // Ignores a result that arrives after cancellation.
                        if (!isCancelled()) {
                            progressAnimation.stop();
                            progressView.setAnimation(null);
                            progressView.setVisibility(View.GONE);
                            if (response.isSuccess()) {
                                // The form values are stored on the session member before the
                                // verify page opens.
                                MemberProfile member = session.getMember();
                                member.setNickName(usernameEdit.getText().toString());
                                member.phoneNumber = phoneEdit.getText().toString();
                                member.password = passwordEdit.getText().toString();
                                // genderText holds the gender chosen in the dialog below, and
                                // setSexByName receives that name.
                                member.setSexByName(genderText.getText().toString());
                                listener.showPage(PageIds.ACCOUNT_VERIFY_FRAGMENT);
                            } else {
                                listener.showTip(response.getErrorMessage());
                                submitButton.setEnabled(true);
                            }
                        }
                    }
                };
                submitTask.execute();
            }
        });
        genderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenderDialogFragment.showGenderDialog(getFragmentManager(), new GenderListener() {
                    @Override
                    public void onGenderSelected(String selectedGender) {
                        // Setting the text fires afterTextChanged, which can enable the submit
                        // button.
                        genderText.setText(selectedGender);
                    }
                });
            }
        });
        final View weChatView = activity.findViewById(R.id.wechatLogin);
        weChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = (TextView)weChatView;
                // block repeated taps for two seconds
                textView.setEnabled(false);
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setEnabled(true);
                    }
                }, 2000);

                // Called right away; only the button itself is blocked during the two seconds.
                startWeChatLogin();
            }
        });
        activity.findViewById(R.id.weiboLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeiboLogin();
            }
        });
    }
}
