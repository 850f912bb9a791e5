/*
 * Holds a draft's question id, title, content and image URIs. The URI list is created on the first
 * addImage and dropped by clearImages, so getImageUris and getImageTypes return null while no
 * image has been added.
 */
package com.rennerix.data.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PostDraft
{
	private long questionId;
	private String title;
	private String content;
	
	private List<Uri> imageUris;
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getContent()
	{
		return content;
	}
	
	public void addImage(Uri imageUri)
	{
		if (imageUris == null)
		{
			imageUris = new ArrayList<Uri>();
		}
		
		imageUris.add(imageUri);
	}
	
	/**
	 * Returns the live list, so changes a caller makes to it show up in getImageTypes.
	 */
	public List<Uri> getImageUris()
	{
		return imageUris;
	}
	
	/**
	 * Resets the list to null, as on a new draft, so a submit can add its photos afresh.
	 */
	public void clearImages()
	{
		imageUris = null;
	}
	
	public long getQuestionId()
	{
		return questionId;
	}
	
	public void setQuestionId(long questionId)
	{
		this.questionId = questionId;
	}
	
	/**
	 * Adds one "jpg" per image, joined by commas, so three images give "jpg,jpg,jpg".
	 */
	public String getImageTypes()
	{
		if (this.imageUris == null)
		return null;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < imageUris.size(); i++)
		{	
			sb.append("jpg");
			if (i != imageUris.size() - 1)
			{
				sb.append(",");
			}
		}
		
		return sb.toString();
	}
}
