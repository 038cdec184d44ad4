/*
 * Connects a toolbar container layout, a tool source of descriptors, cached property panels and a
 * dispatch listener. The layout reports clicks to onToolBarItemClicked. There, command items are
 * either dispatched or routed to the active activity, main items open a property panel that is
 * created lazily and cached per descriptor, and toggle items dispatch a toggle command. Property
 * changes from panels and data pushed in through onDataReceived are split per descriptor by its
 * supported keys and stored into the descriptors. The panel of the selected descriptor is then
 * re-rendered, and the toolbar is refreshed on the main looper. setToolSource must be called
 * before any data can reach descriptors.
 */
package io.alicloud.databox.note.toolbar.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mivano.common.util.MainLooperHandler;
import com.mivano.databox.exchanger.moduleinterface.notevideo.OnNoteDataUpdateListener;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.library.util.DeviceUtilKt;

import io.alicloud.databox.note.toolbar.OnDataReceiveListener;
import io.alicloud.databox.note.toolbar.OnDispatchListener;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.IToolSource;
import io.alicloud.databox.note.toolbar.model.impl.ImageDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.MarkTimeDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.ScreenshotsDescriptor;
import io.alicloud.databox.note.toolbar.ui.toolpanel.IPropertyChangeListener;
import io.alicloud.databox.note.toolbar.ui.toolpanel.IToolPropertyPanel;
import io.alicloud.databox.note.toolbar.ui.toolpanel.SubPanelShowDelegate;
import io.alicloud.databox.note.toolbar.ui.toolpanel.ToolPropertyPanelFactory;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ToolbarController implements
        OnDataReceiveListener,
        OnToolBarItemClickListener<AbstractToolDescriptor>,
        IPropertyChangeListener, SubPanelShowDelegate {

    public IToolSource mToolSource;

    public OnDispatchListener mDispatchListener;

    public DTControlContainerLayout mKeyboardToolbarLayout;

    /**
     * Holds one panel per descriptor, filled on the first check of a main item and emptied by
     * releaseToolPropertyPanel.
     */
    public ConcurrentHashMap<AbstractToolDescriptor, IToolPropertyPanel> mToolPropertyPanelMap;

    /**
     * This is the last non-command item clicked. It is the only descriptor whose panel gets
     * re-rendered when data arrives, and it is reset when the tool source changes.
     */
    public AbstractToolDescriptor mSelectedDescriptor;

    /**
     * The controller registers itself as the layout's item listener, so clicks in the layout
     * arrive at onToolBarItemClicked.
     */
    public ToolbarController(DTControlContainerLayout containerLayout) throws InvalidParameterException {
        if (null == containerLayout) {
            throw new InvalidParameterException("DTControlContainerLayout could not be NULL!!");
        }

        mKeyboardToolbarLayout = containerLayout;
        mKeyboardToolbarLayout.setOnToolBarItemSelectListener(this);

        mToolPropertyPanelMap = new ConcurrentHashMap<>();
    }

    /**
     * The old panels are released before the field is reassigned, because releaseToolPropertyPanel
     * reads them from the current mToolSource. Passing the same instance keeps the panels. Passing
     * null releases the old panels and leaves the layout's items as they were.
     */
    public void setToolSource(IToolSource toolSource) {
        // 如果旧数据不为空并且与新数据不相等就释放旧的属性面板
        if (mToolSource != null && mToolSource != toolSource) {
            releaseToolPropertyPanel();
            mSelectedDescriptor = null;
        }

        mToolSource = toolSource;

        if (null != mToolSource) {
            mKeyboardToolbarLayout.setToolDescriptorItems(mToolSource.getDescriptor());
        }
    }

    public void setOnDispatchListener(OnDispatchListener listener) {
        mDispatchListener = listener;
    }

    /**
     * 属性面板数据变化
     */
    @Override
    public void onPropertyValueChanged(String property, Object newValue) {
        // The change is first sent outward, then applied locally through onDataUpdated so the
        // descriptors and the toolbar show the new value. The change is ignored when there is no
        // dispatch listener or when the key is empty.
        if (null != mDispatchListener && !TextUtils.isEmpty(property)) {
            HashMap<String, Object> dispatchData = new HashMap<>();
            dispatchData.put(property, newValue);
            mDispatchListener.onDispatchData(dispatchData);
            onDataUpdated(dispatchData);
        }
    }

    @Override
    public void onPropertyValueChanged(HashMap<String, Object> propertyMap) {
        // This works like the single-key overload but for a whole map. A null map or a missing
        // listener drops the change.
        if (null != mDispatchListener && propertyMap != null) {
            mDispatchListener.onDispatchData(propertyMap);
            onDataUpdated(propertyMap);
        }
    }

    @Override
    public void onDataReceived(HashMap<String, Object> data) {
        // Unlike onDataUpdated, this calls updateData for every descriptor that has an icon, even
        // when none of its supported keys are present, so those descriptors receive an empty map.
        if (null == mToolSource || data == null) {
            return;
        }

        List<AbstractToolDescriptor> descriptorList = mToolSource.getDescriptor();
        if (null == descriptorList) {
            return;
        }

        for (AbstractToolDescriptor toolDescriptor : descriptorList) {
            if (null == toolDescriptor) {
                continue;
            }
            if (toolDescriptor.getToolbarIcon() != null) {
                HashMap<String, Object> dispatchData = pickData(data, toolDescriptor.getSupportProperty());
                // 获得最新数据后，通知更新ToolPropertyPanel面板
                toolDescriptor.updateData(dispatchData);
                final AbstractToolDescriptor item = toolDescriptor;
                if (toolDescriptor.getType() != AbstractToolDescriptor.ToolbarType.TypeCommand) {
                    // The selected descriptor is read once into a local so that the comparison and
                    // the panel lookup use the same value.
                    final AbstractToolDescriptor temp =  mSelectedDescriptor;
                    if (temp != null && temp == item){
                        IToolPropertyPanel toolPropertyPanel = mToolPropertyPanelMap.get(temp);
                        if (toolPropertyPanel != null ){
                            // Rendering is posted to the main looper and skipped if the panel's
                            // activity is no longer active. The panel is cast to View, so every
                            // panel is expected to be a View.
                            MainLooperHandler.instance().post(() -> {
                                if (DeviceUtilKt.isActivityActive(((View)toolPropertyPanel).getContext())){
                                    toolPropertyPanel.render(item);
                                }
                            });
                        }
                    }
                }
            }
        }

        if(mKeyboardToolbarLayout != null) {
            // The toolbar is refreshed once after all descriptors have been updated, not once per
            // descriptor.
            MainLooperHandler.instance().post(() -> {
                mKeyboardToolbarLayout.notifyToolbarDataChange();
            });
        }

    }


    /**
     * 工具栏数据更新后，通知更新ToolPropertyPanel和工具栏view数据状态
     * @param data
     */
    public final void onDataUpdated(HashMap<String, Object> data) {
        // Only descriptors with at least one supported key present in data are updated. For
        // example, with data {a:1}, a descriptor supporting [a,b] receives {a:1}, while one
        // supporting [c] gets an empty pick and is skipped.
        if (null == mToolSource || data == null) {
            return;
        }

        List<AbstractToolDescriptor> descriptorList = mToolSource.getDescriptor();
        if (null == descriptorList) {
            return;
        }

        for (AbstractToolDescriptor desc : descriptorList) {
            if (null == desc) {
                continue;
            }
            if (desc.getToolbarIcon() != null) {
                HashMap<String, Object> dispatchData = pickData(data, desc.getSupportProperty());
                if (dispatchData != null && dispatchData.size() > 0) {
                    desc.updateData(dispatchData);
                    final AbstractToolDescriptor item = desc;
                    if (desc.getType() != AbstractToolDescriptor.ToolbarType.TypeCommand) {
                        final AbstractToolDescriptor temp =  mSelectedDescriptor;
                        if (temp != null && temp == item){
                            IToolPropertyPanel toolPropertyPanel = mToolPropertyPanelMap.get(temp);
                            if (toolPropertyPanel != null ){
                                MainLooperHandler.instance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (DeviceUtilKt.isActivityActive(((View)toolPropertyPanel).getContext())){
                                            toolPropertyPanel.render(item);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        if(mKeyboardToolbarLayout != null) {
            MainLooperHandler.instance().post(new Runnable() {
                @Override
                public void run() {
                    mKeyboardToolbarLayout.notifyToolbarDataChange();
                }
            });
        }
    }

    @Override
    public void onToolBarItemClicked(AbstractToolDescriptor clickItem, boolean check) {
        if (null == clickItem || clickItem.getType() == null) {
            return;
        }
        if (clickItem.getType() == AbstractToolDescriptor.ToolbarType.TypeCommand) {
            // A dispatch listener is required for every command, including the ones routed to the
            // activity below.
            if(null == mDispatchListener) {
                return;
            }

            if (clickItem instanceof AbstractToolCommandDescriptor) {
                if (clickItem instanceof ImageDescriptor) {
                    DTControlContainerLayout controlContainerLayout = mKeyboardToolbarLayout;
                    // Focus is cleared before the upload flow starts.
                    controlContainerLayout.clearViewFocus();
                    Activity activity = AppContext.getSafeActiveActivity();
                    // The image, timestamp and screenshot commands reach the current activity only
                    // if it implements OnNoteDataUpdateListener; otherwise the click has no
                    // effect.
                    if (activity instanceof OnNoteDataUpdateListener) {
                        OnNoteDataUpdateListener updateListener = (OnNoteDataUpdateListener) activity;
                        updateListener.onImageAndVideoUpload();
                    }
                } else if (clickItem instanceof MarkTimeDescriptor) {
                    Activity activity = AppContext.getSafeActiveActivity();
                    if (activity instanceof OnNoteDataUpdateListener) {
                        OnNoteDataUpdateListener updateListener = (OnNoteDataUpdateListener) activity;
                        updateListener.insertMediaTimestamp();
                    }
                } else if (clickItem instanceof ScreenshotsDescriptor) {
                    Activity activity = AppContext.getSafeActiveActivity();
                    if (activity instanceof OnNoteDataUpdateListener) {
                        OnNoteDataUpdateListener updateListener = (OnNoteDataUpdateListener) activity;
                        updateListener.onScreenshots();
                    }
                } else {
                    // Any other command descriptor dispatches its own command map.
                    mDispatchListener.onDispatchData(((AbstractToolCommandDescriptor)clickItem).getCommand());
                }
            }

        } else {
            if (null == mKeyboardToolbarLayout) {
                return;
            }
            // This is set for every non-command click, including toggle buttons and unchecking a
            // main item.
            mSelectedDescriptor = clickItem;
            if (clickItem.getType() == AbstractToolDescriptor.ToolbarType.TypeMain) {
                if (check) {
                    IToolPropertyPanel toolPropertyPanel = mToolPropertyPanelMap.get(clickItem);
                    // A panel is created on the first check only. Listeners are attached just
                    // once, at creation, and a null panel from the factory is not cached, so
                    // creation is retried on the next check.
                    if (null == toolPropertyPanel) {
                        toolPropertyPanel = ToolPropertyPanelFactory.createPanel(clickItem,mKeyboardToolbarLayout.getContext());
                        if (null != toolPropertyPanel ) {
                            toolPropertyPanel.addPropertyChangeListener(this);
                            toolPropertyPanel.setSubPanelShowDelegate(this);
                            mToolPropertyPanelMap.put(clickItem, toolPropertyPanel);
                        }
                    }
                    if (toolPropertyPanel != null) {
                        toolPropertyPanel.render(clickItem);
                    }
                    // This is called even when no panel could be created, passing null to the
                    // layout.
                    mKeyboardToolbarLayout.setCurrentPropertyPanel((View) toolPropertyPanel);
                } else {
                    // Unchecking a main item switches the soft keyboard instead of opening a
                    // panel.
                    mKeyboardToolbarLayout.toggleSoftKeyboard();
                }

            } else if (clickItem.getType() == AbstractToolDescriptor.ToolbarType.TypeToggleButton) {
                if (mDispatchListener != null) {
                    // The cast requires every TypeToggleButton item to be an
                    // AbstractToolToggleButtonDescriptor. Descriptors are updated locally before
                    // the command is dispatched, which is the reverse of the order used in
                    // onPropertyValueChanged.
                    HashMap<String, Object> dispatchData = ((AbstractToolToggleButtonDescriptor)clickItem).getToggleCommand(check);
                    this.onDataUpdated(dispatchData);
                    mDispatchListener.onDispatchData(dispatchData);
                }
            }
        }
    }

    @Override
    public void onSendItemClicked() {
        if(mDispatchListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            // The send action is dispatched as the single-entry map {"send": true}.
            map.put("send", true);
            mDispatchListener.onDispatchData(map);
        }
    }


    /**
     * 根据源数据和supportProperty，拼出目标数据
     * @param sourceData
     * @param supportProperty
     * @return
     */
    public final HashMap<String, Object> pickData(HashMap<String, Object> sourceData, String[] supportProperty) {
        // This never returns null, and a null source or key list gives an empty map. Keys with
        // null values are left out. For example, source {a:1, b:null} with keys [a,b,c] gives
        // {a:1}.
        HashMap<String, Object> targetData = new HashMap<>();
        if (null != sourceData && supportProperty != null) {
            for (int i = 0; i < supportProperty.length; i++) {
                String key = supportProperty[i];
                Object data = sourceData.get(key);
                if (data != null) {
                    targetData.put(key, data);
                }
            }
        }
        return targetData;
    }

    @Override
    public void showSubPanel(View subPanel, String subType ) {
        if(mKeyboardToolbarLayout != null) {
            mKeyboardToolbarLayout.setCurrentSubPropertyPanel(subPanel,subType);
        }
    }

    @Override
    public void showPopupPanel(View panel) {
        // A null panel is ignored.
        if(panel == null){
            return;
        }
        if(mKeyboardToolbarLayout != null) {
            mKeyboardToolbarLayout.setCurrentPopupPropertyPanel(panel);
        }
    }

    /**
     * 释放所有资源数据
     */
    public void onDestroy(){
        // Panels are released before the source is cleared, since the release walks the source's
        // descriptors. A second call does nothing. The dispatch listener and the selected
        // descriptor are left as they are.
        if (null == mToolSource) {
            return;
        }

        releaseToolPropertyPanel();

        mToolSource = null;
    }

    /**
     * 释放ToolPropertyPanel资源
     */
    public final void releaseToolPropertyPanel() {
        // This returns early, leaving the map untouched, when there is no source or no descriptor
        // list. Otherwise it calls onDestroy on each cached panel found for a descriptor in the
        // current list, then empties the whole map.
        if (null == mToolSource) {
            return;
        }

        List<AbstractToolDescriptor> descriptorList = mToolSource.getDescriptor();
        if (null == descriptorList) {
            return;
        }

        if (mToolPropertyPanelMap != null) {
            for (AbstractToolDescriptor toolDescriptor : descriptorList) {
                if (null == toolDescriptor) {
                    continue;
                }
                IToolPropertyPanel toolPropertyPanel = mToolPropertyPanelMap.get(toolDescriptor);
                if (toolPropertyPanel != null) {
                    toolPropertyPanel.onDestroy();
                }
            }
            mToolPropertyPanelMap.clear();
        }
    }
}
