/*
 * Supplies reusable RxJava transformers that run upstream work on the io scheduler and deliver
 * results on the Android main thread. Each Observable transformer is a single raw instance cast to
 * whatever type is requested, which works because generics are erased. The HTTP variant also turns
 * ApiResponse failures into errors.
 */
package com.mellador.tiptoe.network;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class SchedulersCompat {

    private static final ObservableTransformer httpTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            // Order matters here: map runs after observeOn, so the success check in HttpResultFunc
            // runs on the main thread and its ApiException reaches onError there.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFunc<>());
        }
    };

    private static final ObservableTransformer defaultTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable observable) {
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    private static Publisher toFlowable(Flowable flowable) {
        // Cancellation is also moved to io, so canceling from the main thread does not run
        // upstream cleanup on the main thread.
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * http请求render变换，线程调度处理
     */
    public static <T> ObservableTransformer<T, T> httpResultTransformer() {
        return (ObservableTransformer<T, T>) httpTransformer;
    }

    /**
     * 线程调度，结果发生在main线程
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return (ObservableTransformer<T, T>) defaultTransformer;
    }

    /**
     * Flowable结果发生在主线程
     */
    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        // Returns a new lambda on each call, unlike the shared Observable transformers.
        return upstream -> toFlowable(upstream);
    }
}
