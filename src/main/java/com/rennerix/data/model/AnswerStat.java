package com.rennerix.data.model;

/**
 * Holds an id, an int type and a count, all 0 until set.
 */
public final class AnswerStat
{
	private long id;
	private int type;
	private int count;
	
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
	
	public void setCount(int count)
	{
		this.count = count;
	}
	
	public int getCount()
	{
		return count;
	}
}
