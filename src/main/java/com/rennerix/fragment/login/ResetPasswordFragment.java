/*
 * Collects a phone number and a new password for a password reset, and enables submit only while
 * both fields hold non-blank text. onActivityBound looks up the views and disables submit.
 * onDataLoaded then fills in the member's phone, attaches the watchers and installs
 * ResetRequestClickListener. That listener validates the annotated fields and starts a
 * ResetRequestTask, which it stores in resetTask. cancelLoad stops that task only while it is
 * running, then defers to the parent class.
 */
package com.rennerix.fragment.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rennerix.R;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.fragment.LoadingFragment;

public class ResetPasswordFragment extends LoadingFragment implements TextWatcher {

	/**
	 * Min and max length are both 11, so only an 11-character phone passes these checks.
	 */
	@NotEmpty(messageId = 2131230820, order = 1)
	@MinLength(value = 11, messageId = 2131230821, order = 1)
	@MaxLength(value = 11, messageId = 2131230821, order = 1)
	EditText phoneInput;

	/**
	 * The password must be 6 to 16 characters long.
	 */
	@NotEmpty(messageId = 2131230822, order = 2)
	@MinLength(value = 6, messageId = 2131230824, order = 2)
	@MaxLength(value = 16, messageId = 2131230824, order = 2)
	EditText passwordInput;

	Button submitButton;

	View progressView;

	AsyncTask resetTask;
	
	AnimationDrawable progressAnimation;

	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup container) {
		return inflater.inflate(2130968591, container, false);
	}

	@Override
	protected final void onDataLoaded() {
		// The phone is filled in before the watchers are attached, so this does not enable submit;
		// the button stays disabled until the user edits a field.
		phoneInput.setText(session.getMember().phoneNumber);
		phoneInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);

        this.submitButton.setOnClickListener(new ResetRequestClickListener(this));
	}

	@Override
	protected final void cancelLoad() {
		// PENDING or FINISHED tasks are left alone.
		if ((this.resetTask != null) && (this.resetTask.getStatus() == AsyncTask.Status.RUNNING)) {
            this.resetTask.cancel(true);
        }
		super.cancelLoad();
	}

	@Override
	public final boolean hidesTabbar() {
		return true;
	}

	@Override
	public final int getTitleRes() {
		return 2131230797;
	}

	@Override
	protected final void onActivityBound(Activity activity) {
		phoneInput = (EditText) activity.findViewById(R.id.input_phone);
		passwordInput = (EditText) activity.findViewById(R.id.input_password);
		progressView = activity.findViewById(R.id.progressBar1);
		submitButton = (Button) activity.findViewById(R.id.submit);
		submitButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed lengths are used, so input of only spaces still counts as empty: "  " in either
		// field keeps submit disabled.
		if ((TextUtils.getTrimmedLength(phoneInput.getText()) > 0) && (TextUtils.getTrimmedLength(passwordInput.getText()) > 0)) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public final TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.ImageTitleNone;
	}
}
