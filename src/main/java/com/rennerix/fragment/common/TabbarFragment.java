/*
 * Runs the bottom tab bar: five tab views that each open a page, selected highlighting for icons
 * and labels, a red dot, and show/hide control. onActivityCreated looks up every view through the
 * activity and registers this fragment as the click listener for all five tabs. hideBar, showBar,
 * selectTab and setRedDotVisible all use those looked-up views, so they depend on it having run.
 * Taps are ignored while barVisible is false, and selectTab only changes highlighting; it opens no
 * page.
 */
package com.rennerix.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.fragment.BaseFragment;
import com.rennerix.fragment.PageIds;

public class TabbarFragment extends BaseFragment implements View.OnClickListener {

    private View bottomBar;
    private View tabFirst;
    private View tabSecond;
    private View tabThird;
    private View tabFourth;
    private View tabFifth;
    private ImageView iconFirst;
    private ImageView iconSecond;
    private ImageView iconThird;
    private ImageView iconFourth;
    private ImageView iconFifth;

    /**
     * There is no label field for the third tab, so selectTab never touches that label.
     */
    private TextView labelFirst;
    private TextView labelSecond;
    private TextView labelFourth;
    private TextView labelFifth;
    private View redDot;

    /**
     * Tracks the visibility set by hideBar and showBar, which change the view only when the state
     * actually flips.
     */
    private boolean barVisible = true;
    /**
     * -1 matches no tab index, so the first selectTab call always applies.
     */
    private int selectedTab = -1;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tabbar, container, false);
    }

    public final void hideBar() {
        if (barVisible) {
            bottomBar.setVisibility(View.GONE);
            barVisible = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        // Views are found through the activity, not through the view returned by createView.
        bottomBar = activity.findViewById(R.id.layout_bottombar);
        tabFirst = activity.findViewById(R.id.layout_follow);
        tabSecond = activity.findViewById(R.id.layout_service);
        tabThird = activity.findViewById(R.id.layout_publish);
        tabFourth = activity.findViewById(R.id.layout_vip);
        tabFifth = activity.findViewById(R.id.layout_profile);

        iconFirst = (ImageView) activity.findViewById(R.id.image_follow);
        iconSecond = (ImageView) activity.findViewById(R.id.image_service);
        iconThird = (ImageView) activity.findViewById(R.id.image_publish);
        iconFourth = (ImageView) activity.findViewById(R.id.image_vip);
        iconFifth = (ImageView) activity.findViewById(R.id.image_profile);

        labelFirst = (TextView) activity.findViewById(R.id.label_follow);
        labelSecond = (TextView) activity.findViewById(R.id.label_service);
        labelFourth = (TextView) activity.findViewById(R.id.label_vip);
        labelFifth = (TextView) activity.findViewById(R.id.label_profile);
        redDot = activity.findViewById(R.id.image_reddot);

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabFourth.setOnClickListener(this);
        tabFifth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!barVisible) {
            return;
        }
        // Each tab container id opens one page; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.layout_follow:
                listener.showPage(PageIds.NEWS_FEED);
                break;
            case R.id.layout_service:
                listener.showPage(PageIds.TOPIC_LIST);
                break;
            case R.id.layout_publish:
                listener.showPage(PageIds.ASK_QUESTION);
                break;
            case R.id.layout_vip:
                listener.showPage(PageIds.FOLLOW_FEED);
                break;
            case R.id.layout_profile:
                listener.showPage(PageIds.MY_PROFILE);
                break;
        }
    }

    public final void selectTab(int index) {
        // Repeating the stored index does nothing. Example: selectTab(2) after selectTab(0) clears
        // all highlights, sets none and stores 2, so a second selectTab(2) returns at once.
        if (selectedTab != index) {
            selectedTab = index;
            // The third tab's icon is neither cleared nor set by this method.
            iconFirst.setSelected(false);
            labelFirst.setSelected(false);
            iconSecond.setSelected(false);
            labelSecond.setSelected(false);
            iconFourth.setSelected(false);
            labelFourth.setSelected(false);
            iconFifth.setSelected(false);
            labelFifth.setSelected(false);
            // the publish tab (index 2) never stays selected
            switch (index) {
                case 0:
                    iconFirst.setSelected(true);
                    labelFirst.setSelected(true);
                    break;
                case 1:
                    iconSecond.setSelected(true);
                    labelSecond.setSelected(true);
                    break;
                case 3:
                    iconFourth.setSelected(true);
                    labelFourth.setSelected(true);
                    break;
                case 4:
                    iconFifth.setSelected(true);
                    labelFifth.setSelected(true);
                    break;
            }
        }
    }

    public final void setRedDotVisible(boolean visible) {
        // INVISIBLE keeps the dot's layout space, so hiding it does not move nearby views.
        redDot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showBar() {
        if (!barVisible) {
            bottomBar.setVisibility(View.VISIBLE);
            barVisible = true;
        }
    }

}
