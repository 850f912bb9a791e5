/*
 * Phone-and-password login screen. onActivityBound looks up the fields and wires the
 * reset-password, WeChat and Weibo buttons. onDataLoaded then prefills the phone and attaches the
 * text watchers and the submit listener, so it relies on the views found earlier. The submit
 * button is enabled only while both fields hold text. A valid submit starts a LoginSubmitTask kept
 * in loginTask, which cancelLoad stops.
 */
package com.rennerix.fragment.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;

public class LoginFragment extends SocialLoginFragment implements TextWatcher {

	/**
	 * A minimum and maximum of 11 make the phone exactly 11 characters, and both length errors
	 * share one message.
	 */
	@NotEmpty(messageId = 2131230820, order = 1)
	@MinLength(value = 11, messageId = 2131230821, order = 1)
	@MaxLength(value = 11, messageId = 2131230821, order = 1)
	EditText phoneInput;

	/**
	 * The password must be 6 to 16 characters; its rules carry order 2 against the phone's order
	 * 1.
	 */
	@NotEmpty(messageId = 2131230822, order = 2)
	@MinLength(value = 6, messageId = 2131230824, order = 2)
	@MaxLength(value = 16, messageId = 2131230824, order = 2)
	EditText passwordInput;

	Button submitButton;

	View progressView;

	AsyncTask loginTask;

	AnimationDrawable progressAnimation;

	TextView socialLoginButton = null;

	@Override
	public final int getLeftIconRes() {
		return super.getLeftIconRes();
	}

	@Override
	protected final void onDataLoaded() {
		// The phone is set before the watchers are attached, so the prefill does not run
		// afterTextChanged and the button stays disabled until a field is edited.
		phoneInput.setText(session.getMember().phoneNumber);
		phoneInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);

        this.submitButton.setOnClickListener(new LoginSubmitClickListener(this));
	}

	@Override
	protected final void cancelLoad() {
		// Stops a running login before the base cancel. The submit listener calls this first, so
		// only one login task runs at a time.
		if ((this.loginTask != null) && (this.loginTask.getStatus() == AsyncTask.Status.RUNNING))
			this.loginTask.cancel(true);
		super.cancelLoad();
	}

	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup container) {
		return inflater.inflate(2130968589, container, false);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields share this check. For example, an 11-digit phone with an empty password
		// leaves the button disabled, and one password character enables it. Length rules are left
		// to validateForm.
		if ((phoneInput.getText().length() > 0) && (passwordInput.getText().length() > 0)) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public final int getTitleRes() {
		return 2131230796;
	}

	@Override
	protected final void onActivityBound(Activity activity) {
		super.onActivityBound(activity);
		phoneInput = (EditText) activity.findViewById(R.id.input_phone);
		passwordInput = (EditText) activity.findViewById(R.id.input_password);
		progressView = activity.findViewById(R.id.progressBar1);
		submitButton = (Button) activity.findViewById(R.id.sign_up_btn);
		submitButton.setEnabled(false);
		activity.findViewById(R.id.phone_sign_up_back).setOnClickListener(new ForgotPasswordClickListener(this));
		View weChatButton = activity.findViewById(R.id.wechatLogin);
		weChatButton.setOnClickListener(new WeChatClickListener(this, weChatButton));
		View weiboButton = activity.findViewById(R.id.weibo_btn);
		weiboButton.setOnClickListener(new WeiboClickListener(this, weiboButton));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.ImageTitleNone;
	}

	@Override
	public boolean handleMessage(Message m) {
		// The base result is returned unchanged; the extra step only re-enables the social login
		// button.
		boolean b = super.handleMessage(m);
		if (m.what != 5) {
			socialLoginButton.setEnabled(true);
		}
		return b;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final boolean hidesTabbar() {
		return true;
	}
}
