/*
 * Holds the state the reset helpers share: code field, resend button, both tasks, countdown
 * handler and counter, and progress view. The constructor builds the verify listener and handler.
 * onActivityBound finds the views, locks resend and writes the hint. onDataLoaded then posts the
 * first tick and wires the listeners, relying on those views being found first.
 */
package com.rennerix.fragment.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;

/**
 * Password-reset screen: verifies the SMS code sent to the member's phone, then logs in. Resend
 * stays locked behind a 60-second countdown.
 */
public class ResetVerifyFragment extends LoadingFragment
{
    /**
     * Min and max of 6 together require exactly six characters; each rule has order 1 and its own
     * message.
     */
    @NotEmpty(order = 1, messageId = R.string.validate_send_code_required)
    @MinLength(order = 1, value = 6, messageId = R.string.validate_phone_code)
    @MaxLength(order = 1, value = 6, messageId = R.string.validate_phone_code)
    EditText codeInput;

    Button resendButton;
    AsyncTask sendTask;
    /**
     * Both tasks are kept so cancelLoad can stop whichever is running before another starts.
     */
    AsyncTask verifyTask;

    Handler countdownHandler;
    /**
     * Seconds left on the resend lock; set by ResetSendCodeTask and decremented by
     * ResetCountdownHandler on the main thread.
     */
    int countdownSeconds;

    View progressView;
    /**
     * Lazily cached by ResetSendCodeTask from the progress view's background.
     */
    AnimationDrawable progressAnimation;

    @Override
    public final int getRightTextRes()
    {
        return R.string.login_bottom_text;
    }

    @Override
    public final boolean hidesTabbar()
    {
        return true;
    }

    public ResetVerifyFragment()
    {
        super();
        this.clickListener = new ResetVerifyClickListener(this);
        // Countdown start value; must match the "60秒" label text set in onActivityBound and
        // ResetSendCodeTask.
        this.countdownSeconds = 60;
        this.countdownHandler = new ResetCountdownHandler(this);
    }

    @Override
    public final int getTitleRes()
    {
        return R.string.phone_verify_title;
    }
    @Override
    public final TitleBarStyle getTitleBarStyle()
    {
        return TitleBarStyle.ImageTitleText;
    }
    @Override
    public final View.OnClickListener getRightClickListener()
    {
        return clickListener;
    }
    private View.OnClickListener clickListener;

    @Override
    protected final void onActivityBound(Activity activity)
    {
        progressView = activity.findViewById(R.id.account_login_progress);

        resendButton = (Button) activity.findViewById(R.id.verify_resend);
        resendButton.setEnabled(false);
        // Resend starts locked; onDataLoaded posts the first tick.
        resendButton.setText("重新获取验证码（60秒）");

        SpannableString hintContent = new SpannableString(String.format("验证码短信已发送到 %s ，通过验证后您的新密码将自动生效", session.getMember().phoneNumber));
        // highlight the phone number
        int startPosition = 10;
        // The formatted prefix is ten characters, nine then a space, so the span runs from the
        // number's first character through index 20, eleven characters.
        int endPosition = 21;
        hintContent.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0x63, 0x84, 0xFF)), startPosition, endPosition, SpannableString.SPAN_POINT_MARK);
        TextView verifyTip = (TextView)activity.findViewById(R.id.verify_code_title);
        verifyTip.setText(hintContent);

        this.codeInput = (EditText)activity.findViewById(R.id.verify_code_input);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        // The layout differs from the registration screen, but onActivityBound looks up the same
        // view ids.
        return inflater.inflate(R.layout.phone_verify, container, false);
    }

    @Override
    protected final void cancelLoad()
    {
        // Stops the base loader's work, then each task still RUNNING; finished or pending tasks
        // are not touched.
        super.cancelLoad();

        if (sendTask != null && sendTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            sendTask.cancel(true);
        }

        if (verifyTask != null && verifyTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            verifyTask.cancel(true);
        }
    }

    @Override
    protected final void onDataLoaded()
    {
        Message message = this.countdownHandler.obtainMessage(1);
        // First tick one second after load; ResetCountdownHandler keeps reposting until the
        // counter reaches zero.
        this.countdownHandler.sendMessageDelayed(message, 1000);

        this.resendButton.setOnClickListener(new ResetResendClickListener(this));

        // Stays disabled until ResetInputWatcher sees text in the code field.
        this.setRightEnabled(false);

        this.codeInput.addTextChangedListener(new ResetInputWatcher(this));
    }
}
