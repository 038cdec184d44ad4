/*
 * A LinkedList that refreshes the editor's back-button image after add, remove, removeFromList and
 * removeLast, once a listener has been set. The listener is cast to PhotoDealActivity, so the
 * object registered must be that activity.
 */
package com.alibaba.mobileim.kit.photodeal;

import java.util.LinkedList;
import java.util.Set;

import unnamed.DrawableRes;

public class NotifyLinkedList<E> extends LinkedList<E> {

    public interface OperateListener {

    }

    /**
     * Null until setmLinkedListOperateListner is called; while null, the list behaves like a plain
     * LinkedList.
     */
    private OperateListener mLinkedListOperateListner;

    /**
     * Chooses the back-button image with the same test as PhotoDealActivity.updateBackButton, but
     * after the element has already been added.
     */
    @Override
    public boolean add(E e) {
        boolean count = super.add(e);
        if (mLinkedListOperateListner != null) {
            PhotoDealActivity teamDetailsActivity_ = (PhotoDealActivity) mLinkedListOperateListner;
            if(teamDetailsActivity_.mainImage.getActionsCount() == 0) {
                teamDetailsActivity_.backButton.setImageResource(DrawableRes.aliwx_photo_deal_back_btn_press);
            } else {
                teamDetailsActivity_.backButton.setImageResource(DrawableRes.aliwx_photo_deal_back_btn);
            }
        }
        return count;
    }

    @Override
    public boolean remove(Object o) {
        boolean count = super.remove(o);
        if (mLinkedListOperateListner != null) {
            PhotoDealActivity teamDetailsActivity_ = (PhotoDealActivity) mLinkedListOperateListner;
            teamDetailsActivity_.updateBackButton();
        }
        return count;
    }

    /**
     * Each element goes through super.remove, so the overridden remove does not run per element
     * and the back button is refreshed once, after the loop; LinkedList.remove drops only the
     * first equal occurrence of each element.
     */
    public void removeFromList(Set<? extends E> set) {
        for(E e:  set) {
            super.remove(e);
        }

        if (mLinkedListOperateListner != null) {
            PhotoDealActivity teamDetailsActivity_ = (PhotoDealActivity) mLinkedListOperateListner;
            teamDetailsActivity_.updateBackButton();
        }
    }

    /**
     * An empty list makes super.removeLast throw before the listener is reached.
     */
    @Override
    public E removeLast() {
        E element = super.removeLast();
        if (mLinkedListOperateListner != null) {
            PhotoDealActivity teamDetailsActivity_ = (PhotoDealActivity) mLinkedListOperateListner;
            teamDetailsActivity_.updateBackButton();
        }
        return element;
    }

    public void setmLinkedListOperateListner(OperateListener mLinkedListOperateListner) {
        this.mLinkedListOperateListner = mLinkedListOperateListner;
    }
}
