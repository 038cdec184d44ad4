/*
 * Base grid adapter for picture lists grouped into titled sections. It implements SectionAdapter
 * over an insertion-ordered map from section title to an integer that getSectionStartPosition
 * returns. Nothing in this class adds entries to sectionCounts; header and section queries only
 * read it, in insertion order, so a section index is an entry's insertion rank. It also builds
 * date labels relative to the start of the current week and rewrites image URLs to sized variants
 * through ImageUrlProcessor.
 */
package com.alibaba.laiwang.photokit.browser;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.utils.ImageUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FileUtils2;
import unnamed.IdRes;
import unnamed.ImageMetrics;
import unnamed.ImageUrlProcessor;
import unnamed.LayoutRes;
import unnamed.PhotoDataSource;
import unnamed.SectionAdapter;
import unnamed.StringRes;

public abstract class BasePictureListAdapter extends BaseAdapter implements SectionAdapter {

    public LayoutInflater inflater;

    /**
     * Keyed by section title in insertion order; each value is returned as that section's start
     * position.
     */
    public LinkedHashMap<String, Integer> sectionCounts;

    public ImageMagician imageMagician;

    public Context context;

    public int selectedIndex = -1;

    public PhotoDataSource dataSource;

    /**
     * Local midnight at the start of the current week, fixed when the adapter is constructed;
     * formatDateLabel compares dates against it.
     */
    public long weekStartMillis;

    public BasePictureListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        final Calendar cal = Calendar.getInstance();
        // The time of day is zeroed first, so the week start falls at 00:00:00.000.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);

        // Get the date for the beginning of this week
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        // Setting DAY_OF_WEEK to the locale's first day moves within the same week, e.g. a
        // Thursday in a Monday-first locale gives that Monday at 00:00.
        weekStartMillis = cal.getTimeInMillis();

        sectionCounts = new LinkedHashMap<String, Integer>();
        imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
    }

    public static String resizeImageUrl(String url) {

        ImageMetrics.ImageSize targetSize = null;

        // Null or empty URLs are returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            // The default target is a 450 by 4096 box; for paths ImageUtils judges super long, it
            // is replaced by computeTargetSize(url, 240, 10000).
            targetSize = ImageUrlProcessor.instance().defaultSize(450, 4096);
            if (ImageUtils.isSuperLongImagePath(url)) {
                targetSize = ImageUtils.computeTargetSize(url, 240, 10000);
            }
            boolean isJpgCrop = true;
            // Only an extension equal to ".gif" turns off the JPEG crop flag passed to process.
            if (".gif".equals(FileUtils2.getExtension(url))) {
                isJpgCrop = false;
            }
            url = ImageUrlProcessor.instance().process(url, targetSize.width, targetSize.height, isJpgCrop);
        }
        return url;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.pic_list_header, parent, false);
            holder = new HeaderViewHolder();
            holder.headerText = (TextView) convertView.findViewById(IdRes.tv_pic_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Walks the map to the entry at index position, e.g. position 2 yields the third inserted
        // title; a position beyond the map leaves the title empty.
        int cnt = 0;
        String title = "";
        Iterator<Map.Entry<String, Integer>> it = sectionCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> pairs = it.next();
            if (cnt == position) {
                title = pairs.getKey().toString();
                break;
            }
            cnt++;
        }
        holder.headerText.setText(title);

        return convertView;
    }

    @Override
    public int getSectionCount() {
        return sectionCounts.keySet().size();
    }

    @Override
    public int getSectionStartPosition(int section) {
        int i = 0;
        for (final Map.Entry<String, Integer> entry : sectionCounts.entrySet()) {

            // Returns the value of the section-th entry; an out-of-range section yields 0.
            if (i == section)
                return entry.getValue();

            i++;
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the data changes.
        return position;
    }

    public String formatDateLabel(long dateTaken) {
        String label;
        // Dates before the week start show year and month without the day; anything from the week
        // start on, including future dates, shows the this_week string.
        if (dateTaken < weekStartMillis) {
            label = DateUtils.formatDateTime(Doraemon.getContext(), dateTaken, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
        } else {
            label = Doraemon.getContext().getString(StringRes.this_week);
        }
        return label;
    }

    public class PictureViewHolder {
        public ImageView thumbnail;
        public DtLoadingView loadingView;
        public TextView dateText;
        public View container;
    }

    public class HeaderViewHolder {
        public TextView headerText;
    }

}
