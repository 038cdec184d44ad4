/*
 * Declares the tracking service: its utdid, event, exposure and click commits with Properties,
 * page enter and leave keyed by a page object, and bucket checks.
 */
package com.yunos.tvhelper.support.api;

import java.util.Properties;

public class UtPublic {

    /**
     * A page that enterPage reports by its name.
     */
    public interface UtPage {
        String name();
    }

    public interface IUt {
        String utdid();

        void commitEvt(String evt, Properties prop);

        void commitExposureEvt(String evt, Properties prop);

        void ctrlClicked(String ctrl, Properties prop);

        void enterPage(Object pageObj, UtPage utPage);

        void leavePage(Object pageObj);

        int bucket();

        boolean inBucket(int expectedBucket);
    }
}
