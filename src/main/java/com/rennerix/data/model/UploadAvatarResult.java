/*
 * Adds no members of its own; it reuses UploadTokenResult and declares ResponseCheck.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

public class UploadAvatarResult extends UploadTokenResult implements ResponseCheck{
}
