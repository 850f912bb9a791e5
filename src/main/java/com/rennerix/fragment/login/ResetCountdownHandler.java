/*
 * Counts down the resend lock on ResetVerifyFragment. Each message 1 lowers the shared counter,
 * relabels the button and reposts itself after one second. At zero it re-enables resend with its
 * plain label.
 */
package com.rennerix.fragment.login;

import android.os.Handler;
import android.os.Message;

final class ResetCountdownHandler extends Handler
{
    ResetCountdownHandler(ResetVerifyFragment fragment)
    {
        owner = fragment;
    }

    private ResetVerifyFragment owner;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
            {
                // Decrementing first means a start of 60 shows 59 on the first tick and 0 on the
                // sixtieth.
                owner.countdownSeconds--;
                owner.resendButton.setText("重新获取验证码（" + owner.countdownSeconds + "秒）");
                if (owner.countdownSeconds > 0)
                {
                    Message message = owner.countdownHandler.obtainMessage(1);
                    owner.countdownHandler.sendMessageDelayed(message, 1000);
                }
                else
                {
                    owner.resendButton.setEnabled(true);
                    owner.resendButton.setText("重新获取验证码");
                }
                break;
            }
        }

        super.handleMessage(msg);
    }
}
