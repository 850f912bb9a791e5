/*
 * Saves the edited profile fields, then hands any new avatar to an image upload. doInBackground
 * takes the four flags from SaveClickListener and sends the nickname, gender and signature in that
 * order. It stops at the first failure and returns that error message, and each success also
 * updates the cached member. For a changed avatar it only requests an upload token and keys.
 * onPostExecute then shows the error, starts uploadImages with UploadProfileCallback, or calls
 * goBack when nothing is left to upload.
 */
package com.rennerix.fragment.profile;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.model.UploadAvatarResult;

import java.util.ArrayList;
import java.util.List;

final class UploadProfileTask extends AsyncTask {

    final ProfileEditFragment outer;
    private List selectedImages;
    private String uploadToken;
    private List imageKeys;

    @Override
    protected final Object doInBackground(Object params[])
    {
        Boolean changed[] = (Boolean[])params;
        if(changed[1].booleanValue())
        {
            ApiResponse nicknameResponse = outer.repository.updateNickname(outer.nicknameInput.getText().toString());
            if(!nicknameResponse.isSuccess())
                return nicknameResponse.getErrorMessage();
            // The cached current member takes the saved value, so the profile pages show it.
            outer.session.getMember().setNickName(outer.nicknameInput.getText().toString());
        }
        if(changed[2].booleanValue())
        {
            ApiResponse genderResponse;
            // The label 男 is sent as 1 and any other label as 0; setSexByName then stores the same
            // label on the member.
            if(outer.genderText.getText().toString().equals("男"))
                genderResponse = outer.repository.updateGender(1);
            else
                genderResponse = outer.repository.updateGender(0);
            if(!genderResponse.isSuccess())
                return genderResponse.getErrorMessage();
            outer.session.getMember().setSexByName(outer.genderText.getText().toString());
        }
        if(changed[3].booleanValue())
        {
            ApiResponse signatureResponse = outer.repository.updateIntroduction(outer.signatureInput.getText().toString());
            if(!signatureResponse.isSuccess())
                return signatureResponse.getErrorMessage();
            outer.session.getMember().setMemberIntroduction(outer.signatureInput.getText().toString());
        }
        // The avatar step runs last, so a failed text field returns before any token is requested.
        // Fields saved before a failure stay saved.
        if(changed[0].booleanValue())
        {
            ApiResponse avatarResponse = outer.repository.uploadAvatar("jpg");
            if(!avatarResponse.isSuccess()){
                return avatarResponse.getErrorMessage();
            }
            this.uploadToken = ((UploadAvatarResult)avatarResponse.getData()).getUploadToken();
            this.imageKeys = ((UploadAvatarResult)avatarResponse.getData()).getKeys();
            // onPostExecute starts an upload only when the token, the keys and this list are all
            // non-null.
            this.selectedImages = new ArrayList(1);
            this.selectedImages.add(outer.avatarUri);
        }
        // null tells onPostExecute that no step failed.
        return null;
    }

    @Override
    protected final void onCancelled()
    {
        // A cancelled task gets this call instead of onPostExecute, so the loading indicator is
        // hidden here.
        outer.hideLoading();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String error = (String)obj;
        if(!isCancelled())
        {
            if(error != null)
            {
                outer.hideLoading();
                outer.setRightEnabled(true);
                outer.listener.showTip(error);
            } else
            if(selectedImages != null && imageKeys != null && uploadToken != null)
            {
                // UploadProfileCallback receives the result: on success it goes back, and on
                // failure it re-enables saving and shows a tip.
                outer.repository.uploadImages(selectedImages, imageKeys, uploadToken, 140, new UploadProfileCallback(this));
            }
            else
            {
                // No avatar to upload and all text changes succeeded, so goBack is called.
                outer.goBack();
            }
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // The save button stays disabled until an error re-enables it, so a second save cannot
        // start while this one runs.
        outer.showLoading();
        outer.setRightEnabled(false);
        outer.listener.hideKeyboard();
    }

    UploadProfileTask(ProfileEditFragment profileeditfragment)
    {
        outer = profileeditfragment;
        selectedImages = null;
        uploadToken = null;
        imageKeys = null;
    }
}
