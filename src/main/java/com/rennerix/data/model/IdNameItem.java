/*
 * Mutable pair of a long id and a name, which are 0 and null until set.
 */
package com.rennerix.data.model;

public final class IdNameItem
{
	private long id;
	private String name;
	
	public long getId()
	{
		return id;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
}
