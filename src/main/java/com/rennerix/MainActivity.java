/*
 * Hosts one content area where pages, built by a factory from integer page ids, are swapped in as
 * fragments, along with a tab bar and overlay views for no data, no network and short tips.
 * showPage keeps a stack of earlier page ids for going back, picks the enter and exit animations,
 * and keeps the tab selection and tab bar visibility in step with the page. The activity registers
 * itself as the view callback with the shared session, and with the application while it is
 * resumed, so other code drives navigation and status views through it. The first page is shown
 * once in onStart, while currentPageId still holds its -999 sentinel.
 */
package com.rennerix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.FragmentFactory;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.ViewCallback;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.MessageDialogFragment;
import com.rennerix.fragment.common.TabbarFragment;

import java.util.Stack;

public class MainActivity extends FragmentActivity implements ViewCallback {
	/**
	 * Codes for messages that onResume posts to handler after a login result.
	 */
	private static final int msg_go_back = 1;
	private static final int msg_login_failed = 2;

	private AppSession session;
	private TabbarFragment tabbar;
	LoadingFragment currentContent;
	/**
	 * Integer ids of pages left by forward navigation to ids of 100 or more; showing an id below
	 * 100 clears it, so those ids act as root pages.
	 */
	private final Stack pageIdStack = new Stack();
	/**
	 * -999 means no page has been shown yet; onStart relies on it to show the first page only
	 * once.
	 */
	private int currentPageId = -999;
	private View noDataView;
	private View noNetworkView;
	private View retryButton;
	/**
	 * Set to NO_DATA or NO_NETWORK by the status views, which lets showPage rebuild the current
	 * page instead of ignoring a repeat request for it.
	 */
	private int viewState;
	/**
	 * Holds the transition of the last forward navigation, so going back can play the reverse
	 * animation.
	 */
	private int transition = PageTransition.DEFAULT;
	TextView tipView;

	private com.rennerix.fragment.PageIds currentFragment;
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public final boolean handleMessage(Message msg) {
			switch (msg.what) {
			case msg_go_back:
				MainActivity.this.showPage(-1);
				break;
			case msg_login_failed:
				MainActivity.this.showTip("授权登录失败");
			}

			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		this.session = AppSession.getInstance();
		this.session.setCallback(this);
		setContentView(R.layout.content);
		this.tabbar = ((TabbarFragment) getSupportFragmentManager().findFragmentById(R.id.tabbar));
		noDataView = findViewById(R.id.webpage_loading);
		noNetworkView = findViewById(R.id.web_error);

		retryButton = findViewById(R.id.retry);
		// Retry reloads the fragment that is already showing rather than navigating.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (MainActivity.this.currentContent != null)
					MainActivity.this.currentContent.startLoad();
			}
		});
		viewState = ViewState.NORMAL;
		tipView = (TextView) findViewById(R.id.title_tips);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		// A repeat count of zero ignores auto-repeat events from a held back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (this.pageIdStack.isEmpty()) {
				// The first press on an empty stack only arms exit; a second press within two
				// seconds exits the process.
				if (exitPending == 0) {
					Toast.makeText(this, "再按一次退出程序 ", Toast.LENGTH_SHORT).show();
					this.exitPending = 1;
					// Clears the flag in finally after two seconds, so an interrupted sleep also
					// disarms it.
					Thread exitThread = new Thread() {
						@Override
						public final void run() {
							try {
								Thread.sleep(2000L);
							} catch (InterruptedException e) {
								e.printStackTrace();
								return;
							} finally {
								MainActivity.this.exitPending = 0;
							}

						}
					};
					exitThread.start();
				} else {
					MobclickAgent.onKillProcess(this);
					ShareSDK.stopSDK(this);
					System.exit(0);
					ret = super.onKeyDown(keyCode, event);
				}
			} else if (this.currentContent != null) {
				// With pages on the stack, back is handed to the current fragment.
				this.currentContent.goBackIfResumed();
			}

		} else
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

	@Override
	public final void showPage(int pageId) {
		boolean needPop = false;
		// A repeat request for the current page rebuilds it only while a status view is up;
		// otherwise it returns early.
		if ((viewState != ViewState.NORMAL) && (pageId == currentPageId)) {
			currentPageId = pageId;

		} else if (pageId == currentPageId) {
			return;
		} else {
			hideKeyboard();
			currentFragment = null;
			// -1 goes back to the previous page on the id stack
			if (pageId == -1) {
				// With nothing to go back to, the news feed is shown.
				if (this.pageIdStack.empty()) {
					currentPageId = PageIds.NEWS_FEED;
				} else if (session.hasSession()) {
					// With a session, ids of 10000 or more are skipped unless nothing remains,
					// e.g. stack [20, 10001] pops 10001 and then 20, while stack [10001] ends on
					// 10001.
					do
						currentPageId = ((Integer) this.pageIdStack.pop())
								.intValue();
					while ((currentPageId >= 10000) && (!this.pageIdStack.empty()));
				} else
					currentPageId = ((Integer) this.pageIdStack.pop()).intValue();

			} else {
				// Example: on page 20, showPage(150) pushes 20, and showPage(5) then clears the
				// stack; a negative current id, such as the sentinel, is never pushed.
				if (pageId < 100)
					this.pageIdStack.clear();
				else if (currentPageId > 0) {
					this.pageIdStack.push(Integer.valueOf(currentPageId));
					// Records the push so it can be undone if the factory returns no fragment.
					needPop = true;
				}

				currentPageId = pageId;
			}
		}
	
		// The second argument is true only when navigating back.
		currentContent = FragmentFactory.createFragment(currentPageId,
				(pageId == -1));
		if (currentContent != null) {
			try {
				FragmentTransaction tran = getSupportFragmentManager().beginTransaction();

				// Positive ids are forward navigation; other ids replay the saved transition in
				// reverse.
				if (pageId > 0) {
					this.transition = this.currentContent
							.getTransition();
					switch (this.transition) {
					case PageTransition.SLIDE_UP:
						// The last two animations run when this transaction is popped from the
						// back stack.
						tran.setCustomAnimations(R.anim.slide_in_bottom2top,
								R.anim.slide_out_top2bottom,
								R.anim.slide_in_top2bottom,
								R.anim.slide_out_bottom2top);
						break;
					case PageTransition.SLIDE_LEFT:
						tran.setCustomAnimations(R.anim.slide_in_right2left, 0);
						break;
					default:
						break;
					}
				} else {
					// Going back reuses the transition saved at the last forward navigation, so
					// its reverse animation plays.
					switch (this.transition) {
					case PageTransition.SLIDE_UP:
						tran.setCustomAnimations(R.anim.slide_in_top2bottom,
								R.anim.slide_out_bottom2top);
						break;
					case PageTransition.SLIDE_LEFT:
						tran.setCustomAnimations(0, R.anim.slide_out_right2left);
						break;
					default:
						break;
					}
				}

				tran.replace(R.id.fragment_main, currentContent);
				viewState = ViewState.NORMAL;
				// Each page sets its own soft input mode before the commit.
				getWindow().setSoftInputMode(currentContent.getSoftInputMode());
				// Allowing state loss lets the commit go through even after the activity state has
				// been saved.
				tran.commitAllowingStateLoss();

				// Tab selection follows the requested id, not the id resolved from the stack.
				switch (pageId) {
				case PageIds.NEWS_FEED:
					tabbar.selectTab(0);
					break;
				case PageIds.TOPIC_LIST:
					tabbar.selectTab(1);
					break;
				case PageIds.FOLLOW_FEED:
					tabbar.selectTab(3);
					break;
				case PageIds.MY_PROFILE:
					tabbar.selectTab(4);
					break;
				}

				if (currentContent.hidesTabbar())
					this.tabbar.hideBar();
				else
					this.tabbar.showBar();
			} catch (Exception ignored) {
			}
			
		} else if (needPop)
			currentPageId = ((Integer) pageIdStack.pop()).intValue();

	}

	@Override
	public final void showDialog(String message, DialogCallback callback) {
		MessageDialogFragment.showMessage(getSupportFragmentManager(), message, callback);
	}

	@Override
	public final int getCurrentPage() {
		return this.currentPageId;
	}

	@Override
	public final void setNewFlagVisible(boolean visible) {
		this.tabbar.setRedDotVisible(visible);
	}

	@Override
	public final void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		viewState = ViewState.NO_DATA;
	}

	@Override
	public final void showTip(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
		// Fades the tip from opaque to clear over three seconds; fill-after keeps it clear until
		// the end callback hides it.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(3000L);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			private final TipMarker marker = null;
			@Override
			public final void onAnimationEnd(Animation animation) {
				MainActivity.this.tipView.setVisibility(View.GONE);
				if (marker != null) {
					TipMarker pending = marker;
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});

		// Clearing first replaces a fade that is still running, so a new tip restarts the timing.
		tipView.clearAnimation();
		tipView.setAnimation(animation);
	}

	@Override
	public final void showNoNetwork() {
		noNetworkView.setVisibility(View.VISIBLE);
		viewState = ViewState.NO_NETWORK;
	}

	@Override
	public final void hideStatusViews() {
		noDataView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.GONE);
		viewState = ViewState.NORMAL;
	}

	@Override
	public final void hideKeyboard() {
		// The decor view is null until the window's content exists; the tip view only supplies a
		// window token.
		if (getWindow().peekDecorView() != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService("input_method");
			inputmanger.hideSoftInputFromWindow(tipView.getWindowToken(), 0);
		}
	}

	/**
	 * 1 while the two-second window after the first back press is open.
	 */
	private int exitPending = 0;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The application holds this activity as its listener only between resume and pause.
		MainApplication.getInstance().setListener(this);
		// Non-null wechatLoginResult is handled once: zero or more returns to the previous page, negative
		// shows the login-failed tip.
		if (session.wechatLoginResult != null) {
			// Zero or more means success; the message is posted with a short delay rather than
			// handled inline.
			if (session.wechatLoginResult >= 0L)
				handler.sendEmptyMessageDelayed(msg_go_back, 10L);
			else {
				handler.sendEmptyMessageDelayed(msg_login_failed, 10L);
			}

			// Cleared so that the result is acted on only once.
			session.wechatLoginResult = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MainApplication.getInstance().setListener(null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (currentPageId == -999) {//first page
			tabbar.hideBar();
			if (session.startQuestionId != null) {
				tabbar.selectTab(0);
				// The question id goes to the session before the page is created, and is then
				// cleared so that a later start does not reopen it.
				session.pushQuestion(session.startQuestionId);
				session.startQuestionId = null;
				showPage(PageIds.QUESTION_DETAIL);
			} else {
				if (session.startTip != null) {
					showTip(session.startTip);
					session.startTip = null;
				}
				showPage(PageIds.NEWS_FEED);
			}
		}
	}
}
