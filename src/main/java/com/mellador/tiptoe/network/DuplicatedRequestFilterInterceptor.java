/*
 * OkHttp interceptor that merges concurrent identical requests and reuses their successful
 * responses. For URLs the config selects, it builds a key from the request. If another call with
 * that key is running, this thread waits on the interned key for that call's result. Otherwise it
 * checks the shared response cache, and on a miss it fetches, caches a copy of the body and wakes
 * the waiters. The cache and the map of calls in flight are static, so every instance shares them;
 * only the config belongs to each instance.
 */
package com.mellador.tiptoe.network;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.flqy.baselibrary.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DuplicatedRequestFilterInterceptor implements Interceptor {

    /**
     * Holds at most 30 responses, since LruCache counts each entry as size 1 unless sizeOf is
     * overridden; the least recently used entry is evicted first.
     */
    static LruCache<String, CachedResponse> responseCache = new LruCache<>(30);
    /**
     * Maps each key to the call that is fetching it. Both the key and the call are held weakly.
     * Synchronized, as the network threads of all instances use it at once.
     */
    static Map<String, WeakReference<Call>> activeCalls = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Longest wait for a duplicate, 10 * 1000 = 10000 ms, before the request checks the cache and,
     * on a miss, sends itself.
     */
    private static final long TIMEOUT_MS = 10 * 1000;

    public interface RequestConfig {
        boolean isFiltered(String url);

        boolean allowStaleResponse(String url);
        String buildCacheKey(Request request);

        long getCacheTimeout();
    }

    private RequestConfig config;

    /**
     * Static switch for log; it is off by default, so log messages are dropped.
     */
    static boolean debug = false;

    public DuplicatedRequestFilterInterceptor(RequestConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Without a config, nothing is keyed or cached and every request goes straight through.
        if (config == null) {
            return chain.proceed(request);
        }
        if (config.isFiltered(request.url().toString())) {
            String cacheKey = buildCacheKey(request);
            return fetchWithCache(chain, request, cacheKey);
        } else {
            return chain.proceed(request);
        }
    }

    private String buildCacheKey(Request request) {
        // Interned, so every request with this key locks and waits on the same object as the call
        // in flight that notifies it.
        return config.buildCacheKey(request).intern();
    }

    private Response fetchWithCache(Chain chain, Request request, String cacheKey) throws IOException {
        final Response response;
        if (isDuplicateInFlight(cacheKey)) {
            try {
                // wait for the running request with the same key, then reuse its cached result
                synchronized (cacheKey) {
                    cacheKey.wait(TIMEOUT_MS);
                }
                // Reached whether the wait was woken or timed out. A missing entry, from a failed
                // call, a non-success response or an eviction, means this request is sent on its
                // own without registering as in flight.
                CachedResponse cachedResponse = responseCache.get(cacheKey);
                if (cachedResponse != null) {
                    response = cachedResponse.toResponse();
                } else {
                    response = chain.proceed(request);
                }
            } catch (InterruptedException e) {
                // If interrupted, the request is sent directly without checking the cache.
                return chain.proceed(request);
            }

        } else {
            CachedResponse cachedResponse = responseCache.get(cacheKey);
            if (cachedResponse != null ) {
                log("response 已缓存,是否过期?" + cachedResponse.isExpired());
            } else {
                log("response 未缓存");
            }
            // A cached entry is served here only when the config allows it and the entry is still
            // inside the timeout; otherwise the request is fetched again and the entry is
            // replaced.
            if (config.allowStaleResponse(request.url().toString()) && cachedResponse != null && !cachedResponse.isExpired()) {
                response = cachedResponse.toResponse();
            } else {
                // Expired entries are dropped before fetching, so a failed fetch leaves no old
                // entry behind.
                if (cachedResponse != null && cachedResponse.isExpired()) {
                    responseCache.remove(cacheKey);
                }
                response = fetchAndCache(chain, request, cacheKey);
            }
        }
        return response;
    }

    private boolean isDuplicateInFlight(String cacheKey) {
        // A key counts as in flight only while its call is still reachable and not canceled; a
        // cleared reference or a canceled call lets this request fetch on its own.
        if (activeCalls.containsKey(cacheKey)) {
            WeakReference<Call> weakReference = activeCalls.get(cacheKey);
            if (weakReference == null) {
                log("duplicated call not exist");
                return false;
            } else {
                Call call = weakReference.get();
                if (call == null || call.isCanceled()) {
                    log("duplicated call not exist or canceled" + call);
                    return false;
                } else {
                    log("duplicated call is requesting:"+ call);
                    return true;
                }
            }
        } else {
            log("no duplicated call in this time");
            return false;
        }
    }

    private static void log(String msg) {
        if (debug) {
            LogUtils.log("http", msg);
        }
    }

    @NonNull
    private Response fetchAndCache(Chain chain, Request request, String cacheKey) throws IOException {
        // Registers this call under the key before proceeding, so requests that arrive in the
        // meantime see it in activeCalls and wait.
        activeCalls.put(cacheKey, new WeakReference<>(chain.call()));
        final Response response;
        // The in-flight entry goes and waiters are woken also when the call fails or throws.
        try {
            response = chain.proceed(request);
            // Only successful responses with a body are cached.
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Loads the whole body into the source's buffer. It asks for the declared length
                // when that is known; otherwise it asks for up to Integer.MAX_VALUE bytes, which
                // reads to the end of a body of unknown length (contentLength -1).
                source.request(responseBody.contentLength() > 0 ? responseBody.contentLength(): Integer.MAX_VALUE);
                Buffer body = source.getBuffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset declared by the response, falling back to UTF-8 when there
                    // is none.
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }
                // Reads a clone, so the buffered bytes stay in the source and the caller can still
                // read the original response body.
                String value = body.clone().readString(charset);
                ResponseBody cachedBody = ResponseBody.create(response.body().contentType(), value);
                // The stored copy carries a cached: true header and the current request, while the
                // caller still gets the original response.
                Response cachedResponse = new Response.Builder()
                        .code(response.code())
                        .protocol(response.protocol())
                        .message(response.message())
                        .body(cachedBody)
                        .headers(response.headers())
                        .header("cached", "true")
                        .request(request)
                        .build();
                responseCache.put(cacheKey, new CachedResponse(value, cachedResponse, System.currentTimeMillis()));
            }
        } finally {
            activeCalls.remove(cacheKey);
            synchronized (cacheKey) {
                cacheKey.notifyAll();
            }
        }
        return response;
    }

    /**
     * Inner rather than static, because isExpired reads the enclosing interceptor's config.
     */
    class CachedResponse {
        String body;
        Response response;
        long cachedTime;

        public CachedResponse(String body, Response response, long cachedTime) {
            this.body = body;
            this.response = response;
            this.cachedTime = cachedTime;
        }

        public Response toResponse() {
            // Builds a new body from the stored string on each call, because a ResponseBody can be
            // read only once; every reuse gets its own readable copy.
            ResponseBody freshBody = ResponseBody.create(response.body().contentType(), body);
            return new Response.Builder()
                    .code(response.code())
                    .protocol(response.protocol())
                    .message(response.message())
                    .body(freshBody)
                    .headers(response.headers())
                    .header("cached", "true")
                    .request(response.request())
                    .build();
        }

        public boolean isExpired() {
            // Example with a 60000 ms timeout: cached at 1000 and checked at 62000 gives 61000 >
            // 60000, so it is expired; checked at 61000, exactly 60000 is not greater, so it is
            // still fresh.
            return System.currentTimeMillis() - cachedTime > config.getCacheTimeout();
        }
    }

}
