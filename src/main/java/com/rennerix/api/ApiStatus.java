/*
 * Describes a reply's outcome as a code, a message, a solution text and possibly an exception.
 * These are filled either by one of three factories or by check from the JSON keys in
 * ResponseKeys. A code of 0 means success, so unknownError also counts as success, while
 * fromException, with code 1, does not.
 */
package com.rennerix.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStatus implements ResponseCheck {
    private int code;
    private String message;
    private Exception exception;
    private String solution;

    public static ApiStatus unknownError() {
        ApiStatus result = new ApiStatus();
        result.code = 0;
        result.message = "\u672b\u77e5\u9519\u8bef";
        result.solution = "\u672b\u77e5\u9519\u8bef";
        return result;
    }

    public static ApiStatus fromException(Exception exception) {
        ApiStatus result = new ApiStatus();
        result.code = 1;
        // The message joins the exception's text and its stack trace; the solution keeps only the
        // text.
        result.message = exception.getMessage() + "\n" + java.util.Arrays.toString(exception.getStackTrace());
        result.solution = exception.getMessage();
        result.exception = exception;
        return result;
    }

    public static ApiStatus fromMessage(String message, int code) {
        ApiStatus result = new ApiStatus();
        result.code = code;
        result.message = message;
        result.solution = message;
        result.exception = null;
        return result;
    }

    @Override
    public final boolean check(JSONObject json) {
        try {
            this.code = json.getInt(ResponseKeys.codeKey);
            this.message = json.getString(ResponseKeys.messageKey);
            this.solution = json.getString(ResponseKeys.solutionKey);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public final boolean isSuccess() {
        return this.code == 0;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSolution() {
        return this.solution;
    }

    public final Exception getException() {
        return this.exception;
    }
}
