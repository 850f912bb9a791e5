/*
 * Receives the confirm or cancel result of MessageDialogFragment's button pair.
 */
package com.rennerix.fragment.common;

public interface DialogCallback {

    void onConfirm();

    void onCancel();

}
