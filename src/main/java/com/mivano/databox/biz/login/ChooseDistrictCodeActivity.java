/*
 * Shows a district list with dialing codes, filters it by keyword, and jumps to sections from a
 * side letter bar. Picking a row sends the name and code as a local broadcast and closes the
 * screen. onCreate wires the views, hands this activity to LoadDistrictsTask on a named worker and
 * to DistrictSearchWatcher, and adds a floating overlay TextView to the window manager; onDestroy
 * removes it. DistrictAdapter builds letterPositions and sectionLetters. LetterSelectListener
 * reads them to scroll and flash the overlay, and handler runs HideOverlayTask to hide it again.
 * searchTask and itemClickListener are held as fields and are not registered here.
 */
package com.mivano.databox.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivano.databox.R;
import com.mivano.databox.account.login.DistrictModel;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.widgets.LetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.BaseListAdapter;
import unnamed.DisplayUtils;
import unnamed.DistrictSearchWatcher;
import unnamed.LoadDistrictsTask;
import unnamed.StringUtils;

public class ChooseDistrictCodeActivity extends BaseActivity {

    public List<DistrictModel> allDistricts;
    public List<DistrictModel> districtList;
    public DistrictAdapter adapter;
    public ListView listView;
    public HashMap<String, Integer> letterPositions; //<字母，对应位置>
    /**
     * Same length as the list given to the adapter; an entry is non-null only at the index where a
     * section begins.
     */
    public String[] sectionLetters;
    public TextView overlayView;
    public Handler handler;
    public EditText searchEdit;
    public ImageView clearButton;
    public HideOverlayTask hideOverlayTask;

    /**
     * Used when the locale's country is Taiwan and alphaLetters otherwise; "☆" is the first entry
     * in both and labels the hot-country section.
     */
    public static final String[] strokeLetters = {"☆", "3劃", "4劃", "5劃", "6劃", "7劃", "8劃", "9劃", "10劃", "11劃", "12劃", "13劃", "14劃", "15劃", "16劃", "17劃", "18劃", "19劃"};
    public static final String[] alphaLetters = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public static Set<String> countries = new HashSet<String>();

    static {
        countries.add("中国");
        countries.add("中国香港");
        countries.add("印度");
        countries.add("印度尼西亚");
        countries.add("马来西亚");
        countries.add("菲律宾");
        countries.add("中国台湾");
        countries.add("泰国");
        countries.add("美国");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_district);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.district_list);
        searchEdit = findViewById(R.id.edit_view);
        clearButton = findViewById(R.id.img_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();

        // The task receives this activity, so it runs while the list, search box and letter bar
        // are still being set up below.
        DisplayUtils.newWorker(ChooseDistrictCodeActivity.class.getName()).start(new LoadDistrictsTask(this));

        searchEdit.addTextChangedListener(new DistrictSearchWatcher(this));

        LetterListView letterListView = (LetterListView) findViewById(R.id.letter_list);
        Locale locale = Locale.getDefault();
        // Only the country code is compared, so any language with a TW region gets the
        // stroke-count bar.
        if (locale.getCountry().equals(Locale.TAIWAN.getCountry())) {
            letterListView.setLetters(strokeLetters);
        } else {
            letterListView.setLetters(alphaLetters);
        }
        letterListView.setBgDrawable(getResources().getDrawable(R.drawable.letter_list_bg));
        letterListView.setPaintSize(DisplayUtils.dp2px(this, 10.0F));
        letterListView.setLetterColor(Color.BLACK);
        letterListView.setOnTouchingLetterChangedListener(new LetterSelectListener());

        // Inflated without a parent, so the root's XML layout params are ignored; the window
        // params below set the 45dp square size.
        overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        // NOT_FOCUSABLE and NOT_TOUCHABLE keep the overlay from taking input, so touches reach the
        // list and the keyboard stays with searchEdit.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                DisplayUtils.dp2px(this, 45.0F),
                DisplayUtils.dp2px(this, 45.0F),
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The window must be removed in onDestroy, or the activity's window leaks.
        windowManager.addView(overlayView, lp);
    }

    /**
     * Reads searchEdit, so it must run on the main thread.
     */
    public Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            String keyword = searchEdit.getText().toString();
            // An empty keyword returns early and leaves the adapter's current items unchanged.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            if (allDistricts == null || allDistricts.size() <= 0) {
                return;
            }
            // Case-insensitive substring match on total, using the default locale: keyword "B"
            // matches a total of "abc".
            keyword = keyword.toLowerCase();
            List<DistrictModel> foundList = new ArrayList<DistrictModel>();
            for (DistrictModel district : allDistricts) {
                String districtName = district.total;
                if (TextUtils.isEmpty(districtName)) {
                    continue;
                }
                if (districtName.toLowerCase().contains(keyword)) {
                    foundList.add(district);
                }
            }
            // The adapter must already exist here; the matches replace its items.
            adapter.setItems(foundList);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The overlay is null if onCreate stopped before inflating it, so there is nothing to
        // remove.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
    }

    public class DistrictAdapter extends BaseListAdapter<DistrictModel> {
        public class ViewHolder {
            public TextView alphaView;
            public TextView nameView;
            public TextView codeView;
        }

        /**
         * Walks the list once. Each index whose firstLetter differs from the previous item's
         * starts a section, and " " stands in before index 0, so index 0 normally starts one. For
         * letters ☆,☆,A,A,B this gives letterPositions {☆:0, A:2, B:4} and sectionLetters
         * [☆,null,A,null,B].
         */
        public DistrictAdapter(Activity activity, List<DistrictModel> districts) {
            super(activity);
            letterPositions = new HashMap<String, Integer>();
            sectionLetters = new String[districts.size()];
            String previousLetter;
            for (int i = 0; i < districts.size(); i++) {
                String currentLetter = districts.get(i).firstLetter;
                previousLetter = i - 1 >= 0 ? districts.get(i - 1).firstLetter : " ";
                // Every firstLetter must be non-null, or equals throws. A letter that reappears
                // later, out of sequence, overwrites its earlier position.
                if (!currentLetter.equals(previousLetter)) {
                    letterPositions.put(currentLetter, i);
                    sectionLetters[i] = currentLetter;
                }
            }
            items = districts;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag instead of looking the views up
            // again.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.list_item_district_item, null, false);
                holder = new ViewHolder();
                holder.alphaView = convertView.findViewById(R.id.alpha);
                holder.nameView = convertView.findViewById(R.id.item_district_name);
                holder.codeView = convertView.findViewById(R.id.item_district_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String currentLetter = ((DistrictModel) items.get(i)).firstLetter;
            // The header uses the same neighbour comparison as the constructor, so only the first
            // row of each section shows it.
            String previousLetter = i - 1 >= 0 ? ((DistrictModel) items.get(i - 1)).firstLetter : " ";
            if (!TextUtils.isEmpty(currentLetter)) {
                if (!currentLetter.equals(previousLetter)) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    // The "☆" section shows the hot-country title instead of the symbol itself.
                    if ("☆".equals(currentLetter)) {
                        holder.alphaView.setText(ChooseDistrictCodeActivity.this.getString(R.string.hot_country_list));
                    } else {
                        holder.alphaView.setText(currentLetter);
                    }
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                }
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }
            holder.nameView.setText(((DistrictModel) items.get(i)).name);
            // Prefixes the code with "+", so code 86 displays as "+86".
            holder.codeView.setText(StringUtils.newBuilder("+").append(((DistrictModel) items.get(i)).code).toString());
            return convertView;
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes adapter.items directly, so it refers to the filtered list when
            // a search is active.
            DistrictModel district = adapter.items.get(position);

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ChooseDistrictCodeActivity.this);
            Intent intent = new Intent("com.workapp.select.area");
            intent.putExtra("name", district.name);
            intent.putExtra("code", district.code);
            // Only receivers registered with the same LocalBroadcastManager in this process get
            // the name and code extras.
            localBroadcastManager.sendBroadcast(intent);

            finish();
        }
    };

    public class LetterSelectListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String letter) {
            // Letters with no districts, or touches before the adapter has built the map, leave
            // the list where it is.
            if (letterPositions == null || letterPositions.get(letter) == null) {
                return;
            }
            int index = letterPositions.get(letter) == null ? 0 : letterPositions.get(letter);
            listView.setSelection(index);
            // sectionLetters holds a letter at every index stored in letterPositions, so the
            // overlay text is non-null here.
            overlayView.setText(sectionLetters[index]);
            overlayView.setVisibility(View.VISIBLE);
            // Cancelling the pending hide before posting restarts the 1000 ms timer, so the
            // overlay disappears one second after the last letter change.
            handler.removeCallbacks(hideOverlayTask);
            handler.postDelayed(hideOverlayTask, 1000);
        }
    }

    public class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // GONE here, while onCreate starts the overlay as INVISIBLE; both keep it from
            // showing.
            overlayView.setVisibility(View.GONE);
        }
    }
}
