/*
 * Resolves a container name against the ContainerManager registry, instantiates the registered
 * class and records which of three container kinds it is, so callers can drive it without knowing
 * its type. On a match the constructor sets currentType and fills one of the three container
 * fields. updateState, setNecessaryInfo and finish each switch on currentType and call only that
 * field. setNecessaryInfo belongs before the container is shown, because the plain Fragment kind
 * reads its arguments in onCreate.
 */
package com.taobao.taopai.container.record;

import android.os.Bundle;

import com.taobao.taopai.container.base.ContainerInfo;
import com.taobao.taopai.container.base.ContainerManager;
import com.taobao.taopai.container.record.container.IRecordBaseContainer;
import com.taobao.taopai.container.record.container.IRecordBaseContainerGroup;
import com.taobao.taopai.container.record.container.IRecordBaseDialogContainer;

public class TPFragmentInfo {
    /**
     * Not set by the constructor, so it stays false until setHighlight is called.
     */
    public boolean highlight;
    public String desc;
    public int pos;

    /**
     * Selects which of the three container fields is live; TYPE_FRAGMET is also the value kept
     * when the constructor finds no match.
     */
    public static enum TYPE {
        //对话框
        TYPE_DIALOG,
        //是个容器，可以加载很多个子Fragment
        TYPE_GROUP,
        //继承了Fragment
        TYPE_FRAGMET,
    }

    //可以支持Dialog
    public TYPE currentType = TYPE.TYPE_FRAGMET;

    /**
     * Only the field matching currentType is assigned; the other two stay null.
     */
    public IRecordBaseDialogContainer recordBaseDialogFragment;
    public IRecordBaseContainerGroup recordBaseFragmentGroup;
    public IRecordBaseContainer recordBaseFragment;

    public TPFragmentInfo(String desc) {
        //这里是根据自定义特定name，从ContainerManager中取出该配置项（该配置项的容器class，容器pos）
        ContainerInfo findValue = null;
        // Linear scan in registry order: the first entry whose desc equals the argument wins, so a
        // duplicate name later in the list is never used.
        for (ContainerInfo item : ContainerManager.instance().getContainers()) {
            if (item.desc.equals(desc)) {
                findValue = item;
                break;
            }
        }
        // No match: the object keeps its defaults, type TYPE_FRAGMET with all three container
        // fields null, desc null and pos 0.
        if (null == findValue) return;

        try {
            // Each newInstance call builds a new object, so the one tested with instanceof is not
            // the one stored, and the class needs an accessible no-argument constructor. Group is
            // tested before plain container, and anything matching neither is cast to the dialog
            // container type.
            if (findValue.containerClass.newInstance() instanceof IRecordBaseContainerGroup) {
                //记录Fragment容器组
                recordBaseFragmentGroup = (IRecordBaseContainerGroup) findValue.containerClass.newInstance();
                currentType = TYPE.TYPE_GROUP;
            } else if (findValue.containerClass.newInstance() instanceof IRecordBaseContainer) {
                //记录Fragment
                recordBaseFragment = (IRecordBaseContainer) findValue.containerClass.newInstance();
                currentType = TYPE.TYPE_FRAGMET;
            } else {
                //对话框
                recordBaseDialogFragment = (IRecordBaseDialogContainer) findValue.containerClass.newInstance();
                currentType = TYPE.TYPE_DIALOG;
            }
            // desc and pos are set only after an instance was created; if newInstance throws, the
            // catch blocks below leave them at their defaults.
            setDesc(desc);
            setPos(findValue.pos);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public TYPE getCurrentType() {
        return currentType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public IRecordBaseDialogContainer getRecordBaseDialogFragment() {
        return recordBaseDialogFragment;
    }

    public IRecordBaseContainerGroup getRecordBaseFragmentGroup() {
        return recordBaseFragmentGroup;
    }

    public IRecordBaseContainer getRecordBaseFragment() {
        return recordBaseFragment;
    }

    //更新状态值
    public void updateState(String key, Object values) {
        // Calls the container kept for currentType; the fields of the other two kinds are not
        // touched.
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().updateState(key, values);
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().updateState(key, values);
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().updateState(key, values);
                break;
        }
    }

    //设置参数和回调
    public void setNecessaryInfo(Bundle fragmentParams, RecordActionCallback recordActionCallback) {
        // Every kind gets the same Bundle and callback. The dialog kind parses the Bundle into its
        // params and extend fields right away, while the plain Fragment kind reads them later in
        // onCreate.
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().setArguments(fragmentParams);
                getRecordBaseDialogFragment().setRecordFragmentCallback(recordActionCallback);
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().setArguments(fragmentParams);
                getRecordBaseFragment().setRecordFragmentCallback(recordActionCallback);
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().setArguments(fragmentParams);
                getRecordBaseFragmentGroup().setRecordFragmentCallback(recordActionCallback);
                break;
        }
    }

    public void finish() {
        // For the dialog and plain Fragment kinds, their finish() removes them from the host's
        // fragment manager with the exit animation.
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().finish();
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().finish();
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().finish();
                break;
        }
    }
}
