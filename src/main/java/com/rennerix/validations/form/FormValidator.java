package com.rennerix.validations.form;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.widget.TextView;

import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.validations.form.callback.IValidationCallback;

/**
 * Checks the text fields (TextView/EditText) of an object that carry NotEmpty, MinLength or MaxLength.
 * Fields are taken by ascending order attribute, then in declaration order (superclass fields first);
 * a field's annotations are checked in declaration order and its first failing one is reported.
 */
public final class FormValidator {

  /** One failed check: the view and the text of its messageId. */
  public static class ValidationFail {
    public final TextView view;
    public final Annotation annotation;
    public final String message;
    final int order;

    ValidationFail(TextView view, Annotation annotation, String message, int order) {
      this.view = view;
      this.annotation = annotation;
      this.message = message;
      this.order = order;
    }
  }

  private FormValidator() {
  }

  /**
   * Validates the annotated fields of target and reports to callback (when not null).
   * @return true when every field passed
   */
  public static boolean validate(Object target, IValidationCallback callback) {
    List<ValidationFail> fails = new ArrayList<ValidationFail>();
    List<Class<?>> classes = new ArrayList<Class<?>>();
    for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      classes.add(0, c);
    }
    for (Class<?> c : classes) {
      for (Field field : c.getDeclaredFields()) {
        ValidationFail fail = validateField(target, field);
        if (fail != null) {
          fails.add(fail);
        }
      }
    }
    // A stable sort keeps declaration order among equal orders.
    Collections.sort(fails, new Comparator<ValidationFail>() {
      @Override
      public int compare(ValidationFail a, ValidationFail b) {
        return a.order < b.order ? -1 : (a.order == b.order ? 0 : 1);
      }
    });
    boolean result = fails.isEmpty();
    if (callback != null) {
      callback.validationComplete(result, fails);
    }
    return result;
  }

  private static ValidationFail validateField(Object target, Field field) {
    Annotation[] annotations = field.getDeclaredAnnotations();
    TextView view = null;
    for (Annotation annotation : annotations) {
      int messageId;
      int order;
      boolean valid;
      if (annotation instanceof NotEmpty) {
        messageId = ((NotEmpty) annotation).messageId();
        order = ((NotEmpty) annotation).order();
      } else if (annotation instanceof MinLength) {
        messageId = ((MinLength) annotation).messageId();
        order = ((MinLength) annotation).order();
      } else if (annotation instanceof MaxLength) {
        messageId = ((MaxLength) annotation).messageId();
        order = ((MaxLength) annotation).order();
      } else {
        continue;
      }
      if (view == null) {
        view = getView(target, field);
        if (view == null) {
          // A view that is not there (yet) has nothing to check.
          return null;
        }
      }
      CharSequence text = view.getText();
      int length = text == null ? 0 : text.length();
      if (annotation instanceof NotEmpty) {
        valid = text != null && text.toString().trim().length() > 0;
      } else if (annotation instanceof MinLength) {
        valid = length == 0 || length >= ((MinLength) annotation).value();
      } else {
        valid = length == 0 || length <= ((MaxLength) annotation).value();
      }
      if (!valid) {
        String message = messageId != 0 ? view.getContext().getString(messageId) : null;
        return new ValidationFail(view, annotation, message, order);
      }
    }
    return null;
  }

  private static TextView getView(Object target, Field field) {
    try {
      field.setAccessible(true);
      Object value = field.get(target);
      if (value instanceof TextView) {
        return (TextView) value;
      }
      if (value != null) {
        throw new IllegalStateException("Field " + field.getName() + " is not a TextView");
      }
      return null;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
