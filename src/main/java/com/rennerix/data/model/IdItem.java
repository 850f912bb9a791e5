/*
 * Mutable holder for one long id, which is 0 until setId runs.
 */
package com.rennerix.data.model;

public final class IdItem
{
	private long id;
	
	public long getId()
	{
		return id;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
}
