package com.rennerix.fragment.profile;

import android.view.View;
import android.widget.TextView;

/**
 * Cached child views of one notice row, kept in the row's tag by NotificationAdapter.
 */
final class NotificationViewHolder
{

    public TextView actionText;
    public View actionButton;
    public TextView bodyView;
    public TextView countView;
    final NotificationAdapter adapter;
    public TextView timeView;
    public TextView titleView;

    NotificationViewHolder(NotificationAdapter notificationadapter)
    {
        adapter = notificationadapter;
    }
}
