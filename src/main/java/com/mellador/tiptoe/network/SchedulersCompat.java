package com.mellador.tiptoe.network;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.b0_2;
import io.reactivex.g0_2;
import io.reactivex.h0_2;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Shared stream transformers that deliver results on the Android main thread.
 */
public class SchedulersCompat {

    /**
     * Same as defaultTransformer plus HttpResultFunc, so a failed ApiResponse arrives as an
     * ApiException error.
     */
    private static final h0_2 httpTransformer = new h0_2() {
        @Override
        public g0_2 a(b0_2 upstream) {
            return upstream.I5(Schedulers.d())
                    .a4(AndroidSchedulers.mainThread())
                    .z3(new HttpResultFunc<>());
        }
    };

    private static final h0_2 defaultTransformer = new h0_2() {
        @Override
        public g0_2 a(b0_2 observable) {
            return observable.I5(Schedulers.d())
                    .a4(AndroidSchedulers.mainThread());
        }
    };

    private static Publisher toFlowable(Flowable flowable) {
        return flowable.n6(Schedulers.d())
                .U7(Schedulers.d())
                .n4(AndroidSchedulers.mainThread());
    }

    /**
     * http请求render变换，线程调度处理
     */
    public static <T> h0_2<T, T> httpResultTransformer() {
        // One stateless instance serves every T through an unchecked cast.
        return (h0_2<T, T>) httpTransformer;
    }

    /**
     * 线程调度，结果发生在main线程
     */
    public static <T> h0_2<T, T> ioMainTransformer() {
        return (h0_2<T, T>) defaultTransformer;
    }

    /**
     * Flowable结果发生在主线程
     */
    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        // Returns a new lambda on each call, so the result carries no shared state.
        return upstream -> toFlowable(upstream);
    }
}
