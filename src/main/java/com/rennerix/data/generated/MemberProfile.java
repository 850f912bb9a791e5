/*
 * Holds a member's profile. check fills it from a server JSON reply key by key, and the setters
 * and increase/decrease methods adjust it locally. save writes it to the local cache through
 * GreenDaoDataStore. The counters are boxed and may be null until set: each increase method treats
 * null as 0, and each decrease method stops at 0. markActive and getMinutesSinceActive share
 * lastActiveTime, which has no getter and no constructor parameter.
 */
package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.MainApplication;
import com.rennerix.api.ResponseCheck;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.pagekey.Gender;

public class MemberProfile implements ResponseCheck
{
	/**
	 * Public fields with no constructor parameter, getter or setter here; callers read and write
	 * them directly.
	 */
	public String phoneNumber;
	public String password;

	private Long memberId;
	private String nickName;
	private String memberIntroduction;
	private String avatarUrl; // 头像地址

	private Short sex; // 1为男；0为女
	private Integer supportNum;
	private Integer askNum; // 提问数
	private Integer answerNum; // 回答数
	private Integer followQuestionNum;
	private Integer followTopicNum;

	private String sessionId;
	/**
	 * Only the full constructor sets this; no setter exists.
	 */
	private Integer hasMyNews;

	private Integer newFlag;
	private Integer pushStatus;

	/**
	 * Milliseconds since the epoch, 0 until markActive; no constructor takes it, so a profile
	 * rebuilt with the full constructor starts at 0.
	 */
	private long lastActiveTime;

	/**
	 * Leaves every boxed field null until check or a setter fills it, so the getters return null
	 * until then.
	 */
	public MemberProfile()
	{
	}

	/**
	 * Every field but phoneNumber, password and lastActiveTime is taken as given, nulls included.
	 */
	public MemberProfile(Long memberId, String nickName, String memberIntroduction,
			String avatarUrl, Short sex, Integer supportNum, Integer askNum,
			Integer answerNum, Integer followQuestionNum,
			Integer followTopicNum, String sessionId, Integer hasMyNews,
			Integer newFlag, Integer pushStatus)
	{
		this.memberId = memberId;
		this.nickName = nickName;
		this.memberIntroduction = memberIntroduction;
		this.avatarUrl = avatarUrl;
		this.sex = sex;
		this.supportNum = supportNum;
		this.askNum = askNum;
		this.answerNum = answerNum;
		this.followQuestionNum = followQuestionNum;
		this.followTopicNum = followTopicNum;
		this.sessionId = sessionId;
		this.hasMyNews = hasMyNews;
		this.newFlag = newFlag;
		this.pushStatus = pushStatus;
	}

	public final Long getMemberId()
	{
		return memberId;
	}

	public final void setMemberId(Long memberId)
	{
		this.memberId = memberId;
	}

	/**
	 * Every key is optional and a missing one leaves its field unchanged. sessionId, hasMyNews, phoneNumber
	 * and password are never read here. A wrong-typed key returns false, and fields set before it keep
	 * their new values.
	 */
	@Override
	public final boolean check(JSONObject jsonobject)
	{
		boolean flag = true;
		try
		{
			// Each read is guarded by has(), so absent keys are skipped; a key whose value cannot
			// be read as the type asked for throws and ends the parse.
			if (jsonobject.has("memberId"))
				memberId = Long.valueOf(jsonobject.getLong("memberId"));
			if (jsonobject.has("nickName"))
				nickName = jsonobject.getString("nickName");
			if (jsonobject.has("memberIntroduction"))
				memberIntroduction = jsonobject
						.getString("memberIntroduction");
			if (jsonobject.has("avatarUrl"))
				avatarUrl = jsonobject.getString("avatarUrl");

			// The int is narrowed to short, so only its low 16 bits are kept; 1 and 0 come through
			// unchanged.
			if (jsonobject.has("sex"))
				sex = Short.valueOf((short) jsonobject.getInt("sex"));
			if (jsonobject.has("supportNum"))
				supportNum = Integer.valueOf(jsonobject.getInt("supportNum"));
			if (jsonobject.has("askNum"))
				askNum = Integer.valueOf(jsonobject.getInt("askNum"));
			if (jsonobject.has("answerNum"))
				answerNum = Integer.valueOf(jsonobject.getInt("answerNum"));
			if (jsonobject.has("followQuestionNum"))
				followQuestionNum = Integer.valueOf(jsonobject
						.getInt("followQuestionNum"));
			if (jsonobject.has("followTopicNum"))
				followTopicNum = Integer.valueOf(jsonobject
						.getInt("followTopicNum"));
			if (jsonobject.has("newFlag"))
				newFlag = Integer.valueOf(jsonobject.getInt("newFlag"));
			if (jsonobject.has("pushStatus"))
				pushStatus = Integer.valueOf(jsonobject.getInt("pushStatus"));
		}
		catch (JSONException e)
		{
			// Keys after the one that failed are not read.
			flag = false;
		}
		return flag;
	}

	public final String getNickName()
	{
		return nickName;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final void setAskNum(Integer askNum)
	{
		this.askNum = askNum;
	}

	public final void setMemberIntroduction(String memberIntroduction)
	{
		this.memberIntroduction = memberIntroduction;
	}

	public final String getMemberIntroduction()
	{
		return this.memberIntroduction;
	}


	public final void setAnswerNum(Integer answerNum)
	{
		this.answerNum = answerNum;
	}

	public final void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public final String getAvatarUrl()
	{
		return avatarUrl;
	}
	


	public final void setFollowQuestionNum(Integer followQuestionNum)
	{
		this.followQuestionNum = followQuestionNum;
	}


	public final void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public final Short getSex()
	{
		return sex;
	}

	public final void setFollowTopicNum(Integer followTopicNum)
	{
		this.followTopicNum = followTopicNum;
	}

	/**
	 * Only the exact string "男" gives 1; null, "女" or any other text gives 0, which getGenderType
	 * reports as female.
	 */
	public final void setSexByName(String sexName)
	{
		if ("男".equals(sexName))
			sex = (short) 1;
		else
		{
			sex = (short) 0;
		}
	}

	public final Integer getSupportNum()
	{
		return supportNum;
	}


	public final void setSupportNum(Integer supportNum)
	{
		this.supportNum = supportNum;
	}

	public final void setNewFlag(Integer newFlag)
	{
		this.newFlag = newFlag;
	}

	public final void setSex(Short sex)
	{
		this.sex = sex;
	}

	public final void setPushStatus(Integer pushStatus)
	{
		this.pushStatus = pushStatus;
	}

	public final Integer getAskNum()
	{
		return askNum;
	}

	public final Integer getAnswerNum()
	{
		return answerNum;
	}

	public final Integer getFollowQuestionNum()
	{
		return followQuestionNum;
	}

	public final Integer getFollowTopicNum()
	{
		return followTopicNum;
	}

	public final String getSessionId()
	{
		return sessionId;
	}

	public final Integer getHasMyNews()
	{
		return hasMyNews;
	}

	public final Integer getNewFlag()
	{
		return newFlag;
	}

	public final Integer getPushStatus()
	{
		return pushStatus;
	}
	
	public final int getGenderType() {
		// Null counts as female and any nonzero value as male: sex 2 gives Gender.MALE.
		return sex != null && sex != 0 ? Gender.MALE : Gender.FEMALE;
	}
	
	public final void increaseAskNum() {
		// A null count starts at 1, as if it had been 0; otherwise the Integer is unboxed,
		// incremented and reboxed.
		if (askNum == null)
		{
			askNum = 1;
		}
		else
		{
			askNum++;
		}
	}
	
	public final void increaseAnswerNum() {
		if (answerNum == null)
		{
			answerNum = 1;
		}
		else
		{
			answerNum++;
		}
	}
	
	public final void decreaseAnswerNum() {

		// Stops at 0: 3 becomes 2, while 1, 0, a negative value or null all become 0.
		if (answerNum != null && answerNum > 1)
		{
			answerNum--;
		}
		else
		{
			answerNum = 0;
		}
	}
	
	public final void increaseFollowQuestionNum() {
		if (followQuestionNum == null)
		{
			followQuestionNum = 1;
		}
		else
		{
			followQuestionNum++;
		}
	}
	
	public final void decreaseFollowQuestionNum() {

		// Same floor as decreaseAnswerNum: 1 or null becomes 0.
		if (followQuestionNum != null && followQuestionNum > 1)
		{
			followQuestionNum--;
		}
		else
		{
			followQuestionNum = 0;
		}
	}
	
	public final void increaseFollowTopicNum() {
		if (followTopicNum == null)
		{
			followTopicNum = 1;
		}
		else
		{
			followTopicNum++;
		}
	}
		
	public final void decreaseFollowTopicNum() {

		// Same floor as decreaseAnswerNum: 1 or null becomes 0.
		if (followTopicNum != null && followTopicNum > 1)
		{
			followTopicNum--;
		}
		else
		{
			followTopicNum = 0;
		}
	}

	public final int getMinutesSinceActive()
	{
		// Integer division truncates: 119999 ms since markActive gives 1. With lastActiveTime
		// still 0, the result counts minutes since the epoch, a large number, not 0.
		return (int)((System.currentTimeMillis() - lastActiveTime) / 60000);
	}
	
	public final void markActive() {
		lastActiveTime = System.currentTimeMillis();
	}
	
	/**
	 * Counters go to 0 rather than null, and pushStatus goes to 1, so the getters and increase
	 * methods see numbers after a reset. sessionId, hasMyNews, phoneNumber and password are left as they were.
	 */
	public final void reset() {
		memberId = null;
		nickName = null;
		memberIntroduction = null;
		avatarUrl = null; // 头像地址
		sex = null; // 1为男；0为女
		supportNum = 0;
		askNum = 0; // 提问数
		answerNum = 0; // 回答数
		followQuestionNum = 0;
		followTopicNum = 0;
		newFlag = 0;
		pushStatus = 1;
		lastActiveTime = 0;
	}

	/**
	 * Stores this member, with its session id, in the local cache (table USER).
	 */
	public final void save() {
		// Each call builds a new GreenDaoDataStore on the application instance, so save needs no
		// Context from its caller.
		new GreenDaoDataStore(MainApplication.getInstance()).saveMember(this);
	}
}
