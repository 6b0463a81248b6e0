/*
 * Builds the app's HTTP stack: one static OkHttpClient shared by every Retrofit instance, and one
 * Retrofit per base URL cached in the singleton. Each request passes the interceptors in the order
 * they are added. First come per-request timeouts, then duplicate merging and response caching for
 * URLs the config selects. Non-GET requests then get JSON and user headers plus a signed body, and
 * body logging follows when debug was on at build time. The Gson built here with ObjectTypeAdapter
 * serializes the app header, while the Retrofit converters use their own default Gson.
 */
package com.mellador.tiptoe.network;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.android.security.APISecurity;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flqy.baselibrary.utils.KeyUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.api.ApiConstants;
import com.mellador.tiptoe.api.AppHeader;
import com.mellador.tiptoe.common.User;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Static, created once by initHttpClient and reused by every Retrofit built later.
     */
    private static OkHttpClient httpClient;
    private static volatile RetrofitClient instance = null;
    private Gson gson;
    /**
     * One Retrofit per base URL, filled lazily by createService.
     */
    private HashMap<String, Retrofit> retrofitCache = new HashMap<>();
    private static boolean debug = false;
    /**
     * Paths relative to the base URL that skip duplicate merging and caching, since isFiltered
     * returns false for them.
     */
    private static final HashSet<String> filteredPaths = CollectionUtils.newHashSet(new String[]{
            "chat/getLoveMentorChat",
            "chat/getChatMsg",
            "user/getUserHomeInfo",
            "vip/purchaseVipByWx",
            "vip/purchaseVipByAlipay",
            "search/getSearchChat",
            "keyBoard/getUserKeyBoard",
            "chat/getKeyBoardChatV2",
            "sys/sendSmsValidateCode",
            "chat/getChatInfo",
            "chat/v2/getChatInfo",
            "tutorial/getTutorialArticleInfoReport",
            "user/completeUserDataInfo",
            "talkSubject/saveChatCustomTalkSubject",
            "talkSubject/saveCustomTalkSubject",
            "keyBoard/saveToneKeyBoard"
    });
    private DuplicatedRequestFilterInterceptor.RequestConfig requestConfig = new DuplicatedRequestFilterInterceptor.RequestConfig() {

        @Override
        public boolean isFiltered(String url) {
            // Example: BASE_URL + "/chat/getChatMsg" becomes "chat/getChatMsg", which is in the
            // set, so that request is not filtered; a path not in the set is filtered.
            String path = url.replaceFirst(ApiConstants.INSTANCE.getBASE_URL() + "/", "");
            return !filteredPaths.contains(path);
        }

        @Override
        public String buildCacheKey(Request request) {
            // The key covers the URL and the body text, so two POSTs to one URL with different
            // bodies never share a result. An IOException while writing leaves whatever bytes were
            // written before it.
            Buffer body = new Buffer();
            try {
                request.body().writeTo(body);
            } catch (IOException e) {
            }
            String bodyText = body.readString(StandardCharsets.UTF_8);
            return KeyUtils.buildKey(request.url().toString(), bodyText);
        }

        @Override
        public boolean allowStaleResponse(String url) {
            // Cached responses are never served directly to a new request, so the cache only feeds
            // requests that waited on a duplicate in flight.
            return false;
        }

        @Override
        public long getCacheTimeout() {
            // 60 * 1000 = 60000 ms. Entries older than this are removed on the next non-waiting
            // request for the same key.
            return 60 * 1000;
        }

    };

    /**
     * Non-static inner class, because write looks up adapters on the enclosing client's gson.
     */
    public class ObjectTypeAdapter extends TypeAdapter<Object> {
        @Override
        public Object read(JsonReader in) throws IOException {
            // Reads any JSON value into plain Java types. Arrays become a List, objects become
            // insertion-ordered maps, and strings, booleans and null are returned as they are,
            // recursing for nested values.
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new LinkedTreeMap<String, Object>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                case NUMBER:
                    String number = in.nextString();
                    printValue(number);
                    // A number containing a dot becomes a Double; any other number becomes a Long
                    // via Double. So "3" gives 3L, "2.5" gives 2.5 and "1e3" gives 1000L.
                    if (number.contains(".")) {
                        return Double.valueOf(number);
                    }
                    return Double.valueOf(number).longValue();
                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;

                default:
                    throw new IllegalStateException();
            }
        }

        private void printValue(Object value) {
            System.out.println(String.valueOf(value));
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            // An adapter that is this class itself means the runtime class is plain Object, which
            // has no fields. Such a value is written as an empty object {} instead of calling back
            // into this write.
            TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
            if (typeAdapter instanceof ObjectTypeAdapter) {
                out.beginObject();
                out.endObject();
                return;
            }
            typeAdapter.write(out, value);
        }
    }

    private String encodeParam(String param) {
        try {
            if (!TextUtils.isEmpty(param)) {
                return URLEncoder.encode(param, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * 构造方法
     */
    private RetrofitClient() {
        // Builds the shared client first; it is static, so only the first construction does the
        // work.
        initHttpClient();

        gson = new GsonBuilder()
                .registerTypeAdapter(Object.class, new ObjectTypeAdapter())
                .create();
    }

    /**
     * Only requests with a body are changed. The body is read to a string and passed to
     * APISecurity.sign, and the result replaces the body as application/json under the same
     * method.
     */
    private void signBody(@NonNull Request.Builder builder, @NonNull String method, @Nullable RequestBody body) throws Exception {
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            byte[] data = buffer.readByteArray();
            buffer.close();
            String requestBody = ConvertUtils.bytes2String(data);
            builder.method(method, RequestBody.create(APISecurity.sign(requestBody), MediaType.parse("application/json")));
        }
    }

    /**
     * 单例获取
     */
    public static RetrofitClient getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private void initHttpClient() {
        if (httpClient != null) {
            return;
        }
        // Checked again under the lock, so two threads racing past the first check build only one
        // client.
        synchronized (OkHttpClient.class) {
            if (httpClient != null) {
                return;
            }
            //设置缓存文件路径和大小
            Cache cache = new Cache(new File(App.getInstance().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(cache);
            //设置拦截器
            builder.addInterceptor(new MyTimeoutInterceptor());
            // Duplicates are matched on the unsigned body, before the headers and signing below.
            builder.addInterceptor(new DuplicatedRequestFilterInterceptor(requestConfig));
            builder.addInterceptor((chain) -> addHeadersInterceptor(chain));
            // debug is read only here, so setDebug must be called before the first getInstance for
            // logging to be added.
            if (debug) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(new KeyManager[0], null, new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                builder.sslSocketFactory(sslSocketFactory);
            }
            // Hostnames are checked by the platform's default verifier, and any exception counts
            // as a failed match.
            builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
            //超时时间 连接、读、写
            builder.retryOnConnectionFailure(true);
            // Requests bypass any system proxy. These 30-second values are the defaults that
            // MyTimeoutInterceptor starts from when a header overrides one of them.
            builder.proxy(Proxy.NO_PROXY)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
    }

    private Response addHeadersInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // GET requests go out with no added headers and no signing.
        if ("GET".equals(request.method())) {
            return chain.proceed(request);
        }

        // userToken is the current user's id, or an empty string when no user or id is set.
        String userToken = (User.get() == null || User.get().getId() == null) ? "" : User.get().getId();
        String appHeader = gson.toJson(new AppHeader());
        Request.Builder builder = request.newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("userToken", userToken)
                .header("appHeader", appHeader);
        try {
            signBody(builder, request.method(), request.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        try {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        } catch (Throwable e) {
            return false;
        }
    }

    public <T> T createService(String baseUrl, Class<T> t) {
        // Builds a Retrofit on the first use of a base URL and reuses it afterwards; each create
        // call still makes a new service proxy.
        if (!retrofitCache.containsKey(baseUrl)) {
            retrofitCache.put(baseUrl, buildRetrofit(baseUrl));
        }
        return retrofitCache.get(baseUrl).create(t);
    }

    /**
     * 返回构建Retrofit
     */
    public Retrofit buildRetrofit(String baseUrl) {
        // Uses the shared httpClient, so initHttpClient must have run first, as the constructor
        // ensures. Results come back as RxJava2 types and are parsed by a default
        // GsonConverterFactory.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static class TrustAllCertsManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static void setDebug(boolean debug) {
        RetrofitClient.debug = debug;
    }
}
