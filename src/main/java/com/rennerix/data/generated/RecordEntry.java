package com.rennerix.data.generated;

import java.util.Date;

/**
 * A plain holder with no JSON parsing. extra and timestamp have no setters, so only the
 * constructor assigns them, and the no-argument constructor leaves both null.
 */
public class RecordEntry {

	private Long recordId;

	private String label;

	private String detail;

	private String extra;

	private Date timestamp;

	public RecordEntry() {

	}

	public RecordEntry(Long recordId, String label, String detail,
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

	public final String getExtra() {
		return extra;
	}

	public final Date getTimestamp() {
		return timestamp;
	}

}
