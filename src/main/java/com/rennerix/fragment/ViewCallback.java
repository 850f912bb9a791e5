package com.rennerix.fragment;

import com.rennerix.fragment.common.DialogCallback;

/**
 * AppSession calls setLoading(false) and then showError when the server cannot be reached.
 */
public interface ViewCallback {

    public void showMessage(String message, DialogCallback callback);

    public void showTitle(String title);

    public void showPage(int fragmentKey);

    public int getPageCount();

    public void refresh();

    public void setLoading(boolean loading);

    public void showEmpty();
    
    public void showError();
    
    public void dismiss();
}
