/*
 * Receives the gender string chosen in GenderDialogFragment after it closes.
 */
package com.rennerix.fragment.common;

public interface GenderListener {

    void onGenderSelected(String gender);

}
