/*
 * Shared enums for the app environment, the bundle lifecycle and module availability.
 * LegoBundleStat compares ordinals, so its declaration order encodes lifecycle progress.
 */
package com.yunos.lego;

public class LegoPublic {

    public enum LegoAppEnv {
        DAILY, PREPARE, ONLINE
    }

    public enum LegoBundleStat {
        NONE, CREATED(), STARTED();

        /**
         * Ordinal comparison means STARTED also counts as created.
         */
        public boolean isCreated() {
            return ordinal() >= CREATED.ordinal();
        }

        public boolean isStarted() {
            return ordinal() >= STARTED.ordinal();
        }
    }

    public enum LegoModStat {
        NONE(false, false),
        AVAIL(true, false),
        /**
         * mNeedInit is true only when mAvailable is also true.
         */
        AVAIL_AND_NEEDINIT(true, true);
        public final boolean mAvailable;
        public final boolean mNeedInit;

        LegoModStat(boolean available, boolean needInit) {
            mAvailable = available;
            mNeedInit = needInit;
        }
    }

}
