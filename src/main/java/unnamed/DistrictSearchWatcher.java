package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mivano.databox.biz.login.ChooseDistrictCodeActivity;

/**
 * The district screen's search box: a keyword runs the screen's search task and shows the clear
 * button; an empty box shows all districts again.
 */
public class DistrictSearchWatcher implements TextWatcher {
    private final ChooseDistrictCodeActivity activity;

    public DistrictSearchWatcher(ChooseDistrictCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.handler.removeCallbacks(activity.searchTask);
        if (TextUtils.isEmpty(s)) {
            activity.clearButton.setVisibility(View.GONE);
            if (activity.adapter != null && activity.allDistricts != null) {
                activity.adapter.setItems(activity.allDistricts);
            }
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.handler.post(activity.searchTask);
        }
    }
}
