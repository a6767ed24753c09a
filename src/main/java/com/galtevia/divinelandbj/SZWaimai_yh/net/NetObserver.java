package com.galtevia.divinelandbj.SZWaimai_yh.net;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a server reply: result "0" goes to onSuccess, any other result to onFail with the
 * server's note, and a network error to onFail with a connection message.
 */
public abstract class NetObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public void onFail(String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResultBean && !"0".equals(((BaseResultBean) t).getResult())) {
            onFail(((BaseResultBean) t).getResultNote());
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(App.getInstance().getString(R.string.net_connect_failed));
    }

    @Override
    public void onComplete() {
    }
}
