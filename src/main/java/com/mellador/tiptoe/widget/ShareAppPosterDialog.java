/*
 * Builds an app invite poster and shares it as an image or saves it to the gallery. The poster
 * combines one of two backgrounds, the current user's nickname and avatar, and a QR code for the
 * URL from the arguments. The first share or save captures the poster view into posterBitmap; the
 * first share also writes that bitmap to a JPEG kept in posterFile. Later actions reuse both
 * cached objects. Each action waits for storage write permission. Share outcomes arrive through
 * the UMShareListener callbacks, which hide the loader and close the dialog on success.
 */
package com.mellador.tiptoe.widget;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.flqy.baselibrary.utils.ImageUtils;
import com.flqy.baselibrary.utils.ScreenUtils;
import com.flqy.baselibrary.utils.ToastUtils;
import com.flqy.baselibrary.utils.ViewUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.common.CommonUtils;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.User;
import com.mellador.tiptoe.common.manager.ShareManager;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.databinding.DialogShareAppPosterBinding;
import com.mellador.tiptoe.databinding.IncludeSharePlatformBinding;

import java.io.File;

public class ShareAppPosterDialog extends BaseBottomPushDialogFragment<DialogShareAppPosterBinding> implements View.OnClickListener, UMShareListener {

    /**
     * Holds the two background drawables, indexed by posterIndex.
     */
    private static final int[] posterImages;
    /**
     * Static, so the alternation carries over between dialog instances. initView flips any start
     * value to 0 or 1 before indexing, so posterImages is never read out of range.
     */
    private static int posterIndex = CommonUtils.randomInt(2);

    static {
        posterImages = new int[]{R.drawable.bg_app_poster1, R.drawable.bg_app_poster2};
    }

    ShareManager shareManager;
    private IncludeSharePlatformBinding platformBinding;
    private LoadingDialog loadingDialog;
    private String url;
    private Bitmap posterBitmap;
    private File posterFile;

    private void sharePosterToPlatform(final SHARE_MEDIA media) {
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        if (!value) return;
                        // The capture happens on the first action, after the layout has been drawn
                        // with name, avatar and QR code.
                        if (posterBitmap == null) {
                            captureBitmap();
                        }
                        if (posterFile == null) {
                            // The file is written once and reused by every later share from this
                            // dialog.
                            posterFile = ImageUtils.saveToPath(posterBitmap, null, "medal_poster.jpg", Bitmap.CompressFormat.JPEG, 90, false);
                        }
                        loadingDialog.show();
                        shareManager.shareImageFile(posterFile, media, ShareAppPosterDialog.this);
                    }
                });
    }

    private void captureBitmap() {
        // Corners are squared for the capture so the exported image has no rounded edges, then set
        // back to 16dp for the on-screen poster.
        binding.posterBackground.setCornerRadius(CommonUtils.dpToPx(0));
        posterBitmap = ImageUtils.view2Bitmap(binding.posterContent, Bitmap.Config.ARGB_8888);
        binding.posterBackground.setCornerRadius(CommonUtils.dpToPx(16));
    }

    public static ShareAppPosterDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ShareAppPosterDialog fragment = new ShareAppPosterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the cached bitmap directly rather than posterFile, then closes the dialog after the
     * toast.
     */
    private void saveToAlbum() {
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        if (!value) return;
                        if (posterBitmap == null) {
                            captureBitmap();
                        }
                        Utils.saveBitmapToGallery(posterBitmap);
                        ToastUtils.show("已保存到手机");
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
        // The sheet is 91% of the screen height minus the status bar. For example, a 2400px screen
        // with an 80px status bar gives (int)(2184.0) − 80 = 2104px.
        layoutParams.height = (int) (ScreenUtils.getScreenSize().y * 0.91f) - ViewUtils.getStatusBarHeight(getHostActivity());
        binding.contentLayout.setLayoutParams(layoutParams);
        platformBinding = binding.platformLayout;
        // getArguments is not null-checked, so the dialog must be created through newInstance.
        url = getArguments().getString("url");
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_round);
        // The QR code encodes the URL as a 62dp square with the round app logo set inside it.
        Bitmap qrCode = Utils.createQrCode(url, ScreenUtils.dp2px(62.0F), ScreenUtils.dp2px(62.0F), logo);
        binding.qrCodeImage.setImageBitmap(qrCode);
        loadingDialog = new LoadingDialog(getHostActivity());
        shareManager = new ShareManager(getHostActivity());
        // Alternate between the two poster backgrounds on each opening
        if (posterIndex == 0) {
            posterIndex = 1;
        } else {
            posterIndex = 0;
        }
        binding.posterBackground.setImageResource(posterImages[posterIndex]);
        // The poster shows the current User, so its contents are read once here and captured as
        // they stand at the first action.
        binding.nicknameText.setText(User.get().getNickname());
        binding.avatarView.loadAvatar(R.drawable.ic_default_avatar, User.get().getAvatar());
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
        // The loader is hidden when the share starts, so it only covers the capture and file
        // writing.
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功~");
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Errors and cancels leave the dialog open, and the cached bitmap and file stay ready for
        // a retry.
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        loadingDialog.dismiss();
    }
}
