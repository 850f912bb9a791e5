package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only imageId and imageUrl come from JSON. answerId and sequence must be set by the caller
 * through their setters.
 */
public class AnswerImage implements com.rennerix.api.ResponseCheck {
    private Long answerId;
    private Long imageId;
    private String imageUrl;
    private Integer sequence;

    public AnswerImage() {
    }

    /**
     * The parameter order is imageId, imageUrl, answerId, sequence, which differs from the field
     * order.
     */
    public AnswerImage(Long imageId, String imageUrl, Long answerId, Integer sequence) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.answerId = answerId;
        this.sequence = sequence;
    }

    public final Long getImageId() {
        return imageId;
    }

    public final void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public final void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    @Override
    public final boolean check(JSONObject data) {
        // Both keys are required, and a missing or unreadable one returns false. If imageUrl
        // fails, imageId has already been overwritten.
        try {
            this.imageId = Long.valueOf(data.getLong("imageId"));
            this.imageUrl = data.getString("imageUrl");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setAnswerId(Long answerId) {
        this.answerId = answerId;
    }

    public final Long getAnswerId() {
        return answerId;
    }

    public final Integer getSequence() {
        return sequence;
    }
}
