/*
 * Caches the row views that NotificationAdapter finds once for each inflated row, so recycled rows
 * skip findViewById. getView fills the holder's views.
 */
package com.rennerix.fragment.profile;

import android.view.View;
import android.widget.TextView;

final class NotificationViewHolder
{

    public TextView actionText;
    public View answerRow;
    public TextView bodyView;
    public TextView supportCountView;
    final NotificationAdapter adapter;
    public TextView memberNameView;
    public TextView titleView;

    NotificationViewHolder(NotificationAdapter notificationadapter)
    {
        adapter = notificationadapter;
    }
}
