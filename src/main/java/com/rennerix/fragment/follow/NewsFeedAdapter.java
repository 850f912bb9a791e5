/*
 * Fills the follow feed list with NewsAction items behind a fixed search header. Position 0 is
 * always the header, and every other position is drawn as a question row or an answer row. Every
 * clickable view gets NewsFeedFragment as its listener and a position tag keyed by its own view
 * id, so the fragment can work out which row was tapped. The fragment's showHeader flag and each
 * item's loaded flag decide what a question row shows. A search writes the keyword into the
 * fragment's session before asking its listener for the SEARCH page.
 */
package com.rennerix.fragment.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.pagekey.FollowedState;
import com.rennerix.util.CountFormatter;
import com.rennerix.util.DateParser;
import com.rennerix.fragment.PageIds;

import java.util.List;

final class NewsFeedAdapter extends ArrayAdapter {
    final NewsFeedFragment fragment;
    private View headerView;
    /**
     * Kept as a field so the editor listener reads the text current at the moment of the action.
     */
    EditText searchInput;

    public NewsFeedAdapter(NewsFeedFragment fragment, Context context, List questionItems) {
        // The layout id is only handed to ArrayAdapter; getView inflates its own rows.
        super(context, R.layout.happen_item, questionItems);
        this.fragment = fragment;
        // The header is inflated once and always returned for position 0, whatever convertView is.
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.follow_header_view, null);
        this.searchInput = (EditText) headerView.findViewById(R.id.search_input);
        // With a single line, Enter fires an editor action instead of adding a newline.
        searchInput.setSingleLine(true);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                new StringBuilder().append(actionId).append(",").append(event);
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    // Enter calls this on key down and again on key up; only the down searches.
                    return true;
                }
                // Either the IME search action or Enter is consumed
                // even when the input is empty, but only a non-empty keyword starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchInput.getText().toString().length() > 0) {
                        // The keyword is stored before showPage is called. An empty input does
                        // neither.
                        NewsFeedAdapter.this.fragment.session.setKeyword(searchInput.getText().toString());
                        NewsFeedAdapter.this.fragment.listener.showPage(PageIds.SEARCH);
                    }

                    return true;
                } else {

                    // Other actions return false so the default editor handling still runs.
                    return false;
                }
            }
        });
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = headerView;
        } else {
            NewsFeedHolder holder;
            // The header view has no tag, so when it comes back as convertView it is never reused
            // as a normal row.
            if (convertView == null || convertView.getTag() == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.happen_item, null);
                // Each holder is tied to this adapter.
                holder = new NewsFeedHolder(this);
                holder.title = (TextView) view.findViewById(R.id.question_topic_view);
                holder.supportCountView = (TextView) view.findViewById(R.id.vote_number_view);
                holder.contentView = (TextView) view.findViewById(R.id.answer_content_view);
                holder.nameView = (TextView) view.findViewById(R.id.nick_name_view);
                holder.statusView = (TextView) view.findViewById(R.id.status_view);
                holder.questionBar = view.findViewById(R.id.attention_views);
                holder.answerRow = view.findViewById(R.id.answer_topic_view);

                holder.followButton = (Button) view.findViewById(R.id.follow_view);
                holder.followProgress = view.findViewById(R.id.follow_progress);
                holder.answerButton = (Button) view.findViewById(R.id.follow_cancel);
                holder.createTimeView = (TextView) view.findViewById(R.id.added_info_view);

                // The tag is what lets this row be reused later through convertView.
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (NewsFeedHolder) view.getTag();
            }
            // getItem uses the same index as the rows, so the list item at index 0 is never drawn.
            NewsAction item = (NewsAction) getItem(position);
            if (item != null) {

                holder.title.setText(item.getQuestionTopic());
                // Each tag is keyed by the view's own id. For example, the title on row 3 carries
                // 3 under question_topic_view, and that is how the fragment, the one listener for
                // every row, finds the item.
                holder.title.setTag(R.id.question_topic_view, position);
                holder.title.setOnClickListener(fragment);

                holder.nameView.setText(item.getNickName());
                holder.nameView.setTag(R.id.nick_name_view, position);
                holder.nameView.setOnClickListener(fragment);

                // DateParser turns the item's create time into the shown text.
                holder.createTimeView.setText(DateParser.format(item.getCreateTime()));

                // Rows without answer content are questions. Their follow controls appear only
                // when the header is hidden.
                if (TextUtils.isEmpty(item.getAnswerContent())) {
                    holder.answerRow.setVisibility(View.GONE);
                    holder.statusView.setText("提问");
                    if (fragment.showHeader) {
                        // When the header is shown, question rows hide their follow and answer
                        // controls entirely.
                        holder.questionBar.setVisibility(View.GONE);
                    } else {
                        holder.questionBar.setVisibility(View.VISIBLE);
                        // While a follow request runs, the button is disabled and blank and the
                        // progress bar is shown.
                        if (item.loaded) {
                            holder.followProgress.setVisibility(View.VISIBLE);
                            // The disabled button gets no fresh tag or listener, and being
                            // disabled it takes no clicks.
                            holder.followButton.setEnabled(false);
                            // Selection still mirrors the followed state during loading, so the
                            // button's look does not jump.
                            holder.followButton.setSelected(item.getFollowedState() == FollowedState.FOLLOWED);
                            holder.followButton.setText("");
                        } else {
                            holder.followProgress.setVisibility(View.GONE);
                            holder.followButton.setEnabled(true);
                            holder.followButton.setSelected(item.getFollowedState() == FollowedState.FOLLOWED);
                            // The label and the selected state both come from getFollowedState, so
                            // they always agree.
                            holder.followButton.setText(item.getFollowedState() == FollowedState.FOLLOWED ? "已关注" : "关注");
                            holder.followButton.setTag(R.id.follow_view, position);
                            holder.followButton.setOnClickListener(fragment);
                        }
                        // The answer button is tagged and wired in both follow states, so it stays
                        // usable while a follow request runs.
                        holder.answerButton.setTag(R.id.follow_cancel, position);
                        holder.answerButton.setOnClickListener(fragment);
                    }
                } else {
                    holder.answerRow.setVisibility(View.VISIBLE);
                    // For answer rows the whole answer area is the click target, tagged with the
                    // row's position.
                    holder.answerRow.setTag(R.id.answer_topic_view, position);
                    holder.answerRow.setOnClickListener(fragment);
                    holder.statusView.setText("添加了答案");
                    // CountFormatter turns the support count into its display form.
                    holder.supportCountView.setText(CountFormatter.formatCount(item.getSupportNum()));
                    holder.contentView.setText(item.getAnswerContent());
                    // Both answer and question branches set the visibility of answerRow and
                    // questionBar, so a recycled row never keeps the previous row's layout.
                    holder.questionBar.setVisibility(View.GONE);
                }
            }

        }
        return view;

    }

}
