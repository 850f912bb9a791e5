/*
 * Saves the edited question when the title bar's save button is tapped and validateForm passes. An
 * AsyncTask first disables the form's controls and copies the trimmed content and resolved topics
 * into the draft, then sends the draft to the repository on a background thread. On success with
 * local images, the upload token and keys from the response drive an image upload and the screen
 * closes once every image is uploaded; without local images it closes at once. A failed update or
 * upload shows a tip and re-enables the controls.
 */
package com.rennerix.fragment.question;

import android.os.AsyncTask;
import android.view.View;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.facade.UploadCallback;

import java.util.List;

final class SaveClickListener implements View.OnClickListener {

	final QuestionUpdateFragment fragment;

	SaveClickListener(QuestionUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validateForm()) {

			// Closes the topic panel so the content panel is showing while the save runs.
			fragment.setTopicMode(false);

			fragment.listener.hideKeyboard();
			fragment.saveTask = new AsyncTask<Void, Object, Object>() {

				@Override
				protected Object doInBackground(Void[] params) {
					// Runs off the main thread; fragment.draft is the same object as
					// session.questionDraft.
					return fragment.repository.updateQuestion(fragment.draft);
				}

				@Override
				protected void onPostExecute(Object result) {
					ApiResponse response = (ApiResponse) result;
					if (response.isSuccess()) {
						if (fragment.draft.getImages() != null) {
							// The response data is read as an upload token and a list of keys,
							// both passed with the draft's local images to uploadImages.
							String uploadToken = ((DefaultUploadTokenResult) response.getData()).getUploadToken();
							List<String> imgIds = ((DefaultUploadTokenResult) response.getData()).getKeys();
							fragment.repository.uploadImages(fragment.session.questionDraft.getImages(), imgIds, uploadToken, 1280,
									new UploadCallback() {

										public void onFailure(int statuCode, Exception exception) {
											fragment.hideLoading();
											fragment.listener.showTip("图片上传失败，请重试");
											fragment.setRightEnabled(true);
											fragment.setLeftEnabled(true);
											fragment.contentInput.setEnabled(true);
											fragment.addTopicView.setEnabled(true);
											fragment.descriptionLabel.setEnabled(true);
											fragment.topic1View.setEnabled(true);
											fragment.topic2View.setEnabled(true);
											fragment.topic3View.setEnabled(true);
										}

										@Override
										public void onImageUploaded(
												ApiResult chunkResult) {
										}

										@Override
										public void onAllUploaded(ApiResult result) {

											// Clears the image list shared with the description
											// page before closing the screen.
											fragment.hideLoading();
											fragment.session.imageItems = null;
											fragment.goBack();

										}
									});
						}
						else {
							// Skipped when cancelLoad has cancelled the task, leaving the screen
							// as it is.
							if (!isCancelled()) {
								fragment.hideLoading();
								fragment.session.imageItems = null;
								fragment.goBack();
							}
						}

					}
					else {
						if (!isCancelled()) {
							fragment.hideLoading();
							fragment.listener.showTip(response.getErrorMessage());
							fragment.setRightEnabled(true);
							fragment.setLeftEnabled(true);
							fragment.contentInput.setEnabled(true);
							fragment.addTopicView.setEnabled(true);
							fragment.descriptionLabel.setEnabled(true);
							fragment.topic1View.setEnabled(true);
							fragment.topic2View.setEnabled(true);
							fragment.topic3View.setEnabled(true);
						}
					}
				}

				@Override
				protected void onPreExecute() {
					fragment.showLoading();
					// Runs on the main thread before doInBackground, so the update request carries
					// the latest trimmed content and topics.
					fragment.draft.setTitle(fragment.contentInput.getText().toString().trim());
					fragment.draft.resolveTopics();
					fragment.setRightEnabled(false);
					fragment.setLeftEnabled(false);
					fragment.contentInput.setEnabled(false);
					fragment.addTopicView.setEnabled(false);
					fragment.descriptionLabel.setEnabled(false);
					fragment.topic1View.setEnabled(false);
					fragment.topic2View.setEnabled(false);
					fragment.topic3View.setEnabled(false);

				}
			};
			// Starts the task; its onPreExecute runs at once, before the background update.
			fragment.saveTask.execute(new Void[0]);
		}
	}

}
