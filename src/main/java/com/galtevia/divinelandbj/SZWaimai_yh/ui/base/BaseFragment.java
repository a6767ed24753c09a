/*
 * Base page fragment that is also an RxLifecycle provider. Every callback from attach to detach
 * pushes its FragmentEvent into a BehaviorSubject behind lifecycle and the bind methods.
 * onCreateView inflates the layout, binds views to it, makes the presenter and calls initViews.
 * onResume then calls lazyLoad once per view. loaded is reset in onDestroyView, so a page whose
 * view is rebuilt loads again on its next resume.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the pages: inflates the layout, binds the views, makes the presenter and sets the page
 * up; lazyLoad runs the first time the page is resumed, i.e. first shown.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment
        implements LifecycleProvider<FragmentEvent> {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected P presenter;
    /**
     * Refers to this page, so subclasses can pass it where a fragment lifecycle provider is
     * needed.
     */
    protected LifecycleProvider<FragmentEvent> provider = this;
    /**
     * True once lazyLoad has run for the current view; reset when that view is destroyed.
     */
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, because getView is still null inside onCreateView.
        ButterKnife.bind(this, view);
        // A fresh presenter is made with each new view.
        presenter = getPresenter();
        // CREATE_VIEW is sent before initViews, so streams bound with bindToLifecycle during
        // initViews end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews(savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Runs after RESUME is sent, and only on the first resume of each view, so returning to
        // the page does not reload it.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Reset so the next view of this fragment calls lazyLoad again.
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected int getStatusBarHeight(Context context) {
        // Looks up the platform status bar height by resource name; returns 0 when there is no
        // such resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment pairs events; a stream bound after CREATE_VIEW, for example, ends at
        // DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
