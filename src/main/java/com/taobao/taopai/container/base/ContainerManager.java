/*
 * Keeps one shared list of container entries, each holding an id, a priority and a class. The
 * constructor adds two entries, and callers read the live list through getContainers.
 */
package com.taobao.taopai.container.base;

import com.taobao.taopai.business.unipublish.goodselect.GoodSelectContainer4Record;
import com.taobao.taopai.business.unipublish.guide.FreshGuideContainer4Record;

import java.util.ArrayList;
import java.util.List;

public class ContainerManager {

    public static final String GOODS_WEEX = "goods_weex";
    public static final String ONION_GUIDE_WEEX = "onion_guide_weex";
    /**
     * Entries stay in the order they were added, and duplicates are not rejected, so adding the
     * same id twice gives two entries.
     */
    private List<ContainerInfo> containerList = new ArrayList<>();

    public static class SingletonHolder {
        public static ContainerManager sInstance = new ContainerManager();

        private SingletonHolder() {}
    }

    public ContainerManager(){
        addContainer(GOODS_WEEX,GoodSelectContainer4Record.class);
        addContainer(ONION_GUIDE_WEEX,FreshGuideContainer4Record.class);
    }

    public static ContainerManager instance() {
        return SingletonHolder.sInstance;
    }

    public void addContainer(String id,int priority,Class containerClass){
        containerList.add(new ContainerInfo(id,priority,containerClass));
    }

    public void addContainer(String id,Class containerClass){
        // Uses priority 100, so both entries added by the constructor share that value.
        addContainer(id,100,containerClass);
    }

    public List<ContainerInfo> getContainers(){
        // Returns the backing list itself, so any change a caller makes is seen by every later
        // reader.
        return containerList;
    }
}
