package com.galtevia.divinelandbj.SZWaimai_yh.ui.base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. The view is an activity or a fragment: the presenter gets the activity
 * it runs in and the lifecycle its requests are bound to. A presenter that serves both (as
 * ScanIntegralPresenter does) binds to provider_fragment, so an activity view gives that too: its
 * own lifecycle told in fragment events.
 */
public class BasePresenter<V extends BaseView> {
    protected WeakReference<V> view;
    protected Activity activity;
    protected LifecycleProvider<ActivityEvent> provider_activity;
    protected LifecycleProvider<FragmentEvent> provider_fragment;

    @SuppressWarnings("unchecked")
    public BasePresenter(V view) {
        this.view = new WeakReference<>(view);
        if (view instanceof Activity) {
            activity = (Activity) view;
            provider_activity = (LifecycleProvider<ActivityEvent>) view;
            provider_fragment = inFragmentEvents(provider_activity);
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
            provider_fragment = (LifecycleProvider<FragmentEvent>) view;
        }
    }

    private static LifecycleProvider<FragmentEvent> inFragmentEvents(final LifecycleProvider<ActivityEvent> provider) {
        return new LifecycleProvider<FragmentEvent>() {
            @Override
            public Observable<FragmentEvent> lifecycle() {
                // CREATE, START, RESUME, PAUSE, STOP and DESTROY have the same names in both.
                return provider.lifecycle().map(event -> FragmentEvent.valueOf(event.name()));
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
                return RxLifecycle.bindUntilEvent(lifecycle(), event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycleAndroid.bindFragment(lifecycle());
            }
        };
    }

    protected void toast(String msg) {
        if (view.get() != null) {
            view.get().ToastMessage(msg);
        }
    }

    protected void toast(int resId) {
        toast(getStr(resId));
    }

    protected String getStr(int resId) {
        return activity.getString(resId);
    }

    protected void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
