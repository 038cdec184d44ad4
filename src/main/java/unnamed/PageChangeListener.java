package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.laiwang.photokit.picker.AlbumPhotoViewPager;

/**
 * The photo pager's own page listener: it keeps the pager's current position and tells the
 * pager's page-selected listener.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final AlbumPhotoViewPager pager;

    public PageChangeListener(AlbumPhotoViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pager.currentPosition = position;
        if (pager.pageSelectedListener != null) {
            pager.pageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
