/*
 * Shared base for the edit screen's feature tabs. It looks up the EditorModel from the host
 * activity, registers itself as a module, and listens for model and effect-track property changes,
 * routing them to empty hooks that subclasses override. It also decides when a tab runs
 * initFeature and reports that it became visible, based on the user-visible hint and the
 * activity's default tab. Registration happens in onActivityCreated and is undone in onDestroy.
 */
package com.taobao.taopai.business.edit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.taopai.business.EditorComponent;
import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.media.MediaPlayer2;

public abstract class TPEditFeatureBaseFragment extends Fragment implements EditorModule {

    private EditorModel model;
    /**
     * When set, the next time the tab becomes visible skips the utTabVisible report once.
     */
    private boolean firstInFlag = false;

    public EditorModel getModel() {
        return model;
    }

    public final EditorComponent getComponent() {
        // Requires the host activity to implement ObjectLocator, otherwise the cast throws.
        return (EditorComponent) ((ObjectLocator) getActivity()).locate(null, EditorComponent.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        boolean isScroll = false;
        // initFeature runs here only when the tab is already visible and the activity's default
        // tab is "filter"; other tabs wait for setUserVisibleHint.
        if (activity instanceof TPEditVideoActivity && ((TPEditVideoActivity) activity).getDefaultTabDesc() != null
            && ((TPEditVideoActivity) activity).getDefaultTabDesc().equals("filter")) {
            isScroll = true;
        }

        if (getUserVisibleHint() && isScroll) {
            initFeature();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the same locator lookup as getComponent; the model and its effect track editor must
        // be non-null at this point.
        model = (EditorModel) ((ObjectLocator) getActivity()).locate(null, EditorModel.class);
        model.addModule(this);
        model.addOnPropertyChangedCallback(onModelPropertyChanged);
        model.getEffectTrack().addOnPropertyChangedCallback(onEffectTrackChanged);
    }

    @Override
    public void onDestroy() {
        // model is null if onActivityCreated never ran, in which case nothing was registered.
        if (model != null) {
            model.removeModule(this);
            model.removeOnPropertyChangedCallback(onModelPropertyChanged);
            model.getEffectTrack().removeOnPropertyChangedCallback(onEffectTrackChanged);
        }
        super.onDestroy();
    }

    public void initFeature() {
    }

    public void utTabVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This runs on every switch to visible while attached, so initFeature overrides are
            // called repeatedly.
            if (getActivity() != null) {
                initFeature();
            }
            // Example: after setFirstInFlag(true), the first visible call clears the flag without
            // reporting, and the next one reports.
            if (firstInFlag) {
                firstInFlag = false;
            } else {
                utTabVisible();
            }
        }
    }

    public void setFirstInFlag(boolean firstInFlag) {
        this.firstInFlag = firstInFlag;
    }

    private final Observable.OnPropertyChangedCallback onEffectTrackChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            onEffectTrackOverlayChanged();
            onEffectTrackChanged();
        }
    };

    private Observable.OnPropertyChangedCallback onModelPropertyChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only property ids 1 and 3 are routed; every other id from the model is ignored.
            switch (propertyId) {
                case 1: {
                    onAudioTrackChanged();
                    break;
                }
                case 3: {
                    onPrimaryTrackMuteChanged();
                    break;
                }
            }
        }
    };

    public void onPrimaryTrackMuteChanged() {
    }

    public void onAudioTrackChanged() {
    }

    public void onEffectTrackChanged() {
    }

    public void onEffectTrackOverlayChanged() {
    }

    @Override
    public void onTimeChanged(MediaPlayer2 mediaPlayer, long currentTimeMillis) {
    }

    @Override
    public void onTimelineChanged() {
    }

    @Override
    public void onPlayerStateChange(MediaPlayer2 player) {
    }

    @Override
    public void onPrimaryCompletion() {
    }

    @Override
    public void save() {
    }

    @Override
    public void videoCut() {
    }


}
