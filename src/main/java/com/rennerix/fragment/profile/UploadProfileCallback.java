package com.rennerix.fragment.profile;

import com.rennerix.data.model.ApiResult;
import com.rennerix.facade.UploadCallback;

/**
 * Finishes the save once the avatar upload is done, unless the task was cancelled in the meantime.
 */
final class UploadProfileCallback
    implements UploadCallback
{

    final UploadProfileTask outer;

    @Override
    public final void onAllUploaded(ApiResult ou)
    {
        // The cached current member shows the uploaded picture (the file that was sent) until the
        // profile is next fetched.
        outer.outer.session.getMember().setAvatarUrl(outer.outer.avatarUri.toString());
        if(!outer.isCancelled())
            outer.outer.goBack();
    }

    @Override
    public final void onImageUploaded(ApiResult ou)
    {
    }
    
    @Override
	public final void onFailure(int code, Exception e) {
    	// On failure the form is enabled again and a fixed message is shown instead of the error
    	// code.
    	if(!outer.isCancelled()){
			outer.outer.hideLoading();
			outer.outer.setRightEnabled(true);
			outer.outer.listener.showTip("上传头像失败");
		}
	}
	

    UploadProfileCallback(UploadProfileTask uploadprofiletask)
    {
        outer = uploadprofiletask;
    }
}
