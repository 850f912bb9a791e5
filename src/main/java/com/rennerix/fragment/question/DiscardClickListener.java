package com.rennerix.fragment.question;

import android.view.View;

import com.rennerix.fragment.common.DialogCallback;

/**
 * Back button: asks before dropping edits. Confirming calls goBack, and cancelling returns
 * focus to the content field.
 */
final class DiscardClickListener implements android.view.View.OnClickListener {

	final QuestionUpdateFragment fragment;

	DiscardClickListener(QuestionUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listener.showDialog("你确定要放弃编辑吗？", new DialogCallback() {

			public void onConfirm() {
				fragment.goBack();
			}

			@Override
			public void onCancel() {
				fragment.contentInput.requestFocus();

			}
		});
	}

}
