package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

/**
 * information about image
 *
 */
public class ImageInfo implements ResponseCheck {

	private Long imageId;

	private String imageUrl;

	private Long questionId;

	private Integer sequence;

	public ImageInfo() {
	}

	public ImageInfo(Long imageId, String imageUrl, Long questionId, Integer sequence) {
		this.imageId = imageId;
		this.imageUrl = imageUrl;
		this.questionId = questionId;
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

	/**
	 * imageId is required, so without it the method returns false and nothing changes. imageUrl is
	 * optional and keeps its previous value when absent. questionId and sequence are never read
	 * from JSON.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {

			imageId = result.getLong("imageId");
			if (result.has("imageUrl")) {
				imageUrl = result.getString("imageUrl");
			}

		} catch (JSONException e) {

			flag = false;
		}
		return flag;
	}
	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final Integer getSequence() {
		return sequence;
	}

}
