/*
 * Shows a bottom sheet that shares the WebEntity passed in the fragment arguments to WeChat,
 * WeChat Moments, QQ or QZone, or copies its link. initView reads the entity, hides buttons that
 * do not fit its share type and routes every click to onClick. A platform click first asks for
 * storage write permission, then shows the loader and hands the share to ShareManager with this
 * dialog as listener. The UMShareListener callbacks hide the loader again, and a success also
 * closes the dialog. Without arguments webEntity stays null, and sharing and copying then do
 * nothing.
 */
package com.mellador.tiptoe.widget;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.flqy.baselibrary.utils.ClipboardUtils;
import com.flqy.baselibrary.utils.ToastUtils;
import com.flqy.baselibrary.utils.ViewUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.entity.ShareWxMiniInfo;
import com.mellador.tiptoe.common.entity.WebEntity;
import com.mellador.tiptoe.common.manager.ShareManager;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.databinding.DialogShareActivityBinding;

public class ShareActivityDialog extends BaseBottomPushDialogFragment<DialogShareActivityBinding> implements UMShareListener, View.OnClickListener {

    ShareManager shareManager;
    WebEntity webEntity;
    private LoadingDialog loadingDialog;

    /**
     * Runs asynchronously: nothing is shared until the permission callback fires, and the payload
     * is chosen from webEntity's share type, not from the platform alone.
     */
    private void shareToPlatform(final SHARE_MEDIA media) {
        if (webEntity == null) return;
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        // A refused permission returns before the loader is shown, so no callback
                        // is needed to hide it.
                        if (!value) return;
                        // The loader stays up until ShareManager reports onStart, onError or
                        // onCancel.
                        loadingDialog.show();
                        // Type 1 shares a web page built from title, content, icon and path; 2 a
                        // WeChat mini program; 3 an image from a URL; 4 mixes 2 and 3 by platform.
                        // Any other type shares nothing.
                        switch (webEntity.getShareType()) {
                            case 1:
                                shareManager.shareWeb(webEntity.getTitle(), webEntity.getContent(), webEntity.getIcon(), webEntity.getPath(), media, ShareActivityDialog.this);
                                break;
                            case 2: {
                                // The mini program card takes its image and title from the min
                                // fields, and its route is set separately from getMinPath.
                                ShareWxMiniInfo info = new ShareWxMiniInfo(null, webEntity.getMinImage(), webEntity.getMinTitle(), "", 0);
                                info.setShareRoute(webEntity.getMinPath());
                                shareManager.shareWxMiniProgram(info, media, ShareActivityDialog.this);
                                break;
                            }
                            case 3:
                                shareManager.shareImageUrl(webEntity.getImg(), media, ShareActivityDialog.this);
                                break;
                            case 4:
                                // In type 4 only WeChat friends receive the mini program; Moments,
                                // QQ and QZone receive webEntity's image URL instead.
                                if (media.equals(SHARE_MEDIA.WEIXIN)) {
                                    ShareWxMiniInfo info = new ShareWxMiniInfo(null, webEntity.getMinImage(), webEntity.getMinTitle(), "", 0);
                                    info.setShareRoute(webEntity.getMinPath());
                                    shareManager.shareWxMiniProgram(info, media, ShareActivityDialog.this);
                                } else
                                    shareManager.shareImageUrl(webEntity.getImg(), media, ShareActivityDialog.this);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public static ShareActivityDialog newInstance(WebEntity entity) {
        Bundle args = new Bundle();
        // Stored under "data", the same key initView reads back.
        args.putParcelable("data", entity);
        ShareActivityDialog fragment = new ShareActivityDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // The loader is created here with no null checks where it is later used, so onDestroy and
        // the share callbacks expect initView to have run.
        loadingDialog = new LoadingDialog(getHostActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            webEntity = arguments.getParcelable("data");
        }
        shareManager = new ShareManager(getHostActivity());
        // Type 2 keeps only the WeChat friends button and close, since a mini program is shared to
        // WeChat friends only; type 4 hides just the copy-link button.
        if (webEntity != null && webEntity.getShareType() == 2) {
            binding.shareWxCircle.setVisibility(View.GONE);
            binding.shareQQ.setVisibility(View.GONE);
            binding.shareQZone.setVisibility(View.GONE);
            binding.tvCopyUrl.setVisibility(View.GONE);
        } else if (webEntity != null && webEntity.getShareType() == 4) {
            binding.tvCopyUrl.setVisibility(View.GONE);
        }
        ViewUtils.setOnClick(binding.shareWx, this);
        ViewUtils.setOnClick(binding.shareWxCircle, this);
        ViewUtils.setOnClick(binding.shareQQ, this);
        ViewUtils.setOnClick(binding.shareQZone, this);
        ViewUtils.setOnClick(binding.tvCopyUrl, this);
        ViewUtils.setOnClick(binding.icClose, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so ShareManager can complete shares that return to this fragment
        // through an activity result.
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_close:
                dismissAllowingStateLoss();
                break;
            case R.id.shareWx:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.shareWxCircle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.shareQQ:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.shareQZone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;
            case R.id.tvCopyUrl:
                if (webEntity == null) return;
                // Copies getLink, which is separate from the path used for web shares.
                ClipboardUtils.copyText(getHostActivity(), webEntity.getLink());
                ToastUtils.show("已复制到粘贴板");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
        // shareManager is released after super only when initView created it.
        if (shareManager != null) {
            shareManager.release();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The loader is hidden as soon as the share begins, so it covers only the preparation
        // before the platform opens.
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功~");
        // Only success closes the dialog; errors and cancels keep it open so the user can pick
        // another platform.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        loadingDialog.dismiss();
    }
}
