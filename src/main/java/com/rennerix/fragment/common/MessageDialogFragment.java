/*
 * Shows a message in a styled dialog with either a single close button or a confirm/cancel pair,
 * depending on whether a DialogCallback was given. showMessage puts the text in the arguments
 * bundle under "message", keeps the callback in a field and shows the fragment under the tag
 * "dialog". onCreateDialog reads both back, fills the text view and wires whichever button set
 * applies. Every button dismisses the dialog before any callback runs.
 */
package com.rennerix.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennerix.R;

public final class MessageDialogFragment extends android.support.v4.app.DialogFragment {

    DialogCallback listener;

    public static void showMessage(android.support.v4.app.FragmentManager fm, String message, DialogCallback listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        // The message goes through the arguments bundle, while the listener lives only in the
        // field set two lines below.
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.listener = listener;
        fragment.show(fm, "dialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);
        View messageView = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null, false);
        String message = getArguments().getString("message");
        // A null or empty message leaves the text view with whatever the layout already holds.
        if (message != null && message.length() > 0) {
            ((TextView) messageView.findViewById(R.id.text_message)).setText(message);
        }
        // With no listener, the two-button choice row is hidden in favour of a lone confirm button
        // that only calls dismiss().
        if (listener == null) {
            messageView.findViewById(R.id.layout_choice).setVisibility(View.GONE);
            View confirmButton = messageView.findViewById(R.id.button_confirm2);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MessageDialogFragment.this.dismiss();
                }
            });
        }
        else {
            // Reached only when the listener was non-null while the dialog was built. The handlers
            // check it again because they read the field at click time.
            View confirmButton = messageView.findViewById(R.id.button_confirm);
            View cancelButton = messageView.findViewById(R.id.button_cancel);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MessageDialogFragment.this.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MessageDialogFragment.this.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        dialog.setContentView(messageView);
        return dialog;
    }

}
