/*
 * Extends PostDraft with an answer id and a list of image ids to delete, which joinDeletedImageIds
 * turns into a comma-separated string.
 */
package com.rennerix.data.model;

import java.util.List;

/**
 * setDeletedImageIds keeps the caller's list, so later changes to it appear in joinDeletedImageIds.
 */
public final class TopicPost extends PostDraft
{
	private long answerId;
	private List<Long> deletedImageIds;
	
	public void setDeletedImageIds(List<Long> deletedImageIds)
	{
		this.deletedImageIds = deletedImageIds;
	}
	
	public void setAnswerId(long answerId)
	{
		this.answerId = answerId;
	}
	
	public long getAnswerId()
	{
		return answerId;
	}
	
	/**
	 * For example, [12, 7] gives "12,7"; the result is null before setDeletedImageIds, and an
	 * empty list gives an empty string.
	 */
	public String joinDeletedImageIds()
	{
		if (this.deletedImageIds == null)
		return null;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < deletedImageIds.size(); i++)
		{	
			sb.append(deletedImageIds.get(i));
			if (i != deletedImageIds.size() - 1)
			{
				sb.append(",");
			}
		}
		
		return sb.toString();
	}
}
