package com.rennerix.fragment;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Class to cache a fragment against a registered ID.
 * This class associates and reuses a fragment by its marker constant.
 */
public final class FragmentFactory {

    /**
     * 本表用于id与注册过的页面的键值对。里面的页面是不存储的本页面的实列的。
     */
	private static Hashtable<Integer,FragmentRegistration> registrations = new Hashtable<Integer, FragmentRegistration>();
	/**
	 * Fragment instances kept for reuse. A new fragment is pushed here when isKept is true
	 * after creation.
	 */
	private static Stack keptPages = new Stack();
    
	/**
     * Retrieves a fragment by id. If goingBack is set and the id is registered with
     * needCache, a cached instance with that id is reused, otherwise a new one is created.
     *
     * @param pageId fragment ID
     * @param goingBack whether a cached instance may be reused
     * @return the fragment, or null if none is registered for the id
     */
    public static final LoadingFragment createFragment(int pageId, boolean goingBack) {
        LoadingFragment fragment = null;

        boolean reuse = false;
        // Reuse is tried only when goingBack is true and the id's registration has needCache
        // set.
        if(goingBack == true) { //从store里面取，还是new fragment
        	FragmentRegistration registration = registrations.get(pageId);;
        				
        	if (registration == null) {
        		new StringBuilder("did not get any fragment setting, table size is ").append(registrations.size());
        	} else {
        		reuse = registration.needCache;
        	}
        	
        	if (reuse) {
				// The search pops from the newest entry down. Fragments above the match are
				// discarded, and the match leaves the stack too, so a reused instance is handed
				// out once. With no match the whole stack is emptied.
				while (!keptPages.empty()) {
					fragment = (LoadingFragment) keptPages.pop();
					if (fragment.getPageId() == pageId) {
						new StringBuilder("get the  cache fragment ").append(fragment);
						break;
					}
					fragment = null;
				}
            }    
        }

        // Reached when reuse was not requested, not allowed, or found nothing. An unregistered id
        // returns null.
        if (fragment == null) {
        	FragmentRegistration registration = registrations.get(pageId);
        	if (registration == null) {
        		new StringBuilder("did not get any fragment setting, table size is ").append(registrations.size());
        	} else {
        		fragment = registration.newFragment(goingBack);
        		
        		//是否需要cache，不是从cache中取得fragment,就是new出来的
        		if(fragment.isKept() == true ) {
        			new StringBuilder("add the fragment into cache ").append(fragment);
        			keptPages.push(fragment);
        		}
        			
        		
               	// Every new fragment gets its page number, which the reuse loop matches on.
               	fragment.setPageId(pageId);
               	new StringBuilder("return the fragment ").append(fragment);
        	}
        	
        }
       
        return fragment;
    }
    
    

    /**
     * Utility to register all types of fragments
     */
    // 注册所有的Fragment
    public static void registerAll() {
    	// The first missing constructor ends registration at that point. The exception is
    	// swallowed, later ids stay unregistered, and createFragment returns null for them.
    	try {
    		register(PageIds.NEWS_FEED, com.rennerix.fragment.follow.NewsFeedFragment.class.getConstructor(), null, false);
    		register(PageIds.SEARCH, com.rennerix.fragment.follow.SearchFragment.class.getConstructor(), null, true); 
    		register(PageIds.ADD_ANSWER, com.rennerix.fragment.answer.AddAnswerFragment.class.getConstructor(),null, false);
    		// The Boolean argument picks the variant of a shared class. ProfileHomeFragment is
    		// registered with false and cached for MEMBER_PROFILE, and with true and not cached
    		// for MY_PROFILE.
    		register(PageIds.MEMBER_PROFILE, com.rennerix.fragment.profile.ProfileHomeFragment.class.getConstructor(Boolean.class), false, true);
    		register(PageIds.QUESTION_DETAIL, com.rennerix.fragment.question.QuestionDetailFragment.class.getConstructor(), null, false);
    		register(PageIds.COMMENT_LIST, com.rennerix.fragment.question.CommentListFragment.class.getConstructor(), null, false);
    		register(PageIds.ANSWER_DETAIL, com.rennerix.fragment.answer.AnswerDetailFragment.class.getConstructor(), null, false);
    		//查看原始view
    		register(PageIds.VIEW_PICKED_PHOTOS, com.rennerix.fragment.answer.ViewImageFragment.class.getConstructor(Boolean.class), true, false);
    		register(PageIds.VIEW_IMAGE, com.rennerix.fragment.answer.ViewImageFragment.class.getConstructor(Boolean.class), false, false);
    		register(PageIds.EDIT_ANSWER, com.rennerix.fragment.answer.EditAnswerFragment.class.getConstructor(), null, false);
    		//问题编辑
    		register(PageIds.EDIT_QUESTION, com.rennerix.fragment.question.QuestionUpdateFragment.class.getConstructor(),  null, false);
    		//我的问题
    		register(PageIds.TOPIC_LIST, com.rennerix.fragment.holder.TopicListFragment.class.getConstructor(),  null, false);
    		//存储该页面
    		register(PageIds.TOPIC_DETAIL, com.rennerix.fragment.holder.TopicDetailFragment.class.getConstructor(),  null, true);
    		//编辑问题class
    		register(PageIds.ASK_QUESTION, com.rennerix.fragment.question.AskQuestionFragment.class.getConstructor(), null, false);
    		//添加问题detail
    		register(PageIds.ADD_QUESTION_DESCRIPTION, com.rennerix.fragment.question.QuestionDescriptionFragment.class.getConstructor(Boolean.class), false, false);
    		//编辑问题detail
    		register(PageIds.EDIT_QUESTION_DESCRIPTION, com.rennerix.fragment.question.QuestionDescriptionFragment.class.getConstructor(Boolean.class), true, false);	    		
    		//问题 带州
    		register(PageIds.FOLLOW_FEED, com.rennerix.fragment.question2.FollowFeedFragment.class.getConstructor(), null, false);
    		//主人主页
    		register(PageIds.MY_PROFILE, com.rennerix.fragment.profile.ProfileHomeFragment.class.getConstructor(Boolean.class), true, false);
    		//设置
    		register(PageIds.SETTINGS, com.rennerix.fragment.settings.SettingsFragment.class.getConstructor(), null, false);
    		//档案
    		register(PageIds.EDIT_PROFILE, com.rennerix.fragment.profile.ProfileEditFragment.class.getConstructor(), null, false);
    		//我的回复主页
    		register(PageIds.PROFILE_QUESTIONS, com.rennerix.fragment.profile.MemberQuestionFragment.class.getConstructor(),  null, true);
    		//我的回复列表
    		register(PageIds.PROFILE_ANSWERS, com.rennerix.fragment.profile.AnswerListFragment.class.getConstructor(), null, true);
    		//我的关注
    		register(PageIds.PROFILE_FOLLOWED_QUESTIONS, com.rennerix.fragment.profile.FollowedQuestionFragment.class.getConstructor(), null, true);
    		//关注话题
    		register(PageIds.PROFILE_FOLLOWED_TOPICS, com.rennerix.fragment.profile.FollowedTopicFragment.class.getConstructor(), null, true);
    		//我的通知
    		register(PageIds.MY_NOTIFICATION, com.rennerix.fragment.profile.NotificationFragment.class.getConstructor(), null, true);
    		
    		//登录注册
    		register(PageIds.LOGIN, com.rennerix.fragment.login.LoginFragment.class.getConstructor(),  null, false);

    		//注册
    		register(PageIds.REGISTER_FRAGMENT, com.rennerix.fragment.login.RegisterFragment.class.getConstructor(),  null, false);
    		
    		//账号验证
    		register(PageIds.ACCOUNT_VERIFY_FRAGMENT, com.rennerix.fragment.login.AccountVerifyFragment.class.getConstructor(),  null, false);
    		//登录
    		register(PageIds.RESET_PASSWORD, com.rennerix.fragment.login.ResetPasswordFragment.class.getConstructor(),  null, false);
    		//登录验证
    		register(PageIds.RESET_VERIFY_FRAGMENT, com.rennerix.fragment.login.ResetVerifyFragment.class.getConstructor(), null, false);
    	}catch(NoSuchMethodException ex){
    	}
    }

    /**
     * Registers a fragment by id.
     *
     * @param pageId    id.
     * @param constructor construtor関数
     * @param arg         constructor argument, or null for the no-argument constructor
     * @param needCache   whether created instances are kept for reuse
     */
    private static void register(int pageId, Constructor constructor, Object arg, boolean needCache) {
    	new StringBuilder("register fragment with action ").append(pageId).append(" and needCache ").append(needCache);
    	// Registering an id again replaces the earlier entry. A Boolean false argument is still
    	// non-null, so it goes to the one-argument constructor.
    	registrations.put(pageId, new FragmentRegistration(constructor, arg, needCache));
    }
}
