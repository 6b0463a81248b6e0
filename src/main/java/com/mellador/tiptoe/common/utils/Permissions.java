/*
 * Requests runtime permissions through PermissionX and returns the outcome as an RxJava
 * Observable. An instance is tied to an activity or fragment lifecycle owner and observes that
 * lifecycle. Activity instances are cached in a static map keyed by the owner's toString and
 * dropped when the owner is destroyed. requestWithExplanation returns a cold Observable: each
 * subscription starts a new request, shows the given explanation for denied permissions, and emits
 * once whether all permissions were granted before completing.
 */
package com.mellador.tiptoe.common.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;

/**
 * 权限请求类
 */
public class Permissions implements LifecycleEventObserver {

    /**
     * Activity -> Permissions
     * 控制生命周期
     */
    private static HashMap<String,Permissions> instances;
    static{
        // The map is shared by all threads and callers without synchronisation, so it is meant to
        // be used from the main thread.
        instances=new HashMap<>();
    }


    /**
     * This is always a Fragment or FragmentActivity, because only forFragment and forActivity
     * create instances.
     */
    private LifecycleOwner owner;

    private Permissions(LifecycleOwner o) {
        owner = o;
        // Registering here means every new instance, cached or not, is called back on each
        // lifecycle event.
        owner.getLifecycle().addObserver(this);
    }

    /**
     * With the default toString, the key is the class name plus identity hash, so each live owner
     * gets its own entry.
     */
    private static final Permissions obtain(LifecycleOwner o){
        Permissions permissions= instances.get(o.toString());
        if(permissions!=null) return permissions;
        permissions = new Permissions(o);
        // Only AppCompatActivity owners are cached. Fragments, and FragmentActivity owners that
        // are not AppCompatActivity, get a new instance on every call.
        if(o instanceof AppCompatActivity){
            instances.put(o.toString(),permissions);
        }
        return permissions;
    }

    private static void emitResult(ObservableEmitter<Boolean> emitter, boolean allGranted) {
        emitter.onNext(allGranted);
        emitter.onComplete();
    }

    /**
     * The reason dialog appears only when PermissionX reports permissions that need an
     * explanation; its confirm button reads "确定".
     */
    private static void requestPermissions(PermissionMediator request, String[] permissionsArray, String explanation, ObservableEmitter<Boolean> emitter) throws Exception {
        request.permissions(permissionsArray)
                .onExplainRequestReason((scope, denied) -> scope.showRequestReasonDialog(denied, explanation, "确定"))
                .request((allGranted, granted, denied) -> {
            emitResult(emitter, allGranted);
        });
    }

    public Observable<Boolean> requestWithExplanation(final String explanation, final String... permissionsArray) {
        PermissionMediator request;
        // Any owner that is not a FragmentActivity is assumed to be a Fragment.
        if(owner instanceof FragmentActivity){
            request=PermissionX.init((FragmentActivity) owner);
        }else{
            request=PermissionX.init((Fragment) owner);
        }
        // The request runs when the Observable is subscribed, not when this method returns.
        return Observable.create(emitter -> requestPermissions(request, permissionsArray, explanation, emitter));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The check reads the owner's state, not the event, so it acts once the owner reaches
        // DESTROYED and releases the map entry and the observer.
        if(owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED){
            owner.getLifecycle().removeObserver(this);
            instances.remove(owner.toString());
        }
    }

    public static final Permissions forFragment(Fragment f){
        return obtain(f);
    }

    public static final Permissions forActivity(FragmentActivity a){
        return obtain(a);
    }
}
