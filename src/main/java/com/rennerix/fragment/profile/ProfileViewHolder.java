package com.rennerix.fragment.profile;

import android.widget.TextView;

/**
 * Text views of one profile row, kept as that row's tag.
 */
final class ProfileViewHolder {
    public TextView titleView;
    public TextView followerView;
    public TextView answerView;
}
