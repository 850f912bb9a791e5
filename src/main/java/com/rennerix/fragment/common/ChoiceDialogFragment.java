package com.rennerix.fragment.common;

import android.app.Dialog;
import android.view.View;

import com.rennerix.R;
import com.rennerix.fragment.ViewCallback;

/**
 * Two-button dialog that forwards either choice to the ViewCallback as a page code.
 */
public final class ChoiceDialogFragment extends android.support.v4.app.c {

    ViewCallback listener;

    public static void showChoice(android.support.v4.app.h fm, ViewCallback listener) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.listener = listener;
        fragment.a(fm, "dialog");
    }

    @Override
    public final Dialog c() {
        Dialog dialog = new Dialog(h(), R.style.MessageDialog);
        View chooseView = h().getLayoutInflater().inflate(R.layout.dialog_choice, null, false);
        View confirmButton = chooseView.findViewById(R.id.button_confirm);
        View cancelButton = chooseView.findViewById(R.id.button_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // a() runs before the callback in both handlers. With a null listener the click
                // does nothing else.
                ChoiceDialogFragment.this.a();
                if (listener != null) {
                    // Confirm sends 10000 and cancel sends 10001, and the listener tells them
                    // apart only by this code.
                    listener.showPage(10000);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChoiceDialogFragment.this.a();
                if (listener != null) {
                    listener.showPage(10001);
                }
            }
        });
        dialog.setContentView(chooseView);
        return dialog;
    }

}
