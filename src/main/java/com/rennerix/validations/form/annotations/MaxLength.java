package com.rennerix.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated text field's text must be at most {@link #value()} characters long. Empty text is left
 * to {@link NotEmpty}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MaxLength {
  int value();

  /** String resource shown when the check fails. */
  int messageId() default 0;

  /** Fields are checked by ascending order; equal orders keep declaration order. */
  int order() default 1000;
}
