package com.rennerix.validations.form.callback;

import java.util.List;

import com.rennerix.validations.form.FormValidator.ValidationFail;

/**
 * Receives the outcome of FormValidator.validate.
 */
public interface IValidationCallback {
  /**
   * @param result true when every field passed
   * @param failedValidations the failures, first failure first (empty when result is true)
   */
  void validationComplete(boolean result, List<ValidationFail> failedValidations);
}
