package com.rennerix.data.model;

/**
 * Pairs a long id with an int page; both are 0 until set.
 */
public final class IdAndTypeItem
{
	private long id;
	private int page;
	
	public long getId()
	{
		return id;
	}
	
	public void setPage(int page)
	{
		this.page = page;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public int getPage()
	{
		return page;
	}
}
