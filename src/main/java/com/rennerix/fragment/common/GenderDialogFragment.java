/*
 * Shows a two-button gender picker and reports the choice to a GenderListener as a fixed string
 * literal. showGenderDialog stores the listener in a field and shows the fragment under the tag
 * "dialog". onCreateDialog inflates the picker into a dialog with the same style as the other
 * dialogs here and wires the male and female buttons. Each button dismisses the dialog before
 * calling back.
 */
package com.rennerix.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.rennerix.R;

public final class GenderDialogFragment extends android.support.v4.app.DialogFragment {

    GenderListener listener;

    public static void showGenderDialog(android.support.v4.app.FragmentManager fm, GenderListener listener) {
        GenderDialogFragment fragment = new GenderDialogFragment();
        fragment.listener = listener;
        fragment.show(fm, "dialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);
        // Inflated with a null parent; the dialog takes it through setContentView at the end.
        View genderView = getActivity().getLayoutInflater().inflate(R.layout.dialog_gender_picker, null, false);
        View maleButton = genderView.findViewById(R.id.button_male);
        View femaleButton = genderView.findViewById(R.id.button_female);

        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GenderDialogFragment.this.dismiss();
                // With a null listener the click only runs dismiss(), in both handlers.
                if (listener != null) {
                    // The choice is delivered as literal text, not as an index or enum, and the
                    // female button passes the other literal.
                    listener.onGenderSelected("男");
                }
            }
        });
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GenderDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onGenderSelected("女");
                }
            }
        });

        dialog.setContentView(genderView);
        return dialog;
    }

}
