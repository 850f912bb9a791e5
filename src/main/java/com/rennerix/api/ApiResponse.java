/*
 * Holds one server reply. check stores the JSON and derives an ApiStatus from it. getData lazily
 * builds the result object from the class given at construction and lets it read the same JSON.
 * isSuccess and getErrorMessage combine the status with the result's own Describable success flag
 * when the result class is annotated ApiInfo. check or a setError method must run first, since
 * status starts null.
 */
package com.rennerix.api;

import org.json.JSONObject;

public final class ApiResponse<T extends ResponseCheck> implements ResponseCheck {
    private ApiStatus status;
    private JSONObject json;
    private T data;
    private Class dataClass;

    private ApiResponse() {
    }

    public ApiResponse(Class dataClass) {
        this.dataClass = dataClass;
    }

    public final ApiResponse setError(Exception exception) {
        ApiStatus.unknownError();
        this.status = ApiStatus.fromException(exception);
        return this;
    }

    public final ApiResponse setError(String message, int code) {
        ApiStatus.unknownError();
        this.status = ApiStatus.fromMessage(message, code);
        return this;
    }

    public final ApiStatus getStatus() {
        return status;
    }

    @Override
    public final boolean check(JSONObject json) {
        boolean flag;
        if (json == null) {
            flag = false;
        } else {
            this.json = json;
            if (json.has(ResponseKeys.codeKey)) {
                this.status = new ApiStatus();
                flag = this.status.check(json);
            } else {
                this.status = ApiStatus.unknownError();
                flag = true;
            }
        }
        return flag;
    }

    public final boolean isSuccess() {
        if (this.status.isSuccess()) {
            // Reading the flag through getData builds the result if needed; an ApiInfo class must
            // implement Describable or this cast fails.
            if (this.dataClass.isAnnotationPresent(ApiInfo.class) && !((Describable) getData()).isSuccess()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String getErrorMessage() {
        if (this.status.isSuccess()) {
            if (this.dataClass.isAnnotationPresent(ApiInfo.class)) {
                Describable result = (Describable) getData();
                if (!result.isSuccess()) {
                    return result.getMessage();
                }
            }
            return null;
        }
        return this.status.getSolution();
    }

    public final T getData() {
        if (this.status.isSuccess()) {
            // Built once and cached, so later calls return the same object.
            if (this.data == null) {
                try {
                    this.data = (T) this.dataClass.newInstance();
                    this.data.check(this.json);
                } catch (InstantiationException e) {
                } catch (IllegalAccessException e) {
                }
            }
            return this.data;
        }
        return null;
    }
}
