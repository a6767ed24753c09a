/*
 * Base screen that is also an RxLifecycle provider. Each lifecycle callback pushes its
 * ActivityEvent into a BehaviorSubject, and lifecycle, bindUntilEvent and bindToLifecycle all
 * build on that subject. onCreate fixes the setup order subclasses rely on: layout, view binding,
 * presenter, status bar, then initViews. Subclasses supply the presenter, layout and initViews,
 * and may override setStatusBar.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.base;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: sets the layout, binds the views, makes the presenter, then lets the
 * screen set itself up. Requests bound to it stop with its lifecycle.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent> {
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-lifecycle knows the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected P presenter;

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // The layout must be set before ButterKnife.bind, which looks up required views in the
        // window and would throw without them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is made after binding and before initViews, so it is non-null from
        // initViews on.
        presenter = getPresenter();
        setStatusBar();
        initViews(savedInstanceState);
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    /**
     * Shows the title in the toolbar's title view; the navigation button closes the screen.
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        // The default title is cleared so it does not show beside the custom title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // A toolbar layout without R.id.toolbar_title still gets the back button, just no title.
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Back goes through onBackPressed, so any back handling a screen overrides applies here
        // too.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    protected void initToolbar(Toolbar toolbar, int titleRes) {
        initToolbar(toolbar, getString(titleRes));
    }

    /**
     * The stub at the right of the toolbar, for a screen's own header view.
     */
    protected ViewStub getViewStub(Toolbar toolbar) {
        return toolbar.findViewById(R.id.toolbar_stub);
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Going down, the event is sent before super, so bound streams end while the screen is
        // still in that state; going up, it is sent after super.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes the subject as a plain Observable, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends a stream at the event paired with the current one; a stream bound
        // after RESUME, for example, ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
