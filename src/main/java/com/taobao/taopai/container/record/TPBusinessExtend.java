package com.taobao.taopai.container.record;

import com.taobao.taopai.business.unipublish.goodselect.OnionSelectGood;

import java.io.Serializable;
import java.util.List;

/**
 * What the recorder hands its business containers: the goods page to show and the goods picked.
 */
public class TPBusinessExtend implements Serializable {
    public String wxUrl;
    public String wxPageName;
    public List<OnionSelectGood> selectGoodsItem;
}
