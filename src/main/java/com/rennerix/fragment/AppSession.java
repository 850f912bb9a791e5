/*
 * Keeps one app-wide session object, created lazily by getInstance, that screens share: drafts and
 * selected items, list models, screen metrics, a token, and four stacks of member, question,
 * answer and topic ids. The constructor builds the data repository around a member API that gets
 * this object as its ErrorListener. onError forwards only connection and unknown-host errors to
 * the handler, as message 1. Each stack is guarded by synchronized push, peek and pop methods:
 * pushes reject null, and peek and pop return null on an empty stack.
 */
package com.rennerix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennerix.MainApplication;
import com.rennerix.api.ErrorListener;
import com.rennerix.api.MemberApiImpl;
import com.rennerix.api.ServerAddress;
import com.rennerix.api.Store;
import com.rennerix.api.WeixinAuthClient;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyFollowList;
import com.rennerix.data.comment.MyFollowQuestionList;
import com.rennerix.data.comment.MyFollowTopicList;
import com.rennerix.data.comment.MyNewsList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.model.TopicPost;
import com.rennerix.facade.DataManagerImpl;
import com.rennerix.facade.DataRepository;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Stack;

public final class AppSession implements ErrorListener{

    public SyncState questionDraft;
    public QuestionDetail editingQuestion ;
    public TopicPost answerDraft;
    public PostDetail selectedAnswer;
    private String token;
    public boolean initialized = false;
	/**
	 * The list models are created with the session, so they are non-null unless a caller replaces
	 * them through these public fields.
	 */
	public NewsList newsFeed = new NewsList();
	public SearchResultList searchResults = new SearchResultList();
	public MyFollowList followFeed = new MyFollowList();
	public TopicList followedTopics = new TopicList();
	public MyFollowTopicList myFollowedTopics = new MyFollowTopicList();
	public MyFollowQuestionList myFollowedQuestions = new MyFollowQuestionList();
	public MyQuestionList myQuestions = new MyQuestionList();
	public MyAnswerList myAnswers = new MyAnswerList();
	public MyNewsList notifications = new MyNewsList();

    /**
     * These are public and never set here, so they read 0 until some caller assigns them.
     */
    public int thumbnailSize;
    public int screenHeight;
    public int screenWidth;
    /**
     * Raw lists that stay null until something assigns them.
     */
    public ArrayList removedImageIds;
    public ArrayList imageItems;
    public String keyword;
	public String shareIconPath;
	public Long wechatLoginResult;
	public String startTip;
	public Long startQuestionId;

    private static AppSession instance;

    /**
     * The repository is created once in the constructor and exposed only through getRepository.
     * The repository and wechatStore each get their own GreenDaoDataStore.
     */
    private DataRepository repository;
    private Store wechatStore;
    private MemberProfile member;

    /**
     * Package-private and null until setCallback is called.
     */
    ViewCallback callback;
    
    /**
     * Raw stacks of Long ids. The peek and pop methods cast their elements back to Long, which
     * holds because the push methods accept only Long.
     */
    private  Stack memberStack = new Stack();
    private  Stack questionStack = new Stack();
    private  Stack answerStack = new Stack();
    private  Stack topicStack = new Stack();
    /**
     * The handler binds to the looper of the thread that first builds the session. So
     * getInstance must first run on a thread with a looper, and the error callbacks then run on
     * that thread.
     */
    Handler handler = new AppSessionHandler(this);
    
    
    private AppSession() {
        // Passing this as the ErrorListener is what routes the member API's exceptions into
        // onError.
        repository = new DataManagerImpl(MainApplication.getInstance(), new MemberApiImpl(ServerAddress.resolve("http://203.0.113.10/hop/service"), this), new GreenDaoDataStore(MainApplication.getInstance()));
        wechatStore = new WeixinAuthClient(MainApplication.getInstance(), new GreenDaoDataStore(MainApplication.getInstance()));
        member = new MemberProfile();
    }

    /**
     * Builds the session on the first call and returns that same object on every later call.
     */
    public static AppSession getInstance(){
        if(instance == null)
            instance = new AppSession();
        return instance;
    }

    /**
     * False until the profile from getMember carries a member id.
     */
    public boolean hasSession() {
        return member.getMemberId() != null;
    }
    /**
     * Only stores the value; getToken hands it back, and it is null until set.
     */
    public final void setToken(String token) {
    	this.token = token;
    }

    public MemberProfile getMember() {
        return member;
    }
    public DataRepository getRepository() {
        return repository;
    }

    public Store getWechatStore() {
        return wechatStore;
    }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    
    public ViewCallback getCallback() {
    	return callback;
    }
    
    public final void setCallback(ViewCallback callback) {
    	this.callback = callback;
    }
   
    public String getToken() {
		return token;
	}
    
	/**
	 * A null id throws before the stack is touched, so the stacks never hold null and a null from
	 * peek or pop always means the stack was empty.
	 */
	public synchronized void pushMember(Long id) {
    	if (id == null) {
    		throw new RuntimeException("memberId cannot be null when pushing in stack");
    	}
    	
    	new StringBuilder("push review user id:" ).append(id);
		this.memberStack.push(id);
    }

	public synchronized void pushQuestion(Long id) {
		if (id == null) {
			throw new RuntimeException("null question cannot be pushed into stack");
		}
		new StringBuilder("push question id:" ).append(id);
			this.questionStack.push(id); }

	public synchronized void pushAnswer(Long id) {
		if (id == null) {
			throw new RuntimeException("null answer cannot be pushed into stack");
		}
		new StringBuilder("push answer id:" ).append(id);
			this.answerStack.push(id); }
	
	
	public synchronized void pushTopic(Long id) {
		if (id == null) {
			throw new RuntimeException("null topic cannot be pushed into stack");
		}
		new StringBuilder("push topic id:" ).append(id);
			this.topicStack.push(id); }

    /**
     * Reads the top id without removing it. After pushMember(5) then pushMember(7), peekMember
     * gives 7 twice, and popMember then gives 7, then 5, then null.
     */
    public synchronized Long  peekMember() {
    	Long id = null;
    	if(memberStack.size() > 0)
        {
    		
    		id = (Long) memberStack.peek();
    		new StringBuilder("peek review user id:" ).append(id);
        }
    	return id;
    }

    /**
     * Removes and returns the newest id, or returns null when the stack is empty instead of
     * letting Stack throw EmptyStackException.
     */
    public synchronized Long  popMember() {
    	Long id = null;
    	if(memberStack.size() > 0)
        {
    		
    		id = (Long) memberStack.pop();
    		new StringBuilder("pop review user id:" ).append(id);
        }
         return id;
    }

    /**
     * Same contract as peekMember, applied to the question stack.
     */
    public synchronized Long peekQuestion() {
    	Long id = null;
    	if(questionStack.size() > 0)
        {
    		id = (Long) questionStack.peek();
    		new StringBuilder("peek question id:" ).append(id);
        }
    	return id;
    }

    public synchronized Long  popQuestion() {
    	Long id = null;
    	if(questionStack.size() > 0)
         {
    		id = (Long) questionStack.pop();
    		new StringBuilder("pop question id:" ).append(id);
         }
         return id;
    }
    /**
     * Same contract as peekMember, applied to the answer stack.
     */
    public synchronized Long peekAnswer() {
    	Long id = null;
    	
    	if(answerStack.size() > 0)
        {
    		
    		id = (Long) answerStack.peek();
    		new StringBuilder("peek answer id:" ).append(id);
        }
    	return id;
    }

    public synchronized Long  popAnswer() {
    	
    	Long id = null;
    	if(answerStack.size() > 0)
         {
    		
    		id = (Long) answerStack.pop();
    		new StringBuilder("pop answer id:" ).append(id);
         }
         return id;
    }

    public synchronized Long peekTopic() {

    	Long id = null;
    	if(topicStack.size() > 0)
        {
    		
    		id = (Long) topicStack.peek();
    		new StringBuilder("peek topic id:" ).append(id);
        }
    	return id;
    }

		/**
		 * Last-in first-out like the other pops; an empty topic stack returns null.
		 */
		public synchronized Long popTopic() {
	
			Long id = null;
			if (topicStack.size() > 0) {
				id = (Long) topicStack.pop();
	    		new StringBuilder("pop topic id:" ).append(id);
	    	}
			return id;
		}

	@Override
	public void onError(Exception e) {
		// Only these two exception types reach the handler; every other exception passed to
		// onError is ignored.
		if(e instanceof ConnectException || e instanceof UnknownHostException) {
			// Posting message 1 moves the reaction onto the handler's looper thread instead of the
			// thread that raised the error.
			handler.sendEmptyMessage(1);
    	}
	}
}
