/*
 * Shows a styled two-button dialog that passes one of two page ids to the caller's ViewCallback.
 * showChoice keeps the listener in a plain field rather than in the arguments bundle and shows the
 * fragment under the tag "dialog". onCreateDialog inflates the layout, wires both buttons and sets
 * it as the dialog's content.
 */
package com.rennerix.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.rennerix.R;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.ViewCallback;

public final class ChoiceDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * Assigned only by showChoice; both click handlers check it for null before use.
     */
    ViewCallback listener;

    public static void showChoice(android.support.v4.app.FragmentManager fm, ViewCallback listener) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.listener = listener;
        fragment.show(fm, "dialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);
        // Inflated with a null parent, so the view is attached only later, by setContentView.
        View chooseView = getActivity().getLayoutInflater().inflate(R.layout.dialog_choice, null, false);
        View confirmButton = chooseView.findViewById(R.id.button_confirm);
        View cancelButton = chooseView.findViewById(R.id.button_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // dismiss() runs before the callback in both handlers. With a null listener the click
                // does nothing else.
                ChoiceDialogFragment.this.dismiss();
                if (listener != null) {
                    // Confirm leads to the login page, and cancel leads to the register page
                    // rather than simply closing.
                    listener.showPage(PageIds.LOGIN);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChoiceDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.showPage(PageIds.REGISTER_FRAGMENT);
                }
            }
        });
        dialog.setContentView(chooseView);
        return dialog;
    }

}
