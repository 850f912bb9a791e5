package com.rennerix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennerix.facade.DataRepository;

/**
 * Base Fragment class that provides some common functionality.
 */
public abstract class BaseFragment extends Fragment {

  public final AppSession session = AppSession.getInstance();
  public final DataRepository repository = session.getRepository();
  public ViewCallback listener;

  protected BaseFragment() {
  }

  /**
   * The activity passed in must implement ViewCallback. Otherwise this rethrows ClassCastException
   * naming the activity, so a wrong host fails here rather than at the first listener call.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    
    // Check that the activity is using our callback
    try {
    	listener = (ViewCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement DoActionListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(inflater, container);
  }

  /** The one view hook: every page and the tab bar build their view here. */
  protected abstract View createView(LayoutInflater inflater, ViewGroup container);
}
