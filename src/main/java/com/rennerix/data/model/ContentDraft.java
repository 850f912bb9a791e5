package com.rennerix.data.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids and images lists are created on first add and stay null before that. tags is public, so
 * joinTags must run after edits to refresh joinedValues.
 */
public class ContentDraft
{
	private String title;
	private String subtitle;
	protected String joinedValues;
	
	protected List<Long> ids;
	private List<Uri> images; 
	
	// tag
	public ArrayList<String> tags = new ArrayList<>(3);
	
	public String getTitle()
	{
		return title;
	}
	
	public void addId(long id)
	{
		if (ids == null) {
			ids = new ArrayList<Long>();
		}
		
		ids.add(id);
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
	
	public String getSubtitle()
	{
		return subtitle;
	}
	
	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}
	
	public String getJoinedValues() {
		return joinedValues;
	}

	/**
	 * Ids are joined by commas, so [4, 9] gives "4,9". Returns null before any addId.
	 */
	public String getIdsString() {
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
	
	/**
	 * Writes one "jpg" per image and ignores the URIs. Returns null when there are no images.
	 */
	public String getImageNames()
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
		
		String str = sb.toString();
		return str;
	}
	
	/**
	 * Resets the list to null, so getImages and getImageNames return null as on a new draft.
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
	 * Joins with "||", so ["a","b"] gives "a||b". An empty tag list leaves joinedValues null
	 * rather than "".
	 */
	public void joinTags() {
		joinedValues = null;
		for (String tagText : tags) {
			if (this.joinedValues == null) {
				this.joinedValues = tagText;
			} else {
				this.joinedValues += "||" + tagText;
			}
		}
	}
}
