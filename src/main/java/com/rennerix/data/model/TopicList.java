/*
 * Builds one ProfileDetail per "topicList" element, pairing its Topic with that element's
 * "questionList" items. Parsing stops at the first topic or question whose check fails, keeping
 * the earlier topics and returning false. A missing "topicList" or "questionList" key throws and
 * also gives false. pageIndex is only stored and returned.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.generated.TopicListQuestionItem;
import com.rennerix.data.generated.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicList extends ArrayList<ProfileDetail> implements ResponseCheck
{
	private int pageIndex;
	
	public int getPageIndex()
	{
		return pageIndex;
	}
	
	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
	
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = true;
		try
		{	
			JSONArray jsonList = json.getJSONArray("topicList");
			for(int i=0;i<jsonList.length();i++)
			{
				JSONObject object = (JSONObject)jsonList.get(i);
				Topic topic = new Topic();
				valid = topic.check(object);
				
				if (valid)
				{
					ProfileDetail detail = new ProfileDetail();
					detail.setTopic(topic);
					List<TopicListQuestionItem> questions = new ArrayList<TopicListQuestionItem>();
					
					JSONArray questionJsonList = object.getJSONArray("questionList");
					for (int j = 0; j < questionJsonList.length(); j++)
					{
						JSONObject questionObject = (JSONObject)questionJsonList.get(j);
						TopicListQuestionItem question = new TopicListQuestionItem(); 
						valid = question.check(questionObject);
						if (!valid)
							break;
						
						// After its own check, each question's topic id is set to the enclosing
						// topic's id.
						question.setTopicId(topic.getTopicId());
						questions.add(question);
					}
					
					// Leaves the outer loop too, so a topic with a failing question is not added:
					// if topic 2's second question fails, only topic 1 remains.
					if (!valid)
						break;
					detail.setListItems(questions);
					
					add(detail);
				}
				else break;
			}
		}
		catch(JSONException e)
		{
			valid = false;
		}
		
		return valid;
	}
}
