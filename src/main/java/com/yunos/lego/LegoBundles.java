/*
 * Registry of bundles grouped by config group, with one process-wide instance managed through
 * createInst and freeInstIf. loadBundles parses a group's config and creates the bundle objects
 * under mLocker, appending them to mBundles. Outside the lock it runs onBundleCreate on every new
 * bundle, then onBundleStart, updating each stat as it goes. Queries scan a snapshot array from
 * bundleItems, so they do not hold the lock while iterating. Bundle and group names match
 * case-insensitively.
 */
package com.yunos.lego;

import static com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.LogLvl.INFO;

import android.content.Context;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.TimeUtil;
import com.yunos.lego.LegoPublic.LegoBundleStat;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LegoBundles {

    public static class BundleItem {
        public final String mGroup;
        public final String mName;
        public final LegoBundle mBundle;
        /**
         * Becomes CREATED and then STARTED only after each callback returns, and stays NONE if
         * onBundleCreate throws.
         */
        public LegoBundleStat mBundleStat = LegoBundleStat.NONE;

        public BundleItem(String group, String name, LegoBundle bundle) {
            mGroup = group;
            mName = name;
            mBundle = bundle;
        }

        @Override
        public String toString() {
            return "lego bundle: " + mName + "@" + mGroup + ", stat: " + mBundleStat;
        }
    }

    /**
     * A group is recorded once its config parses to a non-empty list, even if no bundle is
     * created; entries are never removed.
     */
    public final Set<String> mGroupNames = new HashSet<>();
    public final List<BundleItem> mBundles = new LinkedList<>();
    public final Object mLocker = new Object();

    public static LegoBundles mInst = null;

    /**
     * Asserts that no instance exists, so freeInstIf must run before a second createInst.
     */
    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new LegoBundles();
    }

    /**
     * The static field is cleared before closeObj runs, so getInst asserts during and after close.
     * closeObj only logs.
     */
    public static void freeInstIf() {
        if (null != mInst) {
            LegoBundles tmp = mInst;
            mInst = null;
            tmp.closeObj();
        }
    }

    public static LegoBundles getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * Returns the stat of the first case-insensitive name match, or NONE if there is none.
     */
    public LegoBundleStat bundleStat(String bundleName) {
        LegoBundleStat bundleStat = LegoBundleStat.NONE;
        for (BundleItem item : bundleItems()) {
            if (item.mName.equalsIgnoreCase(bundleName)) {
                bundleStat = item.mBundleStat;
                break;
            }
        }
        return bundleStat;
    }

    /**
     * Asserts that a bundle with the name exists, then returns the first match.
     */
    public LegoBundle getBundle(String bundleName) {
        BundleItem bundleItem = null;
        for (BundleItem item : bundleItems()) {
            if (item.mName.equalsIgnoreCase(bundleName)) {
                bundleItem = item;
                break;
            }
        }
        AssertEx.logic("bundle not existed: " + bundleName, null != bundleItem);
        return bundleItem.mBundle;
    }

    public boolean hasBundle(String bundleName) {
        boolean has = false;
        for (BundleItem item : bundleItems()) {
            if (item.mName.equalsIgnoreCase(bundleName)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Matches only groups that own at least one item, so a group recorded in mGroupNames with no
     * created bundles returns false.
     */
    public boolean hasGroup(String groupName) {
        boolean has = false;
        for (BundleItem item : bundleItems()) {
            if (item.mGroup.equalsIgnoreCase(groupName)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * groupTargetCfg is the JSON text read from the group's asset.
     */
    public void loadBundles(Context context, String groupName, String groupTargetCfg){
        AssertEx.logic(StrUtil.isValidStr(groupName));

        boolean dbgLog;
        dbgLog = LogEx.need(INFO);
        if (dbgLog) LogEx.i(tag(), "load bundles, group: " + groupName);

        // for performance, we create bundle object in the inner lock,
        // but call the bundle logic method in the outer lock.
        List<BundleItem> newBundles = new LinkedList<>();
        TimeUtil.ElapsedTick tick = new TimeUtil.ElapsedTick();

        synchronized (mLocker) {

            // duplicated load bundle check
            if (mGroupNames.contains(groupName)) {
                if (dbgLog) LogEx.i(tag(), "load bundles, duplicated load, group: " + groupName);
                return;
            }

            List<String> bundleClassNames = LegoBundlesHelper.parseTargetBundleCfg(groupTargetCfg);
            // The list is empty on invalid text, a JSON error, or no key matching this process.
            // The group is not recorded then, so a later load can retry.
            if (bundleClassNames.isEmpty()) {
                LogEx.w(tag(), "load bundles, parse bundle cfg failed, group: " + groupName);
                return;
            }

            mGroupNames.add(groupName);
            for (String name : bundleClassNames) {
                // hasBundle takes mLocker again, which works because Java monitors are reentrant.
                // It also sees items added earlier in this loop, so a name repeated in one list is
                // skipped.
                if (hasBundle(name)) {
                    LogEx.w(tag(), "load bundles, duplicated bundle: " + name);
                    continue;
                }
                LegoBundle bundle = LegoBundlesHelper.createBundle(context, name);
                if (null != bundle) {
                    BundleItem item = new BundleItem(groupName, name, bundle);
                    newBundles.add(item);
                    mBundles.add(item);
                } else {
                    LogEx.w(tag(), "load bundles, create bundle failed: " + name + "@" + groupName);
                }
            }
        }

        // Every bundle is created before any bundle starts, so onBundleStart can rely on all new
        // bundles of the group existing. These calls run on the caller's thread without the lock;
        // an exception stops the remaining bundles.
        for (BundleItem item : newBundles) {
            tick.start();
            item.mBundle.onBundleCreate();
            item.mBundleStat = LegoBundleStat.CREATED;
            if (dbgLog) LogEx.i(tag(), "load bundles, onBundleCreate: " + item + ", elapsed: " + tick.elapsedMilliseconds());
        }

        for (BundleItem item : newBundles) {
            tick.start();
            item.mBundle.onBundleStart();
            item.mBundleStat = LegoBundleStat.STARTED;
            if (dbgLog) LogEx.i(tag(), "load bundles, onBundleStart: " + item + ", elapsed: " + tick.elapsedMilliseconds());
        }
    }

    private LegoBundles() {
        if (LogEx.need(INFO)) LogEx.i(tag(), "hit");
    }

    /**
     * Copies the list under the lock, so callers iterate a snapshot while other threads keep
     * adding.
     */
    public final BundleItem[] bundleItems() {
        synchronized (mLocker) {
            BundleItem[] tmp = new BundleItem[0];
            return mBundles.toArray(tmp);
        }
    }

    public final void closeObj() {
        if (LogEx.need(INFO)) LogEx.i(tag(), "hit");
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
