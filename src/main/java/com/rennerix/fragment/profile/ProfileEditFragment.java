/*
 * Edits the current member's avatar, nickname, gender and signature. onActivityBound finds the
 * views and wires the avatar and gender rows to onClick. onDataLoaded then fills the views from
 * session.getMember(), the same values the three change checks compare against. The avatar and
 * gender dialogs write back through AvatarPickCallback and GenderPickCallback. The left title
 * button goes through ProfileEditBackListener, and the right one creates a SaveClickListener that
 * validates the form and runs UploadProfileTask. uploadTask is stored on the fragment so
 * cancelLoad can stop a running save.
 */
package com.rennerix.fragment.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.rennerix.data.pagekey.Gender;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.GenderDialogFragment;
import com.rennerix.fragment.common.ImageSourceDialog;
import com.rennerix.util.BitmapUtils;
import com.rennerix.util.ScaleMode;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人信息编辑页面
 */
public class ProfileEditFragment extends LoadingFragment implements View.OnClickListener {

    /**
     * Set only when a bitmap is picked. The back and save listeners read it to decide whether the
     * avatar was edited.
     */
    boolean avatarChanged = false;
    /**
     * URI of the new avatar, set by AvatarPickCallback and added to the upload list by
     * UploadProfileTask.
     */
    Uri avatarUri;
    /**
     * The save task most recently started; cancelLoad cancels it while it is running.
     */
    AsyncTask uploadTask;

    ImageView avatarView;

    /**
     * Checked when validateForm runs on save: the nickname must be non-empty and 2 to 30
     * characters long.
     */
    @MaxLength(value = 30, messageId = 2131230818, order = 1)
    @MinLength(messageId = 2131230817, order = 1, value = 2)
    @NotEmpty(messageId = 2131230816, order = 1)
    EditText nicknameInput;

    TextView genderText;

    /**
     * The signature may be empty but may be at most 30 characters long.
     */
    @MaxLength(value = 30, messageId = 2131230819, order = 1)
    EditText signatureInput;

    private View.OnClickListener backListener = new ProfileEditBackListener(this);

    /**
     * 判定用户昵称是否改变
     */
    final boolean isNicknameChanged()
    {
        // The trimmed input is compared, so added leading or trailing spaces alone do not count as
        // a change. A null stored nickname always counts as changed.
        return !nicknameInput.getText().toString().trim().equals(session.getMember().getNickName());
    }

    /**
     * 判定性别是否改变
     */
    final boolean isGenderChanged()
    {
        // Any stored gender other than FEMALE is compared against 男 (male).
        return !genderText.getText().toString().equals((session.getMember().getGenderType() == Gender.FEMALE) ? "女" : "男");
    }

    /**
     * 判定个性签名否改变
     */
    final boolean isSignatureChanged()
    {
        // A null stored introduction makes this true even for an empty field, since onDataLoaded
        // shows null as an empty string and "" does not equal null.
        return !signatureInput.getText().toString().trim().equals(this.session.getMember().getMemberIntroduction());
    }

    /**
     * If either side exceeds 140, the bitmap is scaled with ScaleMode.FIT to 140 by 140. It is
     * then written as JPEG at quality 70 to a file named for this call, and its file URI is returned.
     * Returns null if writing fails. A new name gives the image loader a new URI for a new picture.
     */
    static Uri compressAvatar(Bitmap bitmap)
    {
        Uri uri;
        if (bitmap.getWidth() > 140 || bitmap.getHeight() > 140)
        {
            bitmap = BitmapUtils.scaleBitmap(bitmap, 140, 140, ScaleMode.FIT);
        }
        // The file goes in the image loader's disk cache directory, and nanoTime gives each call a
        // distinct name.
        File file = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "avatar_" + System.nanoTime() + ".jpg");
        uri = null;
        try
        {
            file.createNewFile();
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            uri = Uri.fromFile(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        return uri;
    }

    @Override
    protected final void onDataLoaded()
    {
        // With no avatar URL the placeholder drawable is shown. Otherwise the URL is loaded with
        // that drawable as the stub, disk caching on and RGB_565 bitmaps.
        if (TextUtils.isEmpty(session.getMember().getAvatarUrl()))
        {
            avatarView.setImageResource(2130837710);
        } else
        {
            DisplayImageOptions options = new Builder().cacheOnDisc().resetViewBeforeLoading().showStubImage(2130837710).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(session.getMember().getAvatarUrl(), avatarView, options);
        }
        nicknameInput.setText(session.getMember().getNickName());
        // Only MALE and FEMALE set a label; any other gender leaves the gender text as it was.
        switch(session.getMember().getGenderType())
        {
            default:
                break;
            case Gender.MALE:
                genderText.setText("男");
                break;
            case Gender.FEMALE:
                genderText.setText("女");
                break;
        }
        String signature = session.getMember().getMemberIntroduction();
        // A null introduction is shown as an empty field.
        if(signature != null)
        {
            signatureInput.setText(signature);
        } else
        {
            signatureInput.setText("");
        }
    }

    public ProfileEditFragment()
    {
        super();
    }

    @Override
    protected final void cancelLoad()
    {
        // Only a task that is still running is cancelled; after that the base class cancels its
        // own load.
        if ((uploadTask != null) && (uploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            uploadTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(2130968599, container, false);
    }

    @Override
    public final View.OnClickListener getLeftClickListener() {
        return backListener;
    }

    @Override
    public final int getRightTextRes()
    {
        return 2131230807;
    }

    @Override
    public final View.OnClickListener getRightClickListener()
    {
        // A new listener is made on each call. It reads this fragment's fields at click time, not
        // when it is created.
        return new SaveClickListener(this);
    }

    @Override
    public final int getTitleRes()
    {
        return 2131230788;
    }

    @Override
    protected final void onActivityBound(Activity activity)
    {
        avatarView = (ImageView)activity.findViewById(2131361855);
        activity.findViewById(2131361869).setOnClickListener(this);
        nicknameInput = (EditText)activity.findViewById(2131361870);
        genderText = (TextView)activity.findViewById(2131361872);
        signatureInput = (EditText)activity.findViewById(2131361873);
        activity.findViewById(2131361871).setOnClickListener(this);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle()
    {
        return TitleBarStyle.ImageTitleText;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(getString(2131230788));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;

            case 2131361869:
                // The chosen image comes back through AvatarPickCallback.
                ImageSourceDialog.show(getFragmentManager(), true, new AvatarPickCallback(this));
            return;

            case 2131361871:
                GenderDialogFragment.showGenderDialog(getFragmentManager(), new GenderPickCallback(this));
            return;

        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230788));
    }

    @Override
    public final boolean hidesTabbar()
    {
        return true;
    }
}
