package com.rennerix.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.MainApplication;
import com.rennerix.R;
import com.rennerix.validations.form.FormValidator;
import com.rennerix.validations.form.FormValidator.ValidationFail;
import com.rennerix.validations.form.callback.SimpleCallback;

/**
 * Runs requestData on a background task, shows the loading view meanwhile, then sets the title bar
 * from a TitleBarStyle and calls onDataLoaded.
 */
public abstract class LoadingFragment extends BaseFragment implements TitleBarProvider {
  private View loadingView;
  private AnimationDrawable loadingAnimation;
  private ImageView leftIcon;
  private ImageView rightIcon;
  private ImageView centerIcon;
  private TextView titleView;
  private TextView leftText;
  private TextView rightText;
  /** Async task for loading the fragment's data. */
  private AsyncTask loadTask;
  /**
   * When set before a successful load, showConnectionError runs once after onDataLoaded and the flag
   * is cleared.
   */
  public boolean servedFromCache = false;
  private boolean initialized = false;
  private boolean viewCreated = false;
  private boolean kept = false;

  private TitleBarStyle titleBarStyle = TitleBarStyle.None;
  private boolean enabledFlag = true;

  private boolean leftEnabled = true;
  private boolean rightEnabled = true;
  /**
   * The default left button disables the left control before leaving, so further taps are ignored
   * until setTitleBarStyle enables it again.
   */
  private final View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      setLeftEnabled(false);
      goBack();
    }
  };
  public int getTransition() {
      return PageTransition.DEFAULT;
    }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Views are bound once. A later call repeats the binding and onActivityBound only when
    // kept is set.
    if (!viewCreated || kept) {
      viewCreated = true;

      Activity activity = getActivity();
      if (!isStateLocked()) {
        loadingView = activity.findViewById(R.id.titlebar_container);
        leftIcon = (ImageView) activity.findViewById(R.id.btn_left_icon);
        // The other title bar views are looked up only when the left icon exists. setTitleBarStyle,
        // setTitle and the enable setters rely on them being non-null.
        if (leftIcon != null) {
          rightIcon = (ImageView) activity.findViewById(R.id.btn_right_icon);
          centerIcon = (ImageView) activity.findViewById(R.id.btn_center_icon);
          titleView = (TextView) activity.findViewById(R.id.top_title);
          rightText = (TextView) activity.findViewById(R.id.btn_right);
          leftText = (TextView) activity.findViewById(R.id.btn_left);

          // A title resource of 0 or below leaves the title text unchanged.
          if (getTitleRes() > 0) {
            titleView.setText(getTitleRes());
          }
        }
      }
      onActivityBound(getActivity());
    }
  }

  protected abstract void onActivityBound(Activity activity);

  @Override
  public void onResume() {
    super.onResume();

    // The first call starts the load, after getInitialDelay() ms when that is positive. Later
    // calls re-run onDataLoaded only under kept, without reloading.
    if (!initialized) {
      initialized = true;
      if (getInitialDelay() > 0) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            startLoad();
          }
        }, getInitialDelay());
      } else {
        startLoad();
      }
    } else {
      if (kept) {
        setTitleBarStyle(getTitleBarStyle());
        onDataLoaded();
      }
      resumed = true;
    }
  }

  /**
   * Returns the initial delay. If none, it should return -1
   */
  protected int getInitialDelay() {
    // Any value of 0 or below makes the first resume start loading immediately.
    return -1;
  }

  /**
   * Loads the data.
   */
  public int requestData() {
    // Runs off the main thread. Positive means loaded, negative means empty, and 0 also covers any
    // thrown exception. The default of 1 goes straight to onDataLoaded.
    return 1;
  }

  protected abstract void onDataLoaded();

  @Override
  public final void onStop() {
    // Cancelling first means a running task ends in onCancelled rather than onPostExecute, which
    // would touch the views.
    cancelLoad();
    super.onStop();
  }

  public void onLeave() {
  }

  public View.OnClickListener getLeftClickListener() {
    return backClickListener;
  }

  public View.OnClickListener getRightClickListener() {
    return null;
  }

  public View.OnClickListener getCenterClickListener() {
    return null;
  }

  public int getLeftIconRes() {
    return R.drawable.ic_refresh_button;
  }

  public int getRightIconRes() {
    return 0;
  }

  public int getRightTextRes() {
    return 0;
  }

  public int getLeftTextRes() {
    return 0;
  }

  public boolean hidesTabbar() {
    return false;
  }

  public int getSoftInputMode() {
    return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
  }

  /**
   * Returns true if the title bar views should not be bound or modified by this class.
   */
  public boolean isStateLocked() {
    return false;
  }

  public final void startLoad() {
    // Only one load's result reaches onPostExecute. An AsyncTask runs only once, so each load
    // creates a new task.
    cancelLoad();
    loadTask = new LoadDataTask();
    loadTask.execute(new Void[0]);
  }

  /**
   * Cancels an ongoing load task (if any);
   */
  protected void cancelLoad() {
    // Release any existing task
    if ((loadTask != null) && (loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
      loadTask.cancel(true);
    }
  }

  public void showLoading() {
	// Repeated calls do not restart the animation. Nothing happens before the container is bound.
	// Its background must be an AnimationDrawable, or the cast throws.
	if (loadingShown || loadingView == null) {
		return;
	}
	
    loadingView.setVisibility(View.VISIBLE);
    if (loadingAnimation == null) {
	    loadingAnimation = (AnimationDrawable)loadingView.getBackground();
    }
    loadingAnimation.start();
    loadingShown = true;
  }

  public void hideLoading() {
	// loadingAnimation is non-null here, because showLoading sets it before setting loadingShown.
	if (!loadingShown || loadingView == null) {
		return;
	}
    loadingAnimation.stop();
    loadingView.setAnimation(null);
    loadingView.setVisibility(View.GONE);
    loadingShown = false;
  }

  protected static boolean isNetworkAvailable() {
      final ConnectivityManager cm =
            (ConnectivityManager)MainApplication.getInstance().getSystemService(
                  Context.CONNECTIVITY_SERVICE);
      // A null manager or null array counts as no network. Any single CONNECTED network is enough.
      if (cm != null) {
        final NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        if (networkInfo != null) {
          for (int i = 0; i < networkInfo.length; i++) {
            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
              return true;
            }
          }
        }
      }
      return false;
    }

  public final void setPageId(int pageNo) {
    pageId = pageNo;
  }

  public final void setLeftEnabled(boolean isEnabled) {
    // Acts on the left control chosen by leftButtonKind: 2 is text and 1 is the icon. The flag is
    // stored even when neither is shown, because leavePage reads it.
    if (titleBarStyle.leftButtonKind == 2) {
      leftText.setEnabled(isEnabled);
    } else if (titleBarStyle.leftButtonKind == 1) {
      leftIcon.setEnabled(isEnabled);
    }
    leftEnabled = isEnabled;
  }

  public final void setRightEnabled(boolean isEnabled) {
    // The right control is chosen by rightKind, with the same codes as the left.
    if (titleBarStyle.rightKind == 2) {
      rightText.setEnabled(isEnabled);
    } else if (titleBarStyle.rightKind == 1) {
      rightIcon.setEnabled(isEnabled);
    }
    rightEnabled = isEnabled;
  }

  public final void setTitleEnabled(boolean isEnabled) {
    // Only applies when titleKind is 3, and it toggles the title view.
    if (titleBarStyle.titleKind == 3) {
      titleView.setEnabled(isEnabled);
    }
  }

  public final void setIconSelected(boolean isSelected) {
    if (titleBarStyle.titleKind == 3) {
      centerIcon.setSelected(isSelected);
    }
  }

  public final void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * Sets the title bar state.
   * @param style TitleBarStyle value
   */
  protected final void setTitleBarStyle(TitleBarStyle style) {
    // When locked, nothing changes, not even state. Otherwise all buttons are hidden first, so
    // only those named by the new style show. Both sides end enabled, which clears a blocked
    // retry.
    if (!isStateLocked()) {
		leftIcon.setVisibility(View.GONE);
		leftText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		centerIcon.setVisibility(View.GONE);
		
	    titleBarStyle = style;
	    // Update the UI buttons based on the state
	    switch(style.leftButtonKind) {
	      case 1:
	    	// Left icon
	        leftIcon.setVisibility(View.VISIBLE);
	        leftIcon.setImageResource(getLeftIconRes());
	        leftIcon.setOnClickListener(getLeftClickListener());
	        break;
	
	      case 2:
	    	// Left text
	        leftText.setVisibility(View.VISIBLE);
	        leftText.setOnClickListener(getLeftClickListener());
	        leftText.setText(getLeftTextRes());
	        break;
	
	      default:
	        break;
	    }
	
	    // Right button state
	    switch(style.rightKind) {
	      case 1:
	    	// Right icon
	        rightIcon.setVisibility(View.VISIBLE);
	        rightIcon.setImageResource(getRightIconRes());
	        rightIcon.setOnClickListener(getRightClickListener());
	        break;
	
	      case 2:
	    	// Right text
	        rightText.setVisibility(View.VISIBLE);
	        rightText.setText(getRightTextRes());
	        rightText.setOnClickListener(getRightClickListener());
	        break;
	
	      default:
	        break;
	    }
	
	    // Center icon state
	    switch(style.titleKind) {
	      // Kinds 1 and 3 both show the center icon. The click listener is set on the title view.
	      case 1:
	      case 3:
	        centerIcon.setVisibility(View.VISIBLE);
	        titleView.setOnClickListener(getCenterClickListener());
	        break;
	
	      default:
	        break;
	    }
	
	    setLeftEnabled(true);
	    setRightEnabled(true);
	}
  }

  public final void setReturning(boolean returning) {
    // Only suppresses showConnectionError after a successful load.
    this.returning = returning;
  }

  private int pageId;

  /**
   * Record resumed state
   */
  boolean resumed;

  public final int getPageId() {
    return pageId;
  }
  
  public final void setKept(boolean value) {
	  kept = value;
  }
  
  public final boolean isKept() {
	  return kept;
  }

  public final boolean validateForm() {
    return FormValidator.validate(this, new SimpleCallback(true) {
      @Override
      protected final void showValidationMessage(ValidationFail callerFragment) {
        // Validation messages are shown through the host's showTip.
        listener.showTip(callerFragment.message);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // While paused, goBackIfResumed does nothing.
    resumed = false;
  }

  public final void goBackIfResumed() {
    if (resumed) {
      leavePage(true);
    }
  }

  public final void goBack() {
    leavePage(false);
  }

  private boolean leavePage(boolean ignoreState) {
    boolean result = false;
    try {
      // With ignoreState true, it runs only while leftEnabled is set and then clears it, so
      // repeated calls give one refresh until setTitleBarStyle runs. With false it always runs. Exceptions
      // are swallowed and the result is false.
      if (leftEnabled || !ignoreState) {
        leftEnabled = false;

        onLeave();
        listener.showPage(-1);
        result = true;
      }
    } catch (Exception ex) {
    }
    return result;
  }

  // Returning flag
  private boolean returning;
  private boolean loadingShown = false;

  public class LoadDataTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected final void onPreExecute() {
      showLoading();
    }

    @Override
    protected final Integer doInBackground(Void... params) {
      return loadData();
    }
    
    private Integer loadData() {
    	int resultCode = 0;
        // Any exception from requestData becomes code 0.
        try {
          resultCode = requestData();
        }
        catch (Exception e) {
        }
        return resultCode;
    }

    @Override
    protected final void onPostExecute(Integer resultCode) {
      // The result is ignored once cancelled. The title bar is set before onDataLoaded so the
      // subclass sees the bound buttons.
      if (!isCancelled()) {
        hideLoading();
        if (resultCode > 0) {
          setTitleBarStyle(getTitleBarStyle());
          onDataLoaded();
          if (servedFromCache) {
            if(!isReturning()){
            showConnectionError();
            }
            servedFromCache = false;
          }
          listener.hideStatusViews();
        }
        else if (resultCode < 0) {
          // Empty and zero results both use NoneTitleNone for page types below 100 and
          // ImageTitleNone otherwise.
          if (listener.getCurrentPage() < 100) {
            setTitleBarStyle(TitleBarStyle.NoneTitleNone);
          } else {
            setTitleBarStyle(TitleBarStyle.ImageTitleNone);
          }
          listener.showNoNetwork();
        } else {
	        if (listener.getCurrentPage() < 100) {
	          setTitleBarStyle(TitleBarStyle.NoneTitleNone);
	        } else {
	          setTitleBarStyle(TitleBarStyle.ImageTitleNone);
	        }
	        listener.showNoData();
        }
        // The first resume does not set resumed, so it becomes true only after the first load
        // finishes.
        resumed = true;
      }
    }

    @Override
    protected final void onCancelled() {
      // After cancel this runs instead of onPostExecute, so the loading view is still hidden.
      hideLoading();
    }
  }

  public final void showConnectionError() {
      // With no connected network, the network-failure text is shown. Otherwise the
      // server-unreachable text is shown.
      if (!isNetworkAvailable()) {
        	listener.showTip("网络出现故障，请检查网络连接");
      } else {
        	listener.showTip("当前无法连接服务器，请尝试刷新");
      }
    }

  protected final boolean isReturning() {
    return returning;
  }
}
