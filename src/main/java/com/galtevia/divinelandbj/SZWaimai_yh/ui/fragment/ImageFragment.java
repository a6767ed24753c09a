/*
 * Inflates a page holding one ImageView and has ImgLoad.Glide load the address passed to
 * newInstance into it.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

/**
 * One page of ImageGalleryActivity: the picture at "url", shown whole.
 */
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // The address travels in the arguments rather than a field, so a fragment the system
        // recreates still knows which image to load.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        // Without arguments the address is null, and null is handed to ImgLoad.Glide unchanged.
        String url = getArguments() == null ? null : getArguments().getString("url");
        ImgLoad.Glide(getActivity(), iv_img, url);
        return view;
    }
}
