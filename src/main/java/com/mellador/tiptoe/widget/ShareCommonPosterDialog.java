/*
 * Shows a ready-made poster image loaded from the URL in the arguments, and shares that URL to
 * WeChat, WeChat Moments, QQ or QZone, or saves it to the gallery. Every action waits for storage
 * write permission. Sharing hands the URL itself to ShareManager. Saving runs SaveImageTask on the
 * URL and shows a toast when it finishes, leaving the dialog open. Share outcomes come back
 * through the UMShareListener callbacks, which hide the loader and close the dialog only on
 * success.
 */
package com.mellador.tiptoe.widget;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.flqy.baselibrary.utils.ScreenUtils;
import com.flqy.baselibrary.utils.ToastUtils;
import com.flqy.baselibrary.utils.ViewUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.SaveImageTask;
import com.mellador.tiptoe.common.imageloader.ImageLoader;
import com.mellador.tiptoe.common.manager.ShareManager;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.databinding.DialogSharePosterCommonBinding;
import com.mellador.tiptoe.databinding.IncludeSharePlatformBinding;

import java.io.File;

public class ShareCommonPosterDialog extends BaseBottomPushDialogFragment<DialogSharePosterCommonBinding> implements View.OnClickListener, UMShareListener {

    ShareManager shareManager;
    private IncludeSharePlatformBinding platformBinding;
    private LoadingDialog loadingDialog;
    private String url;

    /**
     * No bitmap or file is prepared locally; the same URL that feeds the preview is given to
     * ShareManager.
     */
    private void sharePosterToPlatform(final SHARE_MEDIA media) {
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        // A refused permission returns before the loader appears.
                        if (!value) return;
                        loadingDialog.show();
                        shareManager.shareImageUrl(url, media, ShareCommonPosterDialog.this);
                    }
                });
    }

    public static ShareCommonPosterDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ShareCommonPosterDialog fragment = new ShareCommonPosterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike a successful share, saving does not dismiss the dialog.
     */
    private void saveToAlbum() {
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        if (!value) return;
                        // An anonymous subclass adds the toast after the task's own onPostExecute,
                        // so it appears only when the background save has finished.
                        new SaveImageTask(getHostActivity()) {
                            @Override
                            protected void onPostExecute(File file) {
                                super.onPostExecute(file);
                                ToastUtils.show("已保存到手机");
                            }
                        }.execute(url);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
        // Height is 91% of the screen height minus the status bar; for example, 2000px with 60px
        // of status bar gives 1820 − 60 = 1760px.
        layoutParams.height = (int) (ScreenUtils.getScreenSize().y * 0.91f) - ViewUtils.getStatusBarHeight(getHostActivity());
        binding.contentLayout.setLayoutParams(layoutParams);
        platformBinding = binding.platformLayout;
        // Read without a null check, so the dialog must come from newInstance.
        url = getArguments().getString("url");
        loadingDialog = new LoadingDialog(getHostActivity());
        shareManager = new ShareManager(getHostActivity());
        // The preview loads from the same URL later used for sharing and saving.
        ImageLoader.with(binding.posterImage).load(url);
        ViewUtils.setOnClick(platformBinding.icClose, this);
        ViewUtils.setOnClick(platformBinding.shareToQzone, this);
        ViewUtils.setOnClick(platformBinding.shareToWxFriends, this);
        ViewUtils.setOnClick(platformBinding.shareToWxMoments, this);
        ViewUtils.setOnClick(platformBinding.saveToAlbum, this);
        ViewUtils.setOnClick(platformBinding.shareToQq, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_close:
                dismissAllowingStateLoss();
                break;
            case R.id.share_to_wx_friends:
                sharePosterToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_to_wx_moments:
                sharePosterToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_to_qq:
                sharePosterToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.share_to_qzone:
                sharePosterToPlatform(SHARE_MEDIA.QZONE);
                break;
            case R.id.save_to_album:
                saveToAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The loader is hidden once the SDK starts the share.
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功~");
        // Closes the dialog only on a reported success.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Errors and cancels only hide the loader, so the user can try again.
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        loadingDialog.dismiss();
    }
}
