package com.rennerix.data.model;

import java.util.List;

/**
 * setIds keeps the caller's list, so later changes to it appear in getIdsString.
 */
public final class TopicPost extends PostDraft
{
	private long topicId;
	private List<Long> ids;
	
	public void setIds(List<Long> ids)
	{
		this.ids = ids;
	}
	
	public void setTopicId(long topicId)
	{
		this.topicId = topicId;
	}
	
	public long getTopicId()
	{
		return topicId;
	}
	
	/**
	 * Ids are joined by commas, so [3, 8, 15] gives "3,8,15". Returns null when no list was set.
	 */
	public String getIdsString()
	{
		if (this.ids == null)
		return null;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ids.size(); i++)
		{	
			sb.append(ids.get(i));
			if (i != ids.size() - 1)
			{
				sb.append(",");
			}
		}
		
		String str = sb.toString();
		return str;
	}
}
