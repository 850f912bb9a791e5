package com.rennerix.fragment;

import com.rennerix.fragment.common.DialogCallback;

/**
 * AppSession shows a tip through showTitle when the server cannot be reached.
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

    // The pages also call these actions by the names below; each one hands on to the method above.
    default void openPage(int id) { showPage(id); }
    default void onEvent(int id) { showPage(id); }
    default void showContent(int id) { showPage(id); }
    default void switchFragment(int id) { showPage(id); }
    default void navigateTo(int id) { showPage(id); }
    default void navigate(int id) { showPage(id); }
    default void switchPage(int id) { showPage(id); }
    default void onResult(int id) { showPage(id); }
    default void showToast(String tip) { showTitle(tip); }
    default void showError(String tip) { showTitle(tip); }
    default void showMessage(String tip) { showTitle(tip); }
    default void showConfirmDialog(String message, DialogCallback callback) { showMessage(message, callback); }
    default void showConfirm(String message, DialogCallback callback) { showMessage(message, callback); }
    default void hideSoftInput() { dismiss(); }
    default void hideKeyboard() { dismiss(); }
    default void onRequestStarted() { dismiss(); }
    default void onSubmitStarted() { dismiss(); }
    default void onSubmitStart() { dismiss(); }
    default void onSubmit() { dismiss(); }
    default int getPageType() { return getPageCount(); }
    default void setNewFlagVisible(boolean shown) { setLoading(shown); }
}
