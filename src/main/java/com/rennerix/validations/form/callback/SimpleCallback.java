/*
 * Turns a failed validation into one message: only the first failure in the list is shown, through
 * the subclass's showValidationMessage, after its view gets the focus if the constructor asked for
 * that.
 */
package com.rennerix.validations.form.callback;

import java.util.List;

import com.rennerix.validations.form.FormValidator.ValidationFail;

/**
 * Shows the first failure's message, and optionally moves the focus to its view.
 */
public abstract class SimpleCallback implements IValidationCallback {
  private final boolean focusFirstFail;

  public SimpleCallback(boolean focusFirstFail) {
    this.focusFirstFail = focusFirstFail;
  }

  @Override
  public void validationComplete(boolean result, List<ValidationFail> failedValidations) {
    // A pass, or a failure with no entries, shows nothing.
    if (result || failedValidations.isEmpty()) {
      return;
    }
    ValidationFail firstFail = failedValidations.get(0);
    if (focusFirstFail && firstFail.view != null) {
      firstFail.view.requestFocus();
    }
    showValidationMessage(firstFail);
  }

  protected abstract void showValidationMessage(ValidationFail firstFail);
}
