/*
 * Shows the pictures passed in the arguments in a swipeable pager. onCreate copies the list into
 * pictureList and previewList and reads the starting index. onViewCreated builds the pager adapter
 * over previewList, jumps to that index without animation, and then keeps currentIndex in step
 * with the page the user selects.
 */
package com.alibaba.laiwang.photokit.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.picker.media.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes;
import unnamed.LayoutRes;

public class RemovablePicViewFragment extends Fragment {
    public AlbumPhotoViewPager viewPager;
    /**
     * Items shown by the pager; pictureList holds the same items as copied from the arguments.
     */
    public final List<ImageItem> previewList = new ArrayList<ImageItem>();
    public final List<ImageItem> pictureList = new ArrayList<ImageItem>();
    public int currentIndex;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        // Without arguments both lists stay empty and currentIndex stays at 0.
        if(arguments == null){
            return;
        }

        Serializable picList = arguments.getSerializable("preview_picture_objects");
        if(picList != null && picList instanceof List){
            this.pictureList.addAll((List)picList);
            this.previewList.addAll(pictureList);
        }

        // Bundle.getInt yields 0 when the key is absent, so the pager then starts at the first
        // picture.
        this.currentIndex = arguments.getInt("current_preview_picture_index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_layout_photo_browser, container, false);

        // media+video viewpager
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageMagician imageMagician = (ImageMagician)Doraemon.getArtifact("IMAGE");
        AlbumViewPagerAdapter pagerAdapter = new AlbumViewPagerAdapter(getActivity(), previewList, imageMagician);
        viewPager = (AlbumPhotoViewPager) view.findViewById(IdRes.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Passing false moves to the starting page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);

        viewPager.setOnPageSelectedListener(new AlbumPhotoViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page, so currentIndex always reflects where the user is.
                currentIndex = position;
            }
        });
        viewPager.setOnPageScrollListener(new AlbumPhotoViewPager.OnPageScrollListener() {});

        pagerAdapter.clickCallback = new AlbumViewPagerAdapter.ItemClickListener() {};


    }
}
