/*
 * Connects QianDaoNewActivity's view fields to the views in its layout and later releases them, in
 * the form ButterKnife uses. The constructor finds each view by id under a root view and writes it
 * straight into the activity's field. unbind drops the held activity and nulls those same fields.
 * Binding must finish before the activity uses any of these fields, and unbind may run only once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class QianDaoNewActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind. Once it is null, the bindings count as cleared.
     */
    private QianDaoNewActivity target;

    public QianDaoNewActivity_ViewBinding(QianDaoNewActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public QianDaoNewActivity_ViewBinding(QianDaoNewActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException when an id is missing,
        // naming the quoted field in its message. It also casts the view to the given class. Each
        // lookup stands alone, so their order does not matter.
        target.tv_qiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_jinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tv_jinbi'", TextView.class);
        target.tv_go_qiandao = Utils.findRequiredViewAsType(source, R.id.tv_go_qiandao, "field 'tv_go_qiandao'", TextView.class);
        target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
        target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
        target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        target.tv_date3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tv_date3'", TextView.class);
        target.tv_date4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tv_date4'", TextView.class);
        target.tv_date5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tv_date5'", TextView.class);
        target.tv_date6 = Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'tv_date6'", TextView.class);
        target.tv_date7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tv_date7'", TextView.class);

        target.img_dian1 = Utils.findRequiredViewAsType(source, R.id.img_dian1, "field 'img_dian1'", ImageView.class);
        target.img_dian2 = Utils.findRequiredViewAsType(source, R.id.img_dian2, "field 'img_dian2'", ImageView.class);
        target.img_dian3 = Utils.findRequiredViewAsType(source, R.id.img_dian3, "field 'img_dian3'", ImageView.class);
        target.img_dian4 = Utils.findRequiredViewAsType(source, R.id.img_dian4, "field 'img_dian4'", ImageView.class);
        target.img_dian5 = Utils.findRequiredViewAsType(source, R.id.img_dian5, "field 'img_dian5'", ImageView.class);
        target.img_dian6 = Utils.findRequiredViewAsType(source, R.id.img_dian6, "field 'img_dian6'", ImageView.class);
        target.img_tiao1 = Utils.findRequiredViewAsType(source, R.id.img_tiao1, "field 'img_tiao1'", ImageView.class);
        target.img_tiao2 = Utils.findRequiredViewAsType(source, R.id.img_tiao2, "field 'img_tiao2'", ImageView.class);
        target.img_tiao3 = Utils.findRequiredViewAsType(source, R.id.img_tiao3, "field 'img_tiao3'", ImageView.class);
        target.img_tiao4 = Utils.findRequiredViewAsType(source, R.id.img_tiao4, "field 'img_tiao4'", ImageView.class);
        target.img_tiao5 = Utils.findRequiredViewAsType(source, R.id.img_tiao5, "field 'img_tiao5'", ImageView.class);
        target.img_tiao6 = Utils.findRequiredViewAsType(source, R.id.img_tiao6, "field 'img_tiao6'", ImageView.class);
    }

    @Override
    public void unbind() {
        QianDaoNewActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this object no longer references the activity once unbind
        // returns.
        this.target = null;

        // Nulling each field drops the activity's references into the view tree. This list must
        // cover the same fields the constructor sets.
        target.tv_qiandao = null;
        target.tv_back = null;
        target.tv_jinbi = null;
        target.tv_go_qiandao = null;
        target.cl_head = null;
        target.tv_date1 = null;
        target.tv_date2 = null;
        target.tv_date3 = null;
        target.tv_date4 = null;
        target.tv_date5 = null;
        target.tv_date6 = null;
        target.tv_date7 = null;

        target.img_dian1 = null;
        target.img_dian2 = null;
        target.img_dian3 = null;
        target.img_dian4 = null;
        target.img_dian5 = null;
        target.img_dian6 = null;
        target.img_tiao1 = null;
        target.img_tiao2 = null;
        target.img_tiao3 = null;
        target.img_tiao4 = null;
        target.img_tiao5 = null;
        target.img_tiao6 = null;
    }
}
