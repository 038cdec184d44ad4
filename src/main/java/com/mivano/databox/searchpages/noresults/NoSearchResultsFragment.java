/*
 * Shows an empty-search placeholder made of a title text and an image. Callers build it with
 * newInstance, which stores the text and drawable id in the argument bundle. onCreate reads them
 * back into mTitleContent and mImageRes, and onViewCreated pushes them into the views that
 * onCreateView inflated, so arguments must be set before onCreate runs. Each method first asks
 * InstrumentAPI.support whether the ISurgeon in $surgeonFlag handles its key. When it does, the
 * method returns the result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.searchpages.noresults;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public class NoSearchResultsFragment extends Fragment {

    private static transient ISurgeon $surgeonFlag;

    public static final String ARG_TITLE_CONTENT = "arg_title_content";
    public static final String ARG_IMG_RES = "arg_img_res";
    /**
     * Used by the one-argument newInstance when the caller gives no image.
     */
    public static final int DEFAULT_IMAGE = R.drawable.ic_no_search_results;

    public String mTitleContent;
    public int mImageRes;
    public TextView mTitle;
    public ImageView mImageView;

    /**
     * The framework needs an empty public constructor to recreate the fragment. All state
     * therefore comes from the arguments bundle, not from constructor parameters.
     */
    public NoSearchResultsFragment() {
    }

    public static NoSearchResultsFragment newInstance(String textContent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "616380311")) {
            return (NoSearchResultsFragment) surgeon.surgeon$dispatch("616380311", new Object[]{textContent});
        }
        // Delegates so both factories store arguments the same way, with the image falling back to
        // DEFAULT_IMAGE.
        return newInstance(textContent, DEFAULT_IMAGE);
    }

    public static NoSearchResultsFragment newInstance(String textContent, @DrawableRes int imgRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1515417376")) {
            return (NoSearchResultsFragment) surgeon.surgeon$dispatch("-1515417376",
                    new Object[]{textContent, imgRes});
        }
        NoSearchResultsFragment fragment = new NoSearchResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE_CONTENT, textContent);
        bundle.putInt(ARG_IMG_RES, imgRes);
        // Arguments survive fragment recreation, unlike plain fields, so onCreate can restore the
        // title and image after a restore.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "305543206")) {
            surgeon.surgeon$dispatch("305543206", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, as after the bare constructor, mTitleContent stays null and mImageRes
        // stays 0.
        if (getArguments() != null) {
            mTitleContent = getArguments().getString(ARG_TITLE_CONTENT);
            mImageRes = getArguments().getInt(ARG_IMG_RES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1393577058")) {
            return (View) surgeon.surgeon$dispatch("-1393577058",
                    new Object[]{this, inflater, container, savedInstanceState});
        }
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_no_search_results, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "331747647")) {
            surgeon.surgeon$dispatch("331747647", new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.title);
        mImageView = view.findViewById(R.id.no_results_iv);
        // Runs after onCreate, so both fields already hold the argument values read there.
        mTitle.setText(mTitleContent);
        mImageView.setImageResource(mImageRes);
    }
}
