/*
 * Passes an ApiResponse through unchanged when it reports success, and otherwise throws
 * ApiException with its code and message; inside an RxJava map, that exception becomes onError
 * downstream.
 */
package com.mellador.tiptoe.network;

import com.mellador.tiptoe.api.ApiException;
import com.mellador.tiptoe.api.ApiResponse;

import io.reactivex.functions.Function;

public class HttpResultFunc<T> implements Function<ApiResponse<T>, ApiResponse<T>> {
    @Override
    public ApiResponse<T> apply(ApiResponse<T> httpResult) throws Exception {
        if (!httpResult.isSuccess()) {
            throw new ApiException(httpResult.getCode(), httpResult.getMsg());
        }
        return httpResult;
    }
}
