/*
 * Fills a shop detail page from one shop bean that the presenter hands back: name, type, address,
 * phone, opening hours, a licence image and a flexible grid of shop photos. initViews passes the
 * arguments to the presenter, and the data returns through setShopInfo; lazy loading does nothing.
 * Each image opens the gallery when tapped.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ImageGalleryActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopDetailFPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopDetailFView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import java.util.ArrayList;

public class ShopDetailFragment extends BaseFragment<ShopDetailFPresenter> implements ShopDetailFView {

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.fl_layout)
    FlexboxLayout fl_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_shop_detail;
    }

    @Override
    protected ShopDetailFPresenter getPresenter() {
        return new ShopDetailFPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter.getArgments(getArguments());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    /**
     * 创建fragment实例
     *
     * @param bean 传递的数据bean
     * @return fragment
     */
    public static ShopDetailFragment newInstance(BaseResultBean bean) {
        ShopDetailFragment instance = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setShopInfo(final BaseResultBean shopInfo) {
        tv_shop_name.setText(shopInfo.getShopname());
        // TypeUtil.getShopType turns the raw shop type into display text.
        tv_shop_type.setText(TypeUtil.getShopType(shopInfo.getShoptype()));
        // Province and address are joined with no separator.
        tv_address.setText(shopInfo.getProvince() + shopInfo.getAddress());
        tv_phone.setText(shopInfo.getMobile());
        // Opening hours show as start-end, so 09:00 and 21:00 give 09:00-21:00.
        tv_time.setText(shopInfo.getStarttime() + "-" + shopInfo.getEndtime());
        ImgLoad.Glide(getActivity(), iv_business, shopInfo.getBusinesslicence());
        iv_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery takes a list, so the licence URL is wrapped in a one-item list and
                // shown at position 0.
                ArrayList<String> url = new ArrayList<>();
                url.add(shopInfo.getBusinesslicence());
                ImageGalleryActivity.goGalleryView(getActivity(), url, 0);
            }
        });

        final ArrayList<String> imageList = shopInfo.getImageList();

        /** 填充商铺图片列表 */
        if (imageList == null || imageList.size() == 0) {
            // With no photos, the whole photo area is hidden.
            fl_layout.setVisibility(View.GONE);
        } else {
            //child全部清空
            if (fl_layout.getChildCount() > 0) {
                // Old children are removed first so that repeated calls do not pile up photos.
                fl_layout.removeAllViews();
            }
            //flexBoxLayout再添加view
            fl_layout.setVisibility(View.VISIBLE);
            int size = imageList.size();
            for (int i = 0; i < size; i++) {
                String url = imageList.get(i);
                // Each photo gets its own layout_img_75 item, added to the flex layout in list
                // order.
                View itemView = getLayoutInflater().inflate(R.layout.layout_img_75, null);
                ImageView iv_img = itemView.findViewById(R.id.iv_img);
                ImgLoad.Glide(getActivity(), iv_img, url);
                // A final copy of i lets each click listener open the gallery at its own photo
                // within the full list.
                final int index = i;
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageGalleryActivity.goGalleryView(getActivity(), imageList, index);
                    }
                });
                //添加view到layout
                fl_layout.addView(itemView);
            }
        }
    }
}
