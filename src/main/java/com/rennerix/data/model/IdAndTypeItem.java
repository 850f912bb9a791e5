package com.rennerix.data.model;

/**
 * Pairs a long id with an int type; both are 0 until set.
 */
public final class IdAndTypeItem
{
	private long id;
	private int type;
	
	public long getId()
	{
		return id;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public int getType()
	{
		return type;
	}
}
