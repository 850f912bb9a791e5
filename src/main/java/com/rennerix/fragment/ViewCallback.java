package com.rennerix.fragment;

import com.rennerix.fragment.common.DialogCallback;

/**
 * AppSession shows a tip through showTip when the server cannot be reached.
 */
public interface ViewCallback {

    public void showDialog(String message, DialogCallback callback);

    public void showTip(String tip);

    public void showPage(int pageId);

    public int getCurrentPage();

    public void showNoData();

    public void setNewFlagVisible(boolean visible);

    public void showNoNetwork();
    
    public void hideStatusViews();
    
    public void hideKeyboard();
}
