package com.rennerix.data.model;

/**
 * Holds a shared object's id, its type and the share platform, all 0 until set.
 */
public final class AnswerStat
{
	private long objectId;
	private int type;
	private int platform;
	
	public long getObjectId()
	{
		return objectId;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public void setObjectId(long objectId)
	{
		this.objectId = objectId;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setPlatform(int platform)
	{
		this.platform = platform;
	}
	
	public int getPlatform()
	{
		return platform;
	}
}
