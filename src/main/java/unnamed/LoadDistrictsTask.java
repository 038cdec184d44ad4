/*
 * Builds the district picker's list off the main thread, then installs it on the screen from the
 * main thread. Each array entry becomes one model. Entries named in countries also appear a second
 * time, in the leading "☆" block.
 */
package unnamed;

import com.mivano.databox.R;
import com.mivano.databox.account.login.DistrictModel;
import com.mivano.databox.biz.login.ChooseDistrictCodeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads the district screen's list from the array district_codes ("name|code|pinyin" each): the
 * districts in ChooseDistrictCodeActivity.countries first, under "☆", then all by the pinyin's
 * first letter. On the main thread it hands the list to the screen's adapter and list view.
 */
public class LoadDistrictsTask implements Runnable {
    private final ChooseDistrictCodeActivity activity;

    public LoadDistrictsTask(ChooseDistrictCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<DistrictModel> all = new ArrayList<DistrictModel>();
        List<DistrictModel> hot = new ArrayList<DistrictModel>();
        for (String entry : activity.getResources().getStringArray(R.array.district_codes)) {
            // The pipe is escaped because split takes a regular expression. An entry with fewer
            // than three parts, or an empty pinyin, throws here.
            String[] parts = entry.split("\\|");
            all.add(district(parts[0], parts[1], parts[2], parts[2].substring(0, 1).toUpperCase(Locale.ROOT)));
            if (ChooseDistrictCodeActivity.countries.contains(parts[0])) {
                // A hot district gets a second, separate model, so it is listed both under "☆" and
                // under its letter.
                hot.add(district(parts[0], parts[1], parts[2], "☆"));
            }
        }
        // Only the full list is sorted by pinyin; the hot block keeps the array's order.
        Collections.sort(all, (a, b) -> a.pinyin.compareTo(b.pinyin));
        final List<DistrictModel> districts = new ArrayList<DistrictModel>(hot);
        districts.addAll(all);
        // View and adapter changes must run on the main thread.
        activity.runOnUiThread(() -> {
            // Both fields point to the same list object.
            activity.allDistricts = districts;
            activity.districtList = districts;
            activity.adapter = activity.new DistrictAdapter(activity, districts);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity.itemClickListener);
        });
    }

    private static DistrictModel district(String name, String code, String pinyin, String letter) {
        DistrictModel district = new DistrictModel();
        district.name = name;
        district.code = code;
        district.pinyin = pinyin;
        district.firstLetter = letter;
        district.toTotal();
        return district;
    }
}
