package com.mellador.tiptoe.common.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way messages between the app and its web pages. The page side is a small script injected on
 * each page load as window.JsBridge:
 * <ul>
 * <li>callHandler(name, data, callback): runs the handler registered here under name;</li>
 * <li>send(data, callback): goes to the JsMessageListener;</li>
 * <li>registerHandler(name, fn) / init(fn): what the app's send and sendWithResponse reach.</li>
 * </ul>
 * Messages cross as JSON {handlerName, data, callbackId} and answers as {responseId, responseData};
 * "JsBridgeReady" is dispatched on the document once the script is in.
 */
public class JsBridge {

    /** The page's answer to a message, or the app's answer to the page. */
    public interface JsCallback {
        void onCallBack(String data);
    }

    /** A named handler the page can call. */
    public interface JsHandler {
        void handle(String data, JsCallback callback);
    }

    /** Receives what the page sends without a handler name. */
    public interface JsMessageListener {
        void handleMessage(String message, JsCallback callback);
    }

    static final String NATIVE_NAME = "TiptoeNative";

    private static final String SCRIPT = "(function(){if(window.JsBridge)return;"
            + "var cbs={},seq=0,handlers={},def=null;"
            + "function post(m){" + NATIVE_NAME + ".postMessage(JSON.stringify(m));}"
            + "function out(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='js_'+(++seq);cbs[id]=cb;m.callbackId=id;}post(m);}"
            + "window.JsBridge={callHandler:function(n,d,cb){out(n,d,cb);},"
            + "send:function(d,cb){out(null,d,cb);},"
            + "registerHandler:function(n,fn){handlers[n]=fn;},init:function(fn){def=fn;},"
            + "_dispatch:function(m){if(m.responseId){var cb=cbs[m.responseId];delete cbs[m.responseId];"
            + "if(cb)cb(m.responseData);return;}"
            + "var reply=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:def;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('JsBridgeReady');document.dispatchEvent(e);})();";

    private final Activity activity;
    private final WebView webView;
    private final JsMessageListener messageListener;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> pendingResponses = new HashMap<>();
    private WebViewClient client = new WebViewClient();
    private long sequence;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public JsBridge(Activity activity, WebView webView, JsMessageListener listener) {
        this.activity = activity;
        this.webView = webView;
        this.messageListener = listener;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        webView.setWebViewClient(new BridgeClient());
    }

    /** The page's own client; the bridge injects its script before handing each page on to it. */
    public void setWebViewClient(WebViewClient client) {
        this.client = client == null ? new WebViewClient() : client;
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    /** Sends to the page's init handler; no answer is expected. */
    public void send(String message) {
        sendWithResponse(message, null);
    }

    /** Sends to the page's init handler; its answer goes to responseCallback. */
    public void sendWithResponse(String message, JsCallback responseCallback) {
        JsonObject json = new JsonObject();
        json.addProperty("data", message);
        if (responseCallback != null) {
            String id = "native_" + (++sequence);
            pendingResponses.put(id, responseCallback);
            json.addProperty("callbackId", id);
        }
        dispatch(json);
    }

    private void dispatch(JsonObject message) {
        String script = "window.JsBridge&&window.JsBridge._dispatch(" + message + ");";
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    /** A message from the page, on the main thread. */
    void onPageMessage(String raw) {
        JsonObject json;
        try {
            json = JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String responseId = string(json, "responseId");
        if (responseId != null) {
            JsCallback pending = pendingResponses.remove(responseId);
            if (pending != null) pending.onCallBack(string(json, "responseData"));
            return;
        }
        String callbackId = string(json, "callbackId");
        JsCallback reply = data -> {
            if (callbackId == null) return;
            JsonObject answer = new JsonObject();
            answer.addProperty("responseId", callbackId);
            answer.addProperty("responseData", data);
            dispatch(answer);
        };
        String name = string(json, "handlerName");
        String data = string(json, "data");
        if (name == null) {
            if (messageListener != null) messageListener.handleMessage(data, reply);
            return;
        }
        JsHandler handler = handlers.get(name);
        if (handler != null) handler.handle(data, reply);
    }

    /** Data may come as a string or as a JSON object, which handlers get as its JSON text. */
    private static String string(JsonObject json, String key) {
        if (!json.has(key) || json.get(key).isJsonNull()) return null;
        return json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString();
    }

    private class NativeSide {
        @JavascriptInterface
        public void postMessage(String message) {
            activity.runOnUiThread(() -> onPageMessage(message));
        }
    }

    private class BridgeClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.evaluateJavascript(SCRIPT, null);
            client.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
