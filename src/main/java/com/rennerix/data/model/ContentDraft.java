package com.rennerix.data.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids and images lists are created on first add and stay null before that. tags is public, so
 * joinTags must run after edits to refresh newTopicNames.
 */
public class ContentDraft
{
	private String title;
	private String description;
	protected String newTopicNames;
	
	protected List<Long> topicIds;
	private List<Uri> images; 
	
	// tag
	public ArrayList<String> tags = new ArrayList<>(3);
	
	public String getTitle()
	{
		return title;
	}
	
	public void addTopicId(long topicId)
	{
		if (topicIds == null) {
			topicIds = new ArrayList<Long>();
		}
		
		topicIds.add(topicId);
	}
	
	public void addImage(Uri imageUri)
	{
		if (images == null) {
			images = new ArrayList<Uri>();
		}
		
		images.add(imageUri);
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getNewTopicNames() {
		return newTopicNames;
	}

	/**
	 * Ids are joined by commas, so [4, 9] gives "4,9". Returns null before any addTopicId.
	 */
	public String joinTopicIds() {
		if (this.topicIds == null)
			return null;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < topicIds.size(); i++)
		{	
			sb.append(topicIds.get(i));
			if (i != topicIds.size() - 1)
			{
				sb.append(",");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Writes one "jpg" per image and ignores the URIs. Returns null when there are no images.
	 */
	public String getImageTypes()
	{
		if (this.images == null)
			return null;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < images.size(); i++)
		{	
			sb.append("jpg");
			if (i != images.size() - 1)
			{
				sb.append(",");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Resets the list to null, so getImages and getImageTypes return null as on a new draft.
	 */
	public void clearImages()
	{
		if (this.images != null)
		{
			this.images.clear();
			this.images = null;
		}
	}
	
	public List<Uri> getImages()
	{
		return images;
	}

	/**
	 * Joins with "||", so ["a","b"] gives "a||b". An empty tag list leaves newTopicNames null
	 * rather than "".
	 */
	public void joinTags() {
		newTopicNames = null;
		for (String tagText : tags) {
			if (this.newTopicNames == null) {
				this.newTopicNames = tagText;
			} else {
				this.newTopicNames += "||" + tagText;
			}
		}
	}
}
