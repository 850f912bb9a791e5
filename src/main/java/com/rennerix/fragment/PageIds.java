package com.rennerix.fragment;

/**
 * Action ids of the fragments registered in FragmentFactory.
 */
public interface PageIds {

    // 话题关注
    int NEWS_FEED = 10;
    // 搜索
    int SEARCH = 1001;
    // 发表回复
    int ADD_ANSWER = 1002;
    // 主人页
    int MEMBER_PROFILE = 1003;
    // 问题 
    int QUESTION_DETAIL =1004;
    // 评论列表
    int COMMENT_LIST = 1006;
    //answer详情
    int ANSWER_DETAIL = 1005;
    // 查看原图
    int VIEW_PICKED_PHOTOS = 1007;
    // 查看图像
    int VIEW_IMAGE = 1008;
    // 编辑answer
    int EDIT_ANSWER = 1009;
    // 编辑问题
    int EDIT_QUESTION = 1010;
    // 我的问题
    int TOPIC_LIST = 20;
    // 问题话题详细
    int TOPIC_DETAIL = 2001;
    //我的问题->编辑
    int ASK_QUESTION = 3000;
    //我的问题->编辑问题具体  
    int ADD_QUESTION_DESCRIPTION  = 3001;
    /**
     * Shares QuestionDescriptionFragment with ADD_QUESTION_DESCRIPTION; only the constructor
     * argument differs.
     */
    int EDIT_QUESTION_DESCRIPTION  = 3002;
    // 问题带州
    int FOLLOW_FEED = 40;
    
    
    // 我的信息主页
    int MY_PROFILE = 50;
    // 设置
    int SETTINGS = 5001;
    // 我的档案
    int EDIT_PROFILE = 5002;
    // 我的回复
    int PROFILE_QUESTIONS = 5003;
    // 我的回复列表
    int PROFILE_ANSWERS = 5004;
    // 我的关注
    int  PROFILE_FOLLOWED_QUESTIONS = 5005;
    //关注话题
    int PROFILE_FOLLOWED_TOPICS = 5006;
    //我的消息
    int MY_NOTIFICATION = 5007;
    
    //登录注册
    int LOGIN = 10000;
    /**
     * These ids key the fragment table and are matched against cached fragments, so each must be
     * unique. A repeated value replaces the earlier registration.
     */
    int REGISTER_FRAGMENT = 10001;
    int RESET_PASSWORD = 10002;
    int ACCOUNT_VERIFY_FRAGMENT = 10004;
    int RESET_VERIFY_FRAGMENT = 10003;
}
