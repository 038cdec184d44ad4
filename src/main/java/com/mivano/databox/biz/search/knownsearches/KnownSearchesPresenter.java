/*
 * Answers search queries from a fixed set of two preset entries and acts when one is tapped. A
 * query with a filter, an empty keyword or no matching preset is passed back to the view as a
 * search change; otherwise the matching presets are shown. A tapped preset is identified by
 * comparing its title with the same string resources used to build the list. It then opens either
 * the welfare page or a redeem-code dialog.
 */
package com.mivano.databox.biz.search.knownsearches;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.vip.ExchangeRewardDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;
import unnamed.Navigator;
import unnamed.PresetSearchItem;
import unnamed.ResourceUtil;
import unnamed.SearchContract;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.SearchQuery;
import unnamed.ToastUtil;

public class KnownSearchesPresenter extends BasePresenter implements SearchContract.SearchPresenter {
    /**
     * Titles are read from string resources when the presenter is built. onItemClicked compares
     * against the same resources, so each title stays paired with its handler.
     */
    public List<PresetSearchItem> defaultItems = new ArrayList<PresetSearchItem>() {{
        add(new PresetSearchItem(
                ResourceUtil.getString(R.string.welfare_agency), R.drawable.ic_gift
        ));
        add(new PresetSearchItem(
                ResourceUtil.getString(R.string.redeem_benefit_code), R.drawable.ic_gift
        ));
    }};
    public SearchContract.SearchView view;
    public FragmentActivity activity;

    public KnownSearchesPresenter(@NonNull SearchContract.SearchView view, FragmentActivity activity) {
        super(view, false);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onItemClicked(View v, SearchItem item) {
        // Any item that is not a PresetSearchItem is ignored.
        if (!(item instanceof PresetSearchItem)) return;

        PresetSearchItem preset = (PresetSearchItem) item;
        if (preset.getTitle().equals(ResourceUtil.getString(R.string.welfare_agency))) {
            Navigator.openWelfareAgency(activity);
        }
        else if (preset.getTitle().equals(ResourceUtil.getString(R.string.redeem_benefit_code))) {
            ExchangeRewardDialogFragment dialog = new ExchangeRewardDialogFragment();
            dialog.setListener(this::exchangeCode);
            dialog.show(activity.getSupportFragmentManager(), "ExchangeRewardDialogFragment");
        }
    }

    @Override
    public void onSearchResult(SearchQuery query) {
        // Loading is shown before either outcome, and this method never hides it itself.
        baseView.showLoading();
        // Filtered or keyword-less queries are not preset searches, so the view forwards them as a
        // search change.
        if (query.getFilter() != null || TextUtils.isEmpty(query.getKeyword())) {
            baseView.onSearchChanged(query.getQueryText(activity));
            return;
        }
        String feature = query.getKeyword();
        List<SearchItem> reslults = new ArrayList<>();
        for (PresetSearchItem item: defaultItems) {
            // This is a case-sensitive substring match on the title. A keyword found in both
            // titles returns both entries in list order.
            if (item.getTitle().contains(feature)) {
                reslults.add(item);
            }
        }
        if (reslults.isEmpty()) {
            baseView.onSearchChanged(query.getQueryText(activity));
            return;
        }
        // The keyword is passed as the second argument so the view receives what was matched.
        view.showSearchResults(reslults, feature);
    }

    /**
     * Receives the text entered in the redeem dialog; an empty code shows a prompt toast instead
     * of navigating.
     */
    private void exchangeCode(String code) {
        if (code.isEmpty()) {
            ToastUtil.show(R.string.vip_write_exchange_reward);
        }
        else {
            Navigator.redeemExchangeCode(activity, code);
        }
    }

    @Override
    public void onError(SearchError error) {

    }
}
