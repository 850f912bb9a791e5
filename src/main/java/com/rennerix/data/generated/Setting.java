package com.rennerix.data.generated;

import java.util.Date;

/**
 * A plain holder with no JSON parsing. createTime has no setter, so only the constructor
 * assigns it, and the no-argument constructor leaves it null.
 */
public class Setting {

	private Long id;

	private String key;

	private String value;

	private String extra;

	private Date createTime;

	public Setting() {

	}

	public Setting(Long id, String key, String value,
			String extra, Date createTime) {
		this.id = id;
		this.key = key;
		this.value = value;
		this.extra = extra;
		this.createTime = createTime;
	}
	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getExtra() {
		return extra;
	}

	public final Date getCreateTime() {
		return createTime;
	}

}
