/*
 * A bottom sheet holding a radio group with three media filters and a close icon. onCreate reads
 * the initial choice from the arguments and finds the host activity's FilterListener.
 * onActivityCreated checks the matching radio once and then starts listening. After that, each
 * change of the checked radio is sent straight to the listener; closing only dismisses the sheet,
 * and changes are ignored when the host is not a FilterListener.
 */
package com.mivano.databox.biz.search.monthlyview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;

public class MonthlyViewFilterBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * The argument key written by newInstance and read in onCreate.
     */
    private static final String ARG_INIT_CHECKED_STATE = "arg_init_checked_state";

    /**
     * getCheckedId turns each of these into the id of its radio button.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_VIDEOS_ONLY = 1;
    public static final int FILTER_IMAGES_ONLY = 2;

    /**
     * -1 means no initial choice; it stays -1 when the fragment has no arguments.
     */
    public int checkedState = -1;

    public View rootView;
    public RadioGroup typeGroup;

    public FilterListener listener;

    /**
     * Cleared after the first setup, so this instance applies the initial choice only once, not
     * each time its views are built again.
     */
    private boolean shouldRestoreChecked = true;

    private int getCheckedId() {

        // Any value outside the three constants gives -1.
        switch (checkedState){
            case FILTER_ALL:
                return R.id.tb_type_all;
            case FILTER_VIDEOS_ONLY:
                return R.id.tb_type_video_only;
            case FILTER_IMAGES_ONLY:
                return R.id.tb_type_image_only;
            default:
                break;
        }

        return -1;
    }

    private void setupViews() {

        typeGroup = rootView.findViewById(R.id.tg_type);

        if (shouldRestoreChecked && checkedState != -1){
            // The radio is checked before the change listener is installed, so the initial check
            // sends no selection to the activity.
            typeGroup.check(getCheckedId());
        }

        typeGroup.setOnCheckedChangeListener(this::onCheckedChanged);

        rootView.findViewById(R.id.icon_close)
                .setOnClickListener(this::onCloseClick);


    }

    private void onCheckedChanged(RadioGroup group, int checkedId) {

        if (listener == null){
            return;
        }

        // An id that matches none of the three radios is ignored.
        switch (checkedId) {
            case R.id.tb_type_all:
                listener.selectAll();
                break;
            case R.id.tb_type_video_only:
                listener.selectVideosOnly();
                break;
            case R.id.tb_type_image_only:
                listener.selectImagesOnly();
        }
    }

    private void onCloseClick(View view) {

        // Only dismisses; the choice has already gone to the listener when the radio changed.
        dismiss();
    }

    public static MonthlyViewFilterBottomSheetDialogFragment newInstance(int initCheckedState){

        MonthlyViewFilterBottomSheetDialogFragment fragment = new MonthlyViewFilterBottomSheetDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_INIT_CHECKED_STATE,initCheckedState);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // make the parent container's background transparent
        if (rootView != null) {
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // Runs after the parent background is made transparent and before the flag below is
        // cleared, so the first setup still applies the initial choice.
        setupViews();
        shouldRestoreChecked = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null){
            // Missing arguments leave checkedState at -1.
            checkedState = args.getInt(ARG_INIT_CHECKED_STATE);
        }

        FragmentActivity activity = getActivity();
        // Only an activity host is checked, so this sheet reports to the activity and not to any
        // fragment.
        if (activity instanceof FilterListener){
            this.listener = (FilterListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout params declared on the XML root are not applied
        // here.
        rootView = inflater.inflate(R.layout.fragment_bottom_sheet_filter,null);

        return rootView;
    }

    /**
     * Implemented by the activity, the results fragment and the presenter, so the same three calls
     * pass from the sheet to the presenter.
     */
    public interface FilterListener{

        void selectVideosOnly();

        void selectAll();

        void selectImagesOnly();

    }


}
