/*
 * Hosts a web page in a WebView and exposes native features to its JavaScript through a JsBridge.
 * newInstance stores the URL in the arguments, and onViewInitialized configures the WebView, the
 * bridge and the named handlers. onResume starts the load, once at first and again after an error
 * has cleared loaded. Handlers that need consent run a Permissions request and reply to the page
 * from the subscriber, often after a further async step such as a location fix or an image save.
 * Camera, video and share results return through onActivityResult, which reads the file and
 * listener fields set before those screens were started.
 */
package com.mellador.tiptoe.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.flqy.baselibrary.AppInfo;
import com.flqy.baselibrary.StorageManager;
import com.flqy.baselibrary.utils.ImageUtils;
import com.flqy.baselibrary.utils.LogUtils;
import com.flqy.baselibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.BaseViewBindingFragment;
import com.mellador.tiptoe.common.CommonUtils;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.SaveImageTask;
import com.mellador.tiptoe.common.User;
import com.mellador.tiptoe.common.entity.GetLocationEntity;
import com.mellador.tiptoe.common.entity.PermissionEntity;
import com.mellador.tiptoe.common.entity.PreviewImageEntity;
import com.mellador.tiptoe.common.entity.ResultEntity;
import com.mellador.tiptoe.common.entity.ShareWxMiniInfo;
import com.mellador.tiptoe.common.entity.UriEntity;
import com.mellador.tiptoe.common.entity.WebEntity;
import com.mellador.tiptoe.common.jsbridge.JsBridge;
import com.mellador.tiptoe.common.jsbridge.data.DownLoadImageData;
import com.mellador.tiptoe.common.manager.EventTracker;
import com.mellador.tiptoe.common.manager.LocationHelper;
import com.mellador.tiptoe.common.manager.ShareManager;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.databinding.FragmentBrowserBinding;
import com.mellador.tiptoe.ui.PhotoPagerActivity;
import com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoActivity;
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity;
import com.mellador.tiptoe.widget.ShareActivityDialog;
import com.mellador.tiptoe.widget.ShareCommonPosterDialog;
import service.ServiceUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements UMShareListener so newShare can pass this fragment to the share call: success and
 * failure show toasts, while start and cancel do nothing.
 */
public class BrowserFragment extends BaseViewBindingFragment<FragmentBrowserBinding> implements UMShareListener {
    private static final String TAG = BrowserFragment.class.getSimpleName();
    private JsBridge jsBridge;
    /**
     * Set by onReceivedError and cleared only by onRetryClick; onPageFinished reads it to choose
     * between the page and the error view.
     */
    private boolean hasError = false;
    /**
     * True once a load has started. onResume loads only while it is false, and onReceivedError
     * resets it so the next resume or retry tap loads again.
     */
    protected boolean loaded = false;
    /**
     * Request codes that route camera and video results in onActivityResult; results with any
     * other code reach only the share handlers.
     */
    private static final int REQUEST_CODE_PHOTO = 2184;
    private static final int REQUEST_CODE_VIDEO = 2185;
    /**
     * Target file of the current capture, kept here because onActivityResult reads the photo from
     * this file, not from the result intent.
     */
    private File photoFile;
    private PhotoCallback photoListener;
    private VideoCallback videoListener;
    private LocationHelper locationHelper;
    private ShareManager shareManager;
    private ShareActivityDialog shareDialog;
    /**
     * Read from the arguments in onViewInitialized; the download listener and
     * shouldOverrideUrlLoading take their own url parameters that shadow it.
     */
    private String url;
    private long lastClickTime;

    public interface PhotoCallback {
        void onPhotoTaken(String path);
    }

    public interface VideoCallback {
        void onVideoRecorded(String coverPath, String path);
    }

    public static BrowserFragment newInstance(String url) {
        LogUtils.i("http","url="+url);
        // Adds a ran parameter carrying App's random number unless the URL already contains ran=,
        // joining with & when a ? is present and with ? otherwise. For example, page?a=1 becomes
        // page?a=1&ran=N and page becomes page?ran=N; a null URL is stored unchanged.
        if(url != null && !url.contains("ran=")){
            if(url.contains("?")){
                url = url +"&ran="+App.getInstance().getRandomNumber();
            }else{
                url = url +"?ran="+App.getInstance().getRandomNumber();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(bundle);
        LogUtils.d(TAG, "url:" + url);
        return fragment;
    }

    /**
     * Handed to the bridge through jsBridge.setWebViewClient in onViewInitialized rather than set
     * on the WebView here.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Child 1 of the animator is the view shown on error; a failed load still ends here,
            // so the hasError flag decides what stays visible.
            if (hasError) {
                binding.viewAnimator.setDisplayedChild(1);
            } else {
                binding.viewAnimator.setDisplayedChild(0);
            }
            binding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasError = true;
            // Clearing loaded lets onResume or the retry button start a new load.
            loaded = false;
            binding.viewAnimator.setDisplayedChild(1);
            binding.progressbar.setVisibility(View.GONE);
            binding.circularButton.setVisibility(View.VISIBLE);
            binding.netPromptView.setText(R.string.network_unavailable);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing newView opens in a new SimpleBrowserActivity window; returning
            // true keeps this WebView from navigating to it.
            if (url.contains("newView")) {
                SimpleBrowserActivity.openNewWindow(getContext(), url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the certificate, so a page with an SSL error does not load.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; below that it reappears if hidden and moves to the new value.
            if (newProgress == 100) {
                binding.progressbar.setVisibility(View.GONE);
            } else {
                if (binding.progressbar.getVisibility() == View.GONE)
                    binding.progressbar.setVisibility(View.VISIBLE);
                binding.progressbar.setProgress(newProgress);
            }
            // Re-applied on every progress update for this fragment's WebView.
            CrashReport.setJavascriptMonitor(binding.webview, true);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.show("分享失败！");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    /**
     * Listener passed to the JsBridge constructor: it logs the message, answers with fixed text
     * when a callback is given, then sends the page one message that expects a reply and one that
     * does not.
     */
    class JsMessageHandler implements JsBridge.JsMessageListener {
        @Override
        public void handleMessage(String data, JsBridge.JsCallback jsCallback) {
            LogUtils.d(TAG, "Received message from javascript: " + data);

            if (jsCallback != null) {
                jsCallback.onCallBack("Java said:Right back atcha");
            }

            jsBridge.sendWithResponse("I expect a response!", new JsBridge.JsCallback() {
                @Override
                public void onCallBack(String response) {
                    LogUtils.d("test", "Got response! " + response);
                }
            });
            jsBridge.send("Hi");
        }
    }

    private void onRetryClick(View view) {
        // Ignored while loaded is true, so repeated taps do not stack reloads; the reload runs as
        // JavaScript in the current document, and the bar stays until a page callback hides it.
        if (!loaded) {
            hasError = false;
            loaded = true;
            binding.webview.loadUrl("javascript:window.location.reload(true)");
            binding.progressbar.setVisibility(View.VISIBLE);
            binding.circularButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();

        // The url field must be set here, before onResume calls loadPage.
        url = getArguments().getString("url");
        binding.circularButton.setOnClickListener(view -> onRetryClick(view));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadRequest(url, userAgent, contentDisposition, mimetype, contentLength));
        binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Appends a marker and the app version name to the default user agent string.
        String ua = binding.webview.getSettings().getUserAgentString() + " Networking Gang/" + AppInfo.getInstance().getVersionName();
        binding.webview.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webview.getSettings().setUserAgentString(ua);
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.getSettings().setDomStorageEnabled(true);

        String cacheDirPath = getHostActivity().getApplication().getCacheDir().getAbsolutePath();
        binding.webview.getSettings().setAllowFileAccess(true);
        binding.webview.setBackgroundColor(Color.TRANSPARENT);
        if(binding.webview.getBackground()!=null){
            binding.webview.getBackground().setAlpha(0);
        }
        binding.webview.setWebChromeClient(webChromeClient);
        // The bridge must exist before the client is handed to it and before registerJsHandlers,
        // since both calls go through jsBridge.
        jsBridge = new JsBridge(getHostActivity(), binding.webview, new JsMessageHandler());
        jsBridge.setWebViewClient(webViewClient);
        // The userInfo cookie is set only for URLs SimpleBrowserActivity accepts as trusted, and
        // before onResume loads the page.
        if (SimpleBrowserActivity.isTrustedUrl(url)) Utils.setCookie(url, "userInfo", User.get().getUserInfoStr());
        registerJsHandlers();
        locationHelper = new LocationHelper();
        shareManager = new ShareManager(getHostActivity());
    }

    /**
     * 加载网页
     */
    protected void loadPage() {
        // Marking loaded right after starting keeps onResume from loading the page twice.
        binding.webview.loadUrl(url);
        loaded = true;
    }

    /**
     * 原生拍照
     */
    public void takePhoto(PhotoCallback listener) {
        // Stores the listener and a new file, named by the current time in milliseconds with a
        // .jpg suffix, which the camera writes to.
        photoListener = listener;
        photoFile = new File(StorageManager.getInstance().getPhotoDir(), System.currentTimeMillis() + ".jpg");
        Utils.takePhoto(this, REQUEST_CODE_PHOTO, photoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reaches the photo and video branches.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                /**
                 * 原生拍照
                 */
                if (photoFile.exists() && photoListener != null) {
                    // The photo is compressed first, and the listener receives the compressed
                    // file's path, not photoFile's.
                    String path = ImageUtils.compressImage(getHostActivity(), photoFile.getAbsolutePath()).getAbsolutePath();
                    photoListener.onPhotoTaken(path);
                }
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                /**
                 * 原生录制视频
                 */
                String coverPath = data.getStringExtra("videoCover");
                // Cover and video paths come from the extras videoCover and outputPath of the
                // recording screen's result.
                String path = data.getStringExtra("outputPath");
                if (videoListener != null) {
                    videoListener.onVideoRecorded(coverPath, path);
                }
            }
        }

        // Forwarded for every request code and result, so the share SDK and the activity share
        // dialog see their own results.
        ShareManager.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the fragment is destroyed.
        binding.webview.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on the first resume and again after an error cleared loaded.
        if (!loaded) {
            loadPage();
        }
    }

    /**
     * 下载文件
     */
    private void onDownloadRequest(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Every download the page triggers first asks for storage permissions;
        // DownloadApkPermissionCallback starts the download only on a grant.
        String explanation = getString(R.string.sdcard_permission_description);
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(explanation, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new DownloadApkPermissionCallback(this, url));
    }

    private void schemeJump(String data, JsBridge.JsCallback jsCallback) {
        // Only the app's own pages may open other apps; a page reached by a link may be anyone's.
        if (!SimpleBrowserActivity.isTrustedUrl(binding.webview.getUrl())) return;
        // The JSON must carry a uri; no reply is sent to the page.
        Gson gson = new Gson();
        UriEntity entity = gson.fromJson(data, UriEntity.class);
        Utils.openUri(getHostActivity(), entity.getUri());
    }

    private void saveImage(String data, JsBridge.JsCallback jsCallback) {
        Gson gson = new Gson();
        DownLoadImageData downLoadImageData = gson.fromJson(data, DownLoadImageData.class);
        // An empty or missing src shows a failure toast instead of downloading.
        if (!TextUtils.isEmpty(downLoadImageData.getSrc())) {
            downloadImage(downLoadImageData.getSrc());
        } else {
            ToastUtils.show("下载图片失败");
        }
    }

    private void downloadImage(String src) {
        Permissions.forActivity(getHostActivity())
                .requestWithExplanation(getString(R.string.sdcard_permission_description), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // On denial nothing happens; on a grant SaveImageTask saves src and the
                        // toast shows after it finishes.
                        if (granted) {
                            //下载图片到本地
                            new SaveImageTask(getHostActivity()) {
                                @Override
                                protected void onPostExecute(File toDelete) {
                                    super.onPostExecute(toDelete);
                                    ToastUtils.show("已保存到手机");
                                }
                            }.execute(src);

                        }
                    }
                });
    }

    private static void onBack(String data, JsBridge.JsCallback jsCallback) {

    }

    private static void login(String data, JsBridge.JsCallback jsCallback) {
        // The login check runs only when User reports a visitor.
        if (User.get().isVisitor()) CommonUtils.checkLogin(true);
    }

    private static void getAppVersion(String data, JsBridge.JsCallback jsCallback) {
        // Replies with a fixed version string.
        jsCallback.onCallBack("1.0.1");
    }

    private void requestCityLocation(String data, JsBridge.JsCallback jsCallback) {
        // Replies with a bare longitude,latitude string, or an empty string when permission is
        // denied. When device location is off, it opens the settings and answers at once instead
        // of waiting.
        if (Utils.isLocationEnabled(getHostActivity())) {
            requestLocationPermission(jsCallback, false);
        } else {
            Utils.openLocationSettings(getHostActivity());
            jsCallback.onCallBack("");
        }
    }

    private void getLocation(String data, JsBridge.JsCallback jsCallback) {
        // Replies with JSON ResultEntity values. With openPermission false it skips the request
        // and uses the coordinates stored on User; for example, longitude 116.4 and latitude 39.9
        // give code 200 with 116.4,39.9. With location off it answers 501.
        GetLocationEntity entity = new Gson().fromJson(data, GetLocationEntity.class);
        if (entity.isOpenPermission()) {
            if (Utils.isLocationEnabled(getHostActivity())) {
                requestLocationPermission(jsCallback, true);
            } else {
                Utils.openLocationSettings(getHostActivity());
                jsCallback.onCallBack(toJsonResult(new ResultEntity(501)));
            }
        } else {
            String coordinates = User.get().getLongitude() + "," + User.get().getLatitude();
            jsCallback.onCallBack(toJsonResult(new ResultEntity(200, coordinates)));
        }
    }

    private void requestLocationPermission(JsBridge.JsCallback jsCallback, boolean needResult) {
        // needResult picks the reply format: true for JSON ResultEntity, false for bare strings.
        // The loading indicator shown on a grant is dismissed by startLocation's listener.
        String explanation = getString(R.string.location_permission_description);
        Permissions.forFragment(this)
                .requestWithExplanation(explanation, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            getHostActivity().showLoading();
                            startLocation(jsCallback, needResult);
                        } else if (needResult) {
                            jsCallback.onCallBack(toJsonResult(new ResultEntity(501)));
                        } else {
                            jsCallback.onCallBack("");
                        }
                    }
                });
    }

    private void startLocation(JsBridge.JsCallback jsCallback, boolean needResult) {
        locationHelper.requestLocation(new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Same coordinate text in both formats; only the JSON form wraps it with code 200.
                if (needResult) {
                    String coordinates = location.getLongitude() + "," + location.getLatitude();
                    jsCallback.onCallBack(toJsonResult(new ResultEntity(200, coordinates)));
                } else {
                    jsCallback.onCallBack(location.getLongitude() + "," + location.getLatitude());
                }
                getHostActivity().dismissLoading();
                // Location stops after the first fix, so the page gets one reply.
                locationHelper.stopLocation();
            }

            @Override
            public void onLocationFailed() {
                // A failure replies with an empty string in both formats.
                jsCallback.onCallBack("");
                getHostActivity().dismissLoading();
                ToastUtils.show("获取定位失败");
            }
        });
    }

    private void getCityCode(String data, JsBridge.JsCallback jsCallback) {
        // Answers code 200 with the city code stored on User; no lookup is made.
        jsCallback.onCallBack(toJsonResult(new ResultEntity(200, User.get().getCityCode())));
    }

    private void newShare(String data, JsBridge.JsCallback jsCallback) {
        Gson gson = new Gson();
        WebEntity entity = gson.fromJson(data, WebEntity.class);

        // shareType 5 shows a poster dialog, 2 shares a WeChat mini program with this fragment as
        // listener, and any other value opens ShareActivityDialog.
        if (entity.getShareType() == 5) {
            ShareCommonPosterDialog.newInstance(entity.getPoster()).show(getChildFragmentManager());
        } else if (entity.getShareType() == 2) {
            ShareWxMiniInfo shareWxMiniInfo = new ShareWxMiniInfo(null, entity.getMinImage(), entity.getMinTitle(), "", 0);
            shareWxMiniInfo.setShareRoute(entity.getMinPath());
            shareManager.shareWxMiniProgram(shareWxMiniInfo, SHARE_MEDIA.WEIXIN, this);
        } else {
            // Kept in shareDialog so onActivityResult can forward results to it.
            shareDialog = ShareActivityDialog.newInstance(entity);
            shareDialog.show(getChildFragmentManager());
        }
    }

    private static void openVipDialog(String data, JsBridge.JsCallback jsCallback) {
        // Passes three event names to the VIP screen, then records the button event.
        OpenVipActivity.Launcher.startWithEvents("Tutorial_details_membe_page","Membe_page_love_tutorial_members_button","Membe_page_love_tutorial_payment_successful",false,null);
        EventTracker.onEvent("Love_tutorial_activate_membership_button");
    }

    private void openKeyboardGuideVideo(String data, JsBridge.JsCallback jsCallback) {
        getHostActivity().startActivityWith(KeyboardVideoActivity.class);
    }

    private void openKeyboardSetting(String data, JsBridge.JsCallback jsCallback) {
        CommonUtils.openKeyboardSettings(getHostActivity());
    }

    private void openFloatSetting(String data, JsBridge.JsCallback jsCallback) {
        // Without overlay permission it opens the overlay settings. With it, the float ball starts
        // unless the service named keyboard is already running, which only shows a toast.
        if (Settings.canDrawOverlays(requireActivity())) {
            boolean isRunning = ServiceUtils.isServiceRunning("keyboard");
            if (isRunning) {
                ToastUtils.show("悬浮球已开启");
            } else {
                CommonUtils.openFloatBall();
            }
        } else {
            CommonUtils.openFloatSetting(getHostActivity());
        }
    }

    private void previewImage(String data, JsBridge.JsCallback jsCallback) {
        PreviewImageEntity entity = new Gson().fromJson(data, PreviewImageEntity.class);
        // The cast requires getUrls to return an ArrayList; current is passed along as the
        // position argument.
        PhotoPagerActivity.startWithUrisAt(getHostActivity(),(ArrayList<String>)entity.getUrls(), entity.getCurrent());
    }

    private void openPermission(String data, JsBridge.JsCallback jsCallback) {
        PermissionEntity permission = new Gson().fromJson(data, PermissionEntity.class);
        // Requests the group named in the JSON and replies 200 or 501 through the matching
        // callback; a name other than album, camera or location gets no reply.
        switch (permission.getName()) {
            case "album":
                String albumExplanation = getString(R.string.sdcard_permission_description);
                Permissions.forFragment(this)
                        .requestWithExplanation(albumExplanation, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new AlbumPermissionCallback(this, jsCallback));
                break;
            case "camera":
                String cameraExplanation = getString(R.string.sdcard_permission_description);
                Permissions.forFragment(this)
                        .requestWithExplanation(cameraExplanation, Manifest.permission.CAMERA)
                        .subscribe(new CameraPermissionCallback(this, jsCallback));
                break;
            case "location":
                String locationExplanation = getString(R.string.location_permission_description);
                Permissions.forFragment(this)
                        .requestWithExplanation(locationExplanation, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new LocationPermissionCallback(this, jsCallback));
                break;
            default:
                break;
        }
    }

    // Handlers the page's JavaScript can call through the bridge
    private void registerJsHandlers() {
        // Static references serve handlers that use no fragment state; the rest are bound to this
        // instance.
        jsBridge.registerHandler("back", BrowserFragment::onBack);
        jsBridge.registerHandler("login", BrowserFragment::login);
        jsBridge.registerHandler("city", this::requestCityLocation);
        jsBridge.registerHandler("saveImage", this::saveImage);
        jsBridge.registerHandler("newShare", this::newShare);
        jsBridge.registerHandler("schemeJump", this::schemeJump);
        jsBridge.registerHandler("getAppVersion", BrowserFragment::getAppVersion);
        jsBridge.registerHandler("previewImage", this::previewImage);
        jsBridge.registerHandler("openPermission", this::openPermission);
        jsBridge.registerHandler("getCityCode", this::getCityCode);
        jsBridge.registerHandler("getLocation", this::getLocation);
        jsBridge.registerHandler("openVipDialog", BrowserFragment::openVipDialog);
        jsBridge.registerHandler("openKeyboardGuideVideo", this::openKeyboardGuideVideo);
        jsBridge.registerHandler("openKeyboardSetting", this::openKeyboardSetting);
        jsBridge.registerHandler("openFloatSetting", this::openFloatSetting);
    }

    private <T> String toJsonResult(T result) {
        // Serializes any result with a new Gson instance; the ResultEntity replies sent to the
        // page go through here.
        return new Gson().toJson(result);
    }

}
