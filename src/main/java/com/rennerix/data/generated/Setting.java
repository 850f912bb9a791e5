package com.rennerix.data.generated;

import java.util.Date;

/**
 * A plain holder with no JSON parsing. timestamp has no setter, so only the constructor
 * assigns it, and the no-argument constructor leaves it null.
 */
public class Setting {

	private Long recordId;

	private String label;

	private String detail;

	private String extra;

	private Date timestamp;

	public Setting() {

	}

	public Setting(Long recordId, String label, String detail,
			String extra, Date timestamp) {
		this.recordId = recordId;
		this.label = label;
		this.detail = detail;
		this.extra = extra;
		this.timestamp = timestamp;
	}
	public final Long getRecordId() {
		return recordId;
	}

	public final void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getExtra() {
		return extra;
	}

	public final Date getTimestamp() {
		return timestamp;
	}

}
