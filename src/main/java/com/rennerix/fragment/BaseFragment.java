package com.rennerix.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.rennerix.facade.DataRepository;

/**
 * Base Fragment class that provides some common functionality.
 */
public abstract class BaseFragment extends Fragment {

  public final AppSession toaster = AppSession.getInstance();
  public final DataRepository settings = toaster.getRequestService();
  public ViewCallback listener;

  protected BaseFragment() {
  }

  /**
   * The activity passed in must implement ViewCallback. Otherwise this rethrows ClassCastException
   * naming the activity, so a wrong host fails here rather than at the first listener call.
   */
  @Override
  public final void a(Activity activity) {
    super.a(activity);
    
    // Check that the activity is using our callback
    try {
    	listener = (ViewCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement DoActionListener");
    }
  }
}
