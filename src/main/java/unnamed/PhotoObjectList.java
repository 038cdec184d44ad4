package unnamed;

import com.alibaba.selrovel.photokit.browser.PhotoObject;

import java.util.ArrayList;

/**
 * One page of photos that a paging photo fetcher delivers.
 */
public class PhotoObjectList extends ArrayList<PhotoObject> {
}
