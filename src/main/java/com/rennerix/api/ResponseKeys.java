/*
 * Holds the JSON key names ApiResponse and ApiStatus read for a reply's status.
 */
package com.rennerix.api;

public final class ResponseKeys {
    public static String codeKey = "code";
    public static String messageKey = "message";
    public static String solutionKey = "solution";
}
