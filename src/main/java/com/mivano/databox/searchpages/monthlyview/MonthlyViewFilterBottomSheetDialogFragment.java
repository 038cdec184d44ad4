/*
 * Shows a bottom sheet with a radio group for the three media filters and reports each new choice
 * to the hosting activity, if that activity implements the callback interface. The starting choice
 * comes from the fragment arguments set by newInstance and read in onCreate. onActivityCreated
 * then makes the sheet's container transparent, wires the radio group and clears mIsFirstLoad.
 */
package com.mivano.databox.searchpages.monthlyview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mivano.common.activity.BaseBottomSheetDialogFragment;
import com.mivano.databox.searchpages.R;

public class MonthlyViewFilterBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    public static final String ARG_INIT_CHECKED_STATE = "arg_init_checked_state";

    /**
     * Starting-choice values passed to newInstance; videos only is 1 here while the presenter's
     * VIEW_TYPE_VIDEOS is 2, so the two sets of values are not interchangeable.
     */
    public static final int CHECKED_STATE_ALL_VIDEOS_AND_IMAGES = 0;
    public static final int CHECKED_STATE_VIDEOS_ONLY = 1;

    public static final int CHECKED_STATE_IMAGES_ONLY = 2;

    public View mRootView;
    public RadioGroup mRadioGroup;

    /**
     * -1 means no starting choice, which leaves the radio group as inflated.
     */
    public int initCheckedState = -1;
    public boolean mIsFirstLoad = true;

    public IMonthlyViewFilterBottomSheetCallback mCallback;

    public interface IMonthlyViewFilterBottomSheetCallback {
        void onAllVideosAndImagesSelected();

        void onVideosOnlySelected();

        void onImagesOnlySelected();
    }

    public static MonthlyViewFilterBottomSheetDialogFragment newInstance(int initCheckedState) {
        MonthlyViewFilterBottomSheetDialogFragment fragment = new MonthlyViewFilterBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INIT_CHECKED_STATE, initCheckedState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            initCheckedState = bundle.getInt(ARG_INIT_CHECKED_STATE);
        }

        FragmentActivity activity = getActivity();
        // The callback stays null when the activity does not implement the interface, and the
        // listener then ignores every change.
        if (activity instanceof IMonthlyViewFilterBottomSheetCallback) {
            mCallback = (IMonthlyViewFilterBottomSheetCallback) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bottom_sheet_filter, null);
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mRootView != null) {
            ((View) mRootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        initViews();

        mIsFirstLoad = false;
    }

    private void initViews() {
        mRadioGroup = mRootView.findViewById(R.id.tg_type);
        // The starting check is applied before the listener is attached, so it fires no callback;
        // after the first onActivityCreated it is not applied again.
        if (mIsFirstLoad && initCheckedState != -1) {
            mRadioGroup.check(getIdFromInitCheckState());
        }

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (mCallback == null) {
                return;
            }
            if (checkedId == R.id.tb_type_all) {
                mCallback.onAllVideosAndImagesSelected();
            } else if (checkedId == R.id.tb_type_image_only) {
                mCallback.onImagesOnlySelected();
            } else if (checkedId == R.id.tb_type_video_only) {
                mCallback.onVideosOnlySelected();
            }
        });

        mRootView.findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Maps the starting choice to a radio button id; any other value gives -1.
     */
    public final int getIdFromInitCheckState() {
        switch (initCheckedState) {
            case CHECKED_STATE_ALL_VIDEOS_AND_IMAGES:
                return R.id.tb_type_all;
            case CHECKED_STATE_IMAGES_ONLY:
                return R.id.tb_type_image_only;
            case CHECKED_STATE_VIDEOS_ONLY:
                return R.id.tb_type_video_only;
            default:
                return -1;
        }
    }

}
