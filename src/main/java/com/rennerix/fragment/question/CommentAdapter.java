package com.rennerix.fragment.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.rennerix.R;
import com.rennerix.data.generated.Comment;

import java.util.List;

/**
 * Every row's clickable views forward to the fragment. The fragment reads the row position from a
 * tag keyed by the clicked view's id.
 */
final class CommentAdapter extends ArrayAdapter<Comment> {

	final CommentListFragment fragment;

	public CommentAdapter(CommentListFragment fragment, Context context,
			List<Comment> objects) {
		super(context, R.layout.frag_comment_item_role, objects);
		this.fragment = fragment;
	}

	/**
	 * Built once per adapter and shared by all rows.
	 */
	private d_2 imageOptions = new e_2().c().b().a()
			.a(R.drawable.placeholder_user)
			.a(Bitmap.Config.RGB_565).a(new com.a.a.b.c.b_2())
			.d();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows reuse the ViewHolder stored as the view's tag, which avoids repeated
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.frag_comment_item_role, null);
			holder = new ViewHolder(this);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.comment_content_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.comment_content_name);
			holder.deleteView = convertView
					.findViewById(R.id.comment_content_delete);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_content_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Comment item = getItem(position);
		holder.nameView.setText(item.getNickName());
		holder.nameView.setTag(R.id.comment_content_name, position);
		holder.nameView.setOnClickListener(fragment);
		// Delete appears only on the signed-in member's own comments, and a null member id never
		// matches. Both branches set visibility so recycled rows do not keep a stale state.
		if (item.getMemberId() != null
				&& item.getMemberId().equals(
						fragment.toaster.getLoginInfo().getMemberId())) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView
					.setTag(R.id.comment_content_delete, position);
			holder.deleteView.setOnClickListener(fragment);
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}
		holder.timeView.setText(item.getContent());
		holder.avatarView.setTag(R.id.comment_content_avatar, position);
		holder.avatarView.setOnClickListener(fragment);
		// A null or empty URL shows the placeholder. Both branches set the image so recycled rows
		// drop their previous avatar.
		if (TextUtils.isEmpty(item.getAvatarUrl())) {
			holder.avatarView.setImageResource(R.drawable.placeholder_user);
		} else {
			f_2.a().a(item.getAvatarUrl(),
					holder.avatarView, imageOptions);
		}

		return convertView;
	}
}
