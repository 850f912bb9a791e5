/*
 * Enables the fragment's right-hand title-bar action while the code field holds any text and
 * disables it when the field is emptied; only afterTextChanged acts.
 */
package com.rennerix.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountInputWatcher implements TextWatcher
{
    AccountInputWatcher(AccountVerifyFragment fragment)
    {
        owner = fragment;
    }

    private AccountVerifyFragment owner;

    public void onTextChanged(CharSequence s, int start, int before,
                              int count)
    {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Only length is checked here; the six-character rule is left to validateForm when the
        // action is tapped.
        owner.setRightEnabled(s.length() > 0);
    }
}
