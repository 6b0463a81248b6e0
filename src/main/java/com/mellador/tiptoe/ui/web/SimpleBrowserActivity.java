/*
 * Shows a web page in an activity opened through launch(), which tags the URL with a ran parameter
 * and passes url and title as extras that onCreate reads before building views. The WebViewClient
 * and WebChromeClient drive a two-child ViewAnimator (page or error prompt), the progress bar and
 * the toolbar title, and send file choosing to an image picker whose result returns through
 * onActivityResult. Page script calls named JsBridge handlers that open native screens, share,
 * save images, ask for permissions or read location, replying through the JsCallback, often as
 * Gson-encoded ResultEntity objects. Fields such as loading, loadFailed and the pending chooser
 * and photo callbacks carry state between these callbacks.
 */
package com.mellador.tiptoe.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocation;
import com.flqy.baselibrary.AppInfo;
import com.flqy.baselibrary.StorageManager;
import com.flqy.baselibrary.utils.ImageUtils;
import com.flqy.baselibrary.utils.LogUtils;
import com.flqy.baselibrary.utils.ScreenUtils;
import com.flqy.baselibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.api.ApiConstants;
import com.mellador.tiptoe.api.response.AppConfigData;
import com.mellador.tiptoe.base.BaseActivity;
import com.mellador.tiptoe.common.CommonUtils;
import com.mellador.tiptoe.common.Config;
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
import com.mellador.tiptoe.common.jsbridge.JsBridge.JsCallback;
import com.mellador.tiptoe.common.jsbridge.data.DownLoadImageData;
import com.mellador.tiptoe.common.manager.EventTracker;
import com.mellador.tiptoe.common.manager.LocationHelper;
import com.mellador.tiptoe.common.manager.ShareManager;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.ui.PhotoPagerActivity;
import com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoActivity;
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity;
import com.mellador.tiptoe.widget.ShareActivityDialog;
import com.mellador.tiptoe.widget.ShareCommonPosterDialog;
import com.zhihu.matisse.Matisse;
import service.ServiceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SimpleBrowserActivity extends BaseActivity implements UMShareListener {

    /**
     * Request codes for the picker, camera and video screens; they must stay distinct because
     * onActivityResult tells the results apart only by these values.
     */
    private static final int REQUEST_FILE_CHOOSER = 2457;
    private static final int REQUEST_TAKE_PHOTO = 2184;
    private static final int REQUEST_RECORD_VIDEO = 2185;

    private static final String TAG = "SimpleBrowserActivity";

    protected WebView webView;
    private Toolbar toolbar;
    protected String title;
    private ViewAnimator viewAnimator;
    private TextView netPromptView;
    private ProgressBar progressBar;
    /**
     * Pending chooser callbacks from the WebChromeClient, in the single-Uri and the Uri-array
     * form; each is set just before the picker opens and cleared in onActivityResult once
     * answered.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallback;
    private Button retryButton;
    private JsBridge jsBridge;
    /**
     * loadFailed keeps the error child shown when onPageFinished runs after an error; within this
     * class loading is cleared only in onReceivedError, so the retry button acts only after a
     * reported error.
     */
    private boolean loadFailed = false;
    protected boolean loading = false;
    private String url;
    private LocationHelper locationHelper;
    /**
     * Set by takePhoto(): the listener and the target file are read back when the
     * REQUEST_TAKE_PHOTO result arrives.
     */
    private TakePhotoListener takePhotoListener;
    private File photoFile;
    private VideoRecordListener videoListener;
    private ShareManager shareManager;
    private TextView menuText;
    private ImageView menuIcon;
    private ShareActivityDialog shareDialog;
    private TextView toolbarTitle;
    private long pendingTimestamp;

    /**
     * Receives the path of the compressed copy of the captured photo, not the path of the raw
     * camera file.
     */
    public interface TakePhotoListener{
        void onPhotoTaken(String path);
    }

    /**
     * Receives the cover image path and the video path read from the recorder's result extras.
     */
    public interface VideoRecordListener{
        void onVideoRecorded(String coverPath, String path);
    }

    /**
     * Keeps the ViewAnimator and progress bar in step with load success or failure, and intercepts
     * newView links.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Child 1 is the error prompt that onReceivedError fills in and child 0 is the page,
            // so a failed load stays on the prompt even after the page reports finished.
            if (loadFailed) viewAnimator.setDisplayedChild(1);
            else viewAnimator.setDisplayedChild(0);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clearing loading here is what re-enables onRetryClick; the retry button is made
            // visible only on this path.
            loadFailed = true;
            loading = false;
            viewAnimator.setDisplayedChild(1);
            progressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            netPromptView.setText(R.string.network_unavailable);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing newView opens in a fresh activity via openNewWindow; returning
            // true stops this WebView from navigating there itself.
            if (url.contains("newView")) {
                openNewWindow(SimpleBrowserActivity.this, url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler aborts the load on any certificate error instead of
            // proceeding.
            handler.cancel();
        }
    };
    /**
     * Drives the progress bar and toolbar title and stores chooser callbacks for onActivityResult
     * to answer.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        // Both helpers store the callback in the activity field before opening the picker, so
        // onActivityResult can find and answer it later.
        private void chooseUploadFile(ValueCallback<Uri> uploadMsg) {
            fileChooserCallback = uploadMsg;
            SimpleBrowserActivity.this.openFileChooser();
        }

        private void chooseUploadFiles(ValueCallback<Uri[]> uploadMsg) {
            filePathCallback = uploadMsg;
            SimpleBrowserActivity.this.openFileChooser();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; below that it is made visible again if an earlier load hid
            // it, then updated.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            // Runs on every progress report, not once per page, passing the WebView to the crash
            // reporter's JavaScript monitor each time.
            CrashReport.setJavascriptMonitor(webView, true);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true means the app takes the callback and must invoke it; onActivityResult
            // does so, passing null when the picker is cancelled.
            chooseUploadFiles(filePathCallback);
            return true;
        }

        // Each single-Uri variant ignores the accept type and capture hint and routes to
        // chooseUploadFile.
        public void onLegacyFileChooser(ValueCallback<Uri> uploadMsg) {
            chooseUploadFile(uploadMsg);
        }

        public void onLegacyFileChooserAccept(ValueCallback<Uri> uploadMsg, String acceptType) {
            chooseUploadFile(uploadMsg);
        }

        public void onLegacyFileChooserCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            chooseUploadFile(uploadMsg);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is applied only when it is non-empty, not the app name and not a substring
            // of the current URL, so an address-like title leaves the previous toolbar text in
            // place.
            if(!AppInfo.getInstance().getAppName().equals(title)&&!TextUtils.isEmpty(title)){
                if (view.getUrl().contains(title)){
                } else {
                    toolbarTitle.setText(title);
                }
            }
            // The menu text that initViews shows for the invite-friends title is hidden whenever a
            // page reports any other title.
            if ("邀请好友".equals(title)){
            }else {
                menuText.setVisibility(View.GONE);
            }
        }
    };

    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar font and white navigation bar; initViews may then make the status bar
        // transparent when there is no title.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    protected void readIntentExtras() {
        // Keys match the extras written by launch().
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        ScreenUtils.fitStatusBar(findViewById(R.id.progress_layout));
        View toolBarLayout = findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(view));
        ScreenUtils.fitStatusBar(toolBarLayout);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // With no title the toolbar layout is hidden and the status bar made transparent, which is
        // the case for nav=1 pages opened by openNewWindow.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
            toolBarLayout.setVisibility(View.GONE);
        }
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator);
        netPromptView = (TextView) findViewById(R.id.net_prompt_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        retryButton = (Button) findViewById(R.id.circularButton);
        retryButton.setOnClickListener(view -> onRetryClick(view));
        menuText = (TextView) findViewById(R.id.menu_text);
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every WebView download goes to onDownloadRequest, which uses only the URL.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            onDownloadRequest(url, userAgent, contentDisposition, mimeType, contentLength);
        });
        // Compatibility mode lets an HTTPS page load some insecure subresources rather than
        // blocking all mixed content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // These settings apply only once the app reports itself initialized: the user agent gains
        // the app's tag and version name, file URLs are kept from reading other files or origins
        // while plain file access stays on, and DOM storage is enabled.
        if (App.getInstance().isInitialized()) {
            String ua = webView.getSettings().getUserAgentString() + " Networking Gang/" + AppInfo.getInstance().getVersionName();
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setUserAgentString(ua);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
        }
        // A zero colour plus zero background alpha make the WebView transparent, so the layout
        // behind it shows until the page paints.
        webView.setBackgroundColor(0);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
        webView.setWebChromeClient(webChromeClient);
        // The bridge must exist before setWebViewClient and registerJsHandlers, which both go
        // through it; the WebViewClient is handed to the bridge rather than set on the WebView
        // directly.
        jsBridge = new JsBridge(this, webView, new JsMessageHandler());
        jsBridge.setWebViewClient(webViewClient);
        // The user-info cookie is written only for URLs passing isTrustedUrl, and before loadUrl()
        // starts the first request.
        if (App.getInstance().isInitialized() && isTrustedUrl(url)) {
            Utils.setCookie(url, "userInfo", User.get().getUserInfoStr());
        }
        loadUrl();
        registerJsHandlers();
        locationHelper = new LocationHelper();
        shareManager = new ShareManager(this);
        // Pages opened with the invite-friends title get a right-hand menu text; onReceivedTitle
        // hides it again if the page reports a different title.
        if ("邀请好友".equals(title)){
            showMenuText("邀请记录");
        }
    }

    /**
     * Protected so subclasses can load differently; it sets loading, so onRetryClick ignores taps
     * until an error clears it.
     */
    protected void loadUrl() {
        webView.loadUrl(url);
        loading = true;
    }

    protected void showMenuText(String text) {
        menuText.setVisibility(View.VISIBLE);
        menuText.setText(text);
        // The click is forwarded to onMenuClick, which does nothing in this class; subclasses
        // override it.
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();

            }
        });
    }

    protected void onMenuClick() {

    }

    public void takePhoto(TakePhotoListener listener){
        takePhotoListener = listener;
        // The file is named by the current time in milliseconds plus .jpg in the app's image
        // directory; the same File object is checked in onActivityResult.
        photoFile = new File(StorageManager.getInstance().getImageDir(), System.currentTimeMillis() + ".jpg");
        Utils.takePhoto(this, REQUEST_TAKE_PHOTO, photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER){
            // With neither callback pending there is nothing to answer, so the result is dropped.
            if (fileChooserCallback == null && filePathCallback == null) return;
            if (fileChooserCallback != null && filePathCallback == null) {
                // A non-OK result passes null; otherwise only the first picked Uri goes to the
                // single-Uri callback.
                List<Uri> result = resultCode != RESULT_OK ? null : Matisse.obtainResult(data);
                fileChooserCallback.onReceiveValue(result != null ? result.get(0) : null);
                fileChooserCallback = null;
            }
            // The array callback gets every picked Uri, so three images become a three-element
            // array, or null when cancelled; clearing the field afterwards lets the next chooser
            // start fresh.
            if (fileChooserCallback == null && filePathCallback != null) {
                List<Uri> result = resultCode != RESULT_OK ? null : Matisse.obtainResult(data);
                if (result != null) {
                    filePathCallback.onReceiveValue(result.toArray(new Uri[result.size()]));
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The listener gets the path of the compressed copy that ImageUtils produces, and
                // only if the camera actually wrote the file.
                if (photoFile.exists() && takePhotoListener != null) {
                    takePhotoListener.onPhotoTaken(
                            ImageUtils.compressImage(this, photoFile.getAbsolutePath()).getAbsolutePath());
                }
            }
        } else if (requestCode == REQUEST_RECORD_VIDEO) {
            if (resultCode == RESULT_OK) {
                // The recorder returns its cover and output paths as the videoCover and outputPath
                // extras.
                String coverPath = data.getStringExtra("videoCover");
                String path = data.getStringExtra("outputPath");
                if (videoListener != null) {
                    videoListener.onVideoRecorded(coverPath, path);
                }
            }
        }
        // Runs for every request code, after the branches above, so ShareManager sees each result
        // too.
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initViews, which uses title to choose the toolbar layout and
        // url to load the page.
        setContentView(getLayoutId());
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity; the null check covers a destroy that happens
        // before initViews ran.
        if (webView != null) webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and leaves the activity only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking is paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    private void onRetryClick(View view) {
        // Taps are ignored while a load is in flight; a retry reloads the current page through
        // JavaScript with a forced reload and hides the retry button until the next error.
        if (!loading) {
            loadFailed = false;
            loading = true;
            webView.loadUrl("javascript:window.location.reload(true)");
            progressBar.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
    }

    private void onDownloadRequest(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Storage read and write permission is requested with an explanation;
        // DownloadPermissionCallback starts the APK download service only if all are granted, and
        // the other download parameters go unused.
        Permissions.forActivity(this).requestWithExplanation(getString(R.string.sdcard_permission_description),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new DownloadPermissionCallback(this, url));
    }

    public void openFileChooser() {
        // The picker reports back under REQUEST_FILE_CHOOSER, where onActivityResult answers
        // whichever chooser callback is pending.
        Permissions.forActivity(this).requestWithExplanation(getString(R.string.sdcard_permission_description),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean allGranted) {
                        CommonUtils.openImagePicker(SimpleBrowserActivity.this, null, REQUEST_FILE_CHOOSER, true);
                    }
                });
    }

    class JsMessageHandler implements JsBridge.JsMessageListener {

        @Override
        public void handleMessage(String message, JsCallback callback) {
            // Logs the page's message, replies through callback with a fixed string when one is
            // given, then sends two messages to the page, one of them expecting a reply that
            // handleResponse logs.
            LogUtils.d(TAG, "Received message from javascript: " + message);
            if (callback != null) {
                callback.onCallBack("Java said:Right back atcha");
            }
            jsBridge.sendWithResponse("I expect a response!", response -> handleResponse(response));
            jsBridge.send("Hi");
        }

        private void handleResponse(String response) {
            LogUtils.d("test", "Got response! " + response);
        }
    }

    private void registerJsHandlers() {
        // Each name is what page script calls through the bridge; data is the raw JSON string it
        // passes and callback carries any reply back.
        jsBridge.registerHandler("back", (data, callback) -> handleBack(data, callback));
        jsBridge.registerHandler("login", (data, callback) -> SimpleBrowserActivity.login(data, callback));
        jsBridge.registerHandler("city", (data, callback) -> handleCityRequest(data, callback));
        jsBridge.registerHandler("saveImage", (data, callback) -> saveImage(data, callback));
        jsBridge.registerHandler("newShare", (data, callback) -> newShare(data, callback));
        jsBridge.registerHandler("schemeJump", (data, callback) -> schemeJump(data, callback));
        jsBridge.registerHandler("getAppVersion", (data, callback) -> getAppVersion(data, callback));
        jsBridge.registerHandler("previewImage", (data, callback) -> previewImage(data, callback));
        jsBridge.registerHandler("openPermission", (data, callback) -> openPermission(data, callback));
        jsBridge.registerHandler("getCityCode", (data, callback) -> getCityCode(data, callback));
        jsBridge.registerHandler("getLocation", (data, callback) -> getLocation(data, callback));
        jsBridge.registerHandler("openVipDialog", (data, callback) -> openVipDialog(data, callback));
        jsBridge.registerHandler("openKeyboardGuideVideo", (data, callback) -> openKeyboardGuideVideo(data, callback));
        jsBridge.registerHandler("openKeyboardSetting", (data, callback) -> openKeyboardSetting(data, callback));
        jsBridge.registerHandler("openFloatSetting", (data, callback) -> openFloatSetting(data, callback));
    }

    private void openFloatSetting(String data, JsCallback callback) {
        // When the service named keyboard is already running the user only gets a toast; otherwise
        // the floating-window settings page opens.
        if (ServiceUtils.isServiceRunning("keyboard")) {
            ToastUtils.show("悬浮球已开启");
        } else {
            CommonUtils.openFloatSetting(this);
        }
    }

    private void openKeyboardSetting(String data, JsCallback callback) {
        CommonUtils.openKeyboardSettings(this);
    }

    private void openKeyboardGuideVideo(String data, JsCallback callback) {
        startActivityWith(KeyboardVideoActivity.class);
    }

    private static void getAppVersion(String data, JsCallback callback) {
        callback.onCallBack("1.0.1");
    }

    private void schemeJump(String data, JsCallback callback) {
        // Only the app's own pages may open other apps; a page reached by a link may be anyone's.
        if (!isTrustedUrl(webView.getUrl())) return;
        UriEntity entity = new Gson().fromJson(data, UriEntity.class);
        Utils.openUri(this, entity.getUri());
    }

    private void newShare(String data, JsCallback callback) {
        WebEntity webEntity = new Gson().fromJson(data, WebEntity.class);
        // shareType 5 shows a poster dialog; 2 shares a mini program through ShareManager with
        // this activity as listener, so onResult and onError toast the outcome; any other value
        // opens the general share dialog with the whole entity.
        if (webEntity.getShareType() == 5) {
            ShareCommonPosterDialog.newInstance(webEntity.getPoster()).show(getSupportFragmentManager());
        }else if (webEntity.getShareType() == 2){
            // The first argument is null and the last two are fixed as an empty string and 0;
            // image and title come from the page, and the route is set from minPath.
            ShareWxMiniInfo wxMiniInfo = new ShareWxMiniInfo(null, webEntity.getMinImage(), webEntity.getMinTitle(),"", 0);
            wxMiniInfo.setShareRoute(webEntity.getMinPath());
            shareManager.shareWxMiniProgram(wxMiniInfo, SHARE_MEDIA.WEIXIN, this);

        }else {
            shareDialog = ShareActivityDialog.newInstance(webEntity);
            shareDialog.show(getSupportFragmentManager());
        }
    }

    private void saveImage(String data, JsCallback callback) {
        DownLoadImageData dataEntity = new Gson().fromJson(data, DownLoadImageData.class);
        // An empty or missing src shows the failure toast without asking for permission.
        if (!TextUtils.isEmpty(dataEntity.getSrc())) downloadImage(dataEntity.getSrc());
        else {
            ToastUtils.show("下载图片失败");
        }
    }

    private void downloadImage(String url) {
        Permissions.forActivity(this).requestWithExplanation(getString(R.string.sdcard_permission_description),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean allGranted) {
                        // A denial ends silently; on grant SaveImageTask fetches the URL and the
                        // success toast shows once the task finishes.
                        if (allGranted) {
                            new SaveImageTask(SimpleBrowserActivity.this) {
                                @Override
                                protected void onPostExecute(File imageFile) {
                                    super.onPostExecute(imageFile);
                                    ToastUtils.show("已保存到手机");
                                }
                            }.execute(url);
                        }
                    }
                });
    }

    private void handleCityRequest(String data, JsCallback callback) {
        // If location services are off, the settings screen opens and the page gets an empty
        // string at once, without waiting for the user.
        if (!Utils.isLocationEnabled(this)) {
            Utils.openLocationSettings(this);
            callback.onCallBack("");
            return;
        }
        // needResult false makes the replies bare strings: "lng,lat" on success, empty on denial
        // or failure.
        requestLocationPermission(callback, false);
    }

    private static void login(String data, JsCallback callback) {
        // Only visitor accounts are sent to login; for a logged-in user nothing happens.
        if (User.get().isVisitor()) {
            CommonUtils.checkLogin(true);
        }
    }

    private void previewImage(String data, JsCallback callback) {
        PreviewImageEntity entity = new Gson().fromJson(data, PreviewImageEntity.class);
        // Gson builds List fields as ArrayList by default, which this cast relies on; current
        // selects the starting image.
        PhotoPagerActivity.startWithUrisAt(this, (ArrayList<String>) entity.getUrls(), entity.getCurrent());
    }

    private void openPermission(String data, JsCallback callback) {
        PermissionEntity entity = new Gson().fromJson(data, PermissionEntity.class);
        // Only camera, album and location are handled, and any other name does nothing; each
        // permission callback is given the page's callback.
        switch (entity.getName()) {
            case "camera":
                // The camera request reuses the storage explanation text.
                Permissions.forActivity(this).requestWithExplanation(getString(R.string.sdcard_permission_description),
                        Manifest.permission.CAMERA)
                        .subscribe(new CameraPermissionCallback(SimpleBrowserActivity.this, callback));
                break;
            case "album":
                Permissions.forActivity(this).requestWithExplanation(getString(R.string.sdcard_permission_description),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new AlbumPermissionCallback(SimpleBrowserActivity.this, callback));
                break;
            case "location":
                Permissions.forActivity(this).requestWithExplanation(getString(R.string.location_permission_description),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new LocationPermissionCallback(SimpleBrowserActivity.this, callback));
                break;
        }
    }

    private void getCityCode(String data, JsCallback callback) {
        // Answers from the stored user city code, wrapped as a ResultEntity with code 200, not
        // from a fresh location fix.
        ResultEntity entity = new ResultEntity(200, User.get().getCityCode());
        callback.onCallBack(toJsonResult(entity));
    }

    private void getLocation(String data, JsCallback callback) {
        GetLocationEntity locationEntity = new Gson().fromJson(data, GetLocationEntity.class);
        // openPermission true asks for a fresh fix: with services off it replies code 501 at once,
        // otherwise the permission flow runs with JSON replies. False replies right away from the
        // stored coordinates, so longitude 120.1 and latitude 30.2 give code 200 with
        // "120.1,30.2".
        if (locationEntity.isOpenPermission()){
            if (!Utils.isLocationEnabled(this)){
                Utils.openLocationSettings(this);
                callback.onCallBack(toJsonResult(new ResultEntity(501)));
                return;
            }
            requestLocationPermission(callback, true);
        } else {
            ResultEntity entity = new ResultEntity(200, User.get().getLongitude() + "," + User.get().getLatitude());
            callback.onCallBack(toJsonResult(entity));
        }
    }

    private static void openVipDialog(String data, JsCallback callback) {
        // Opens the membership screen with fixed analytics event names and records the button
        // event; the page gets no reply.
        OpenVipActivity.Launcher.startWithEvents("Tutorial_details_membe_page","Membe_page_love_tutorial_members_button","Membe_page_love_tutorial_payment_successful",false,null);
        EventTracker.onEvent("Love_tutorial_activate_membership_button");
    }

    /**
     * needResult picks the reply format for both outcomes: getLocation wants a JSON ResultEntity
     * (501 on denial), handleCityRequest a bare string (empty on denial).
     */
    private void requestLocationPermission(JsCallback callback, boolean needResult) {
        Permissions.forActivity(this)
                .requestWithExplanation(getString(R.string.location_permission_description),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new PermissionCallback<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            // The loading indicator shown here is dismissed in either listener
                            // callback of requestLocation.
                            showLoading();
                            requestLocation(callback, needResult);
                        } else {
                            if (needResult) callback.onCallBack(toJsonResult(new ResultEntity(501)));
                            else callback.onCallBack("");
                        }
                    }
                });
    }

    private void requestLocation(JsCallback jsCallback, boolean needResult) {
        locationHelper.requestLocation(new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix at 120.1, 30.2 gives "120.1,30.2", wrapped with code 200 when needResult
                // is set.
                if (needResult) {
                    ResultEntity entity = new ResultEntity(200, aMapLocation.getLongitude() + "," +
                            aMapLocation.getLatitude());
                    jsCallback.onCallBack(toJsonResult(entity));
                } else jsCallback.onCallBack(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                dismissLoading();
                // Location updates are stopped after the first fix has been answered.
                locationHelper.stopLocation();
            }

            @Override
            public void onLocationFailed() {
                // Failure answers an empty string whether or not needResult was set.
                jsCallback.onCallBack("");
                dismissLoading();
                ToastUtils.show("获取定位失败");
            }
        });
    }

    /**
     * Lets the page trigger the activity's back handling directly; calling onBackPressed skips
     * onKeyDown, so WebView history is not walked first.
     */
    private void handleBack(String data, JsCallback callback) {
        onBackPressed();
    }

    public static void openNewWindow(Context context, String url) {
        // nav=1 pages get the status-bar height as an H parameter and no title, so the new
        // activity hides its toolbar; ...?nav=1 with height 72 becomes ...?nav=1&H=72 before
        // launch adds ran. Other URLs get the app name as title.
        if (url != null && url.contains("nav=1")) {
            int height = ScreenUtils.getStatusBarHeight(context);
            url += "&H=" + height;
            launch(context, url, null, null);
        } else {
            launch(context, url, AppInfo.getInstance().getAppName(), null);
        }
    }

    /** The app's own pages: on its backend's host or an H5 domain that the backend's config names. */
    static boolean isTrustedUrl(String url) {
        // A null URL, a URL without a host and a non-HTTP(S) URL are rejected before the domain
        // list is built.
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null || uri.getHost() == null ? null : uri.getHost().toLowerCase(Locale.ROOT);
        if (host == null || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            return false;
        }
        // The allowed domains are the backend base URL's host plus any H5 domains from the loaded
        // app config; a null config leaves only the backend host.
        List<String> domains = new ArrayList<>();
        domains.add(Uri.parse(ApiConstants.INSTANCE.getBASE_URL()).getHost());
        AppConfigData config = Config.get().getAppConfig();
        if (config != null && config.getClientLegalH5Domain() != null) domains.addAll(config.getClientLegalH5Domain());
        for (String domain : domains) {
            // A match is exact or a suffix on a dot boundary: for domain d, hosts d and a.d pass
            // but ad does not, because the suffix includes the leading dot.
            if (domain != null && (host.equalsIgnoreCase(domain) || host.endsWith("." + domain.toLowerCase(Locale.ROOT)))) return true;
        }
        return false;
    }

    public static void launchWithTitle(Context context, String url, String title) {
        launch(context, url, title, null);
    }

    public static void launch(Context context, String url, String title, String source) {
        LogUtils.i("http", "url=" + url);
        if (url != null) {
            // A ran parameter is appended once unless already present, with ? or & chosen by
            // whether a query exists: p becomes p?ran=N and p?a=1 becomes p?a=1&ran=N, where N is
            // App.getRandomNumber().
            if (!url.contains("ran=")) {
                if (url.contains("?")) url = url + "&ran=" + App.getInstance().getRandomNumber();
                else {
                    url = url + "?ran=" + App.getInstance().getRandomNumber();
                }
            }
        }
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra("url", url);
        // Only the push source adds FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to
        // start an activity.
        if (TextUtils.equals("push", source)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        context.startActivity(intent);
        LogUtils.d(TAG, "url:" + url);
    }

    private <T> String toJsonResult(T data) {
        return new Gson().toJson(data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * newShare passes this activity as listener for mini-program shares, so their success and
     * failure produce these toasts; start and cancel are ignored.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show("分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.show("分享失败！");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    private void showMenuIcon(int icon) {
        menuIcon.setVisibility(View.VISIBLE);
        menuIcon.setImageResource(icon);
        // Same click routing as showMenuText, through onMenuClick.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();

            }
        });
    }
}
