/*
 * Holds string keys whose values are their field names with a capital first letter; for example,
 * commentListPages holds "CommentListPages".
 */
package com.rennerix.data.pagekey;

public final class PageKeys
{
	/**
	 * The fields are public and not final, so any code can reassign a key, and later readers see
	 * the new value.
	 */
	public static String newsItemListPages = "NewsItemListPages";
	public static String commentListPages = "CommentListPages";
	
	public static String questionAnswerListPages = "QuestionAnswerListPages";
	
	public static String myFollowedTopicListPages = "MyFollowedTopicListPages";	// 我关注的话题
	public static String myFollowedQuestionListPages = "MyFollowedQuestionListPages";	// 关注的问题
	public static String myAnswerListPages = "MyAnswerListPages";	// 我回答的问题
	public static String myQuestionListPages = "MyQuestionListPages";	// 我提问的问题
	public static String myNewsListPages = "MyNewsListPages"; 	// 我的消息
	public static String myFollowsPages = "MyFollowsPages"; // 我关注的人
}
