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

	private Long cacheTime;

	private Integer localFlag;

	public ImageInfo() {
	}

	public ImageInfo(Long imageId, String imageUrl, Long cacheTime, Integer localFlag) {
		this.imageId = imageId;
		this.imageUrl = imageUrl;
		this.cacheTime = cacheTime;
		this.localFlag = localFlag;
	}

	public final Long getImageId() {
		return imageId;
	}

	public final void setLocalFlag(Integer localFlag) {
		this.localFlag = localFlag;
	}

	public final void setImageId(Long imageId) {
		this.imageId = imageId;
	}

	/**
	 * imageId is required, so without it the method returns false and nothing changes. imageUrl is
	 * optional and keeps its previous value when absent. cacheTime and localFlag are never read
	 * from JSON.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {

			imageId = (result.getLong("imageId"));
			if (result.has("imageUrl")) {
				imageUrl = (result.getString("imageUrl"));
			}

		} catch (JSONException e) {

			flag = false;
		}
		return flag;
	}
	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setCacheTime(Long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public final Long getCacheTime() {
		return cacheTime;
	}

	public final Integer getLocalFlag() {
		return localFlag;
	}

}
