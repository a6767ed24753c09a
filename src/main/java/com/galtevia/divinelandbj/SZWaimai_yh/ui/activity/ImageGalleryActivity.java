/*
 * Shows a list of image URLs as swipeable pages with a "current/total" counter. goGalleryView
 * packs the URL list and a start index into an Intent. On creation, initViews reads them back,
 * builds one ImageFragment per URL and gives them to the ViewPager, whose page-change listener
 * keeps the counter in step. If the list is missing or empty, the pager gets no adapter and the
 * counter is left untouched.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager.ImagePageAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.ImageFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ImageGalleryPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ImageGalleryView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity<ImageGalleryPresenter> implements ImageGalleryView {
    /**
     * Filled from the "url" extra; stays null when the Intent has no such extra.
     */
    private ArrayList<String> urls;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Index of the page to open first, from the "position" extra; 0 when the extra is missing.
     */
    private int position = 0;

    @Override
    protected ImageGalleryPresenter getPresenter() {
        return new ImageGalleryPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // goGalleryView writes this extra as an ArrayList, so the unchecked cast holds for
            // launches made through that method.
            urls = (ArrayList<String>) intent.getSerializableExtra("url");
            position = intent.getIntExtra("position", 0);
        }
        initPager();
    }

    private void initPager() {
        if (null == urls || urls.size() == 0) {
            return;
        }
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final int size = urls.size();
        // Starts the counter at page 1. When position is not 0, setCurrentItem below fires
        // onPageSelected and rewrites it, e.g. position 2 with 5 URLs gives "3/5".
        tv_page.setText("1" + "/" + size);
        for (int i = 0; i < size; i++) {
            fragments.add(ImageFragment.newInstance(urls.get(i)));
        }

        // Keeps up to four pages on each side of the visible one alive, so swiping back and forth
        // does not rebuild nearby fragments.
        view_pager.setOffscreenPageLimit(4);
        view_pager.setAdapter(new ImagePageAdapter(getSupportFragmentManager(), fragments));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager indexes are zero-based, so the shown number adds one; size is captured
                // once, when the pager is set up.
                tv_page.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must come after setAdapter, since a pager without an adapter ignores the index, and
        // after the listener, so the counter is updated for a non-zero start.
        view_pager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    /**
     * Launch helper. The "url" and "position" keys here must match the ones read in getIntentData.
     */
    public static void goGalleryView(Activity context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra("url", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
    }
}
