/*
 * Holds the result of an update check: hasUpdate tells whether there is one, and main, a
 * MainUpdateData, carries the package details such as URLs, md5, size, version and remind
 * settings. Every accessor in both classes follows one pattern. It reads its class's static
 * $surgeonFlag and asks InstrumentAPI.support whether that ISurgeon handles the accessor's id
 * string. If so, it hands the call to surgeon$dispatch with this plus any argument; otherwise it
 * reads or writes the field. RemindStrategy lists the remind modes with their int codes.
 */
package com.mivano.databox.versionupdate.mtop.getupdate;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUpdateResponseData implements IMTOPDataObject {
    /**
     * Static, so one ISurgeon is shared by every instance; while support reports false for an id,
     * that accessor runs its plain body.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Stays null unless setMain stores a value, so getMain can return null.
     */
    private MainUpdateData main;
    private boolean hasUpdate;

    /**
     * Returns false until something sets it, since a primitive boolean field starts false.
     */
    public boolean isHasUpdate() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "152079050")) {
            // The dispatched Object is cast to Boolean and unboxed, so it has to be a non-null
            // Boolean or this line throws.
            return (Boolean) surgeon.surgeon$dispatch("152079050", new Object[]{this});
        }
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-211454806")) {
            // hasUpdate is boxed into the argument array, and after dispatch the method returns
            // without writing the field, so the stored value stays as it was.
            surgeon.surgeon$dispatch("-211454806", new Object[]{this, hasUpdate});
            return;
        }
        this.hasUpdate = hasUpdate;
    }

    public MainUpdateData getMain() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-22537058")) {
            return (MainUpdateData) surgeon.surgeon$dispatch("-22537058", new Object[]{this});
        }
        return main;
    }

    /**
     * Same dispatch-or-store steps as setHasUpdate; a null main is stored as given.
     */
    public void setMain(MainUpdateData main) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-114649188")) {
            surgeon.surgeon$dispatch("-114649188", new Object[]{this, main});
            return;
        }
        this.main = main;
    }


    /**
     * Plain holder for one update package; nothing here checks the values, so URLs, md5 and size
     * are stored exactly as passed.
     */
    public static class MainUpdateData {
        /**
         * A field of its own, separate from the outer class's $surgeonFlag, so the two classes'
         * accessors are dispatched independently.
         */
        private static transient ISurgeon $surgeonFlag;
        private String etag;
        private String channelNum;
        private String md5;
        private String packageUrl;
        private String httpsUrl;
        /**
         * An int, so the largest size it can hold is 2147483647.
         */
        private int size;
        private String version;
        private int remindCount;
        /**
         * Defaults to 0, a number no RemindStrategy constant uses, since their codes run from 1 to
         * 8.
         */
        private int remindStrategy;
        private String info;
        private String info2;
        private String info3;

        /**
         * Each getter and setter pair below repeats this pattern with its own id string; a
         * dispatched setter returns early and leaves the field unchanged.
         */
        public String getEtag() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-664334834")) {
                return (String) surgeon.surgeon$dispatch("-664334834", new Object[]{this});
            }
            return etag;
        }

        public void setEtag(String etag) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "587699856")) {
                surgeon.surgeon$dispatch("587699856", new Object[]{this, etag});
                return;
            }
            this.etag = etag;
        }

        public String getChannelNum() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1672553732")) {
                return (String) surgeon.surgeon$dispatch("-1672553732", new Object[]{this});
            }
            return channelNum;
        }

        public void setChannelNum(String channelNum) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1875525730")) {
                surgeon.surgeon$dispatch("1875525730", new Object[]{this, channelNum});
                return;
            }
            this.channelNum = channelNum;
        }

        public String getMd5() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1598116133")) {
                return (String) surgeon.surgeon$dispatch("-1598116133", new Object[]{this});
            }
            return md5;
        }

        public void setMd5(String md5) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-878411781")) {
                surgeon.surgeon$dispatch("-878411781", new Object[]{this, md5});
                return;
            }
            this.md5 = md5;
        }

        public String getPackageUrl() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "756069314")) {
                return (String) surgeon.surgeon$dispatch("756069314", new Object[]{this});
            }
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-146571172")) {
                surgeon.surgeon$dispatch("-146571172", new Object[]{this, packageUrl});
                return;
            }
            this.packageUrl = packageUrl;
        }

        public String getHttpsUrl() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1111484669")) {
                return (String) surgeon.surgeon$dispatch("1111484669", new Object[]{this});
            }
            return httpsUrl;
        }

        public void setHttpsUrl(String httpsUrl) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "213958529")) {
                surgeon.surgeon$dispatch("213958529", new Object[]{this, httpsUrl});
                return;
            }
            this.httpsUrl = httpsUrl;
        }

        public int getSize() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "961820249")) {
                // The dispatched result is unboxed as Integer, so a null or non-Integer result
                // throws here instead of returning.
                return (Integer) surgeon.surgeon$dispatch("961820249", new Object[]{this});
            }
            return size;
        }

        public void setSize(int size) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-336893335")) {
                surgeon.surgeon$dispatch("-336893335", new Object[]{this, size});
                return;
            }
            this.size = size;
        }

        public String getVersion() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "478108725")) {
                return (String) surgeon.surgeon$dispatch("478108725", new Object[]{this});
            }
            return version;
        }

        public void setVersion(String version) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "320215009")) {
                surgeon.surgeon$dispatch("320215009", new Object[]{this, version});
                return;
            }
            this.version = version;
        }

        public int getRemindCount() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1763656372")) {
                return (Integer) surgeon.surgeon$dispatch("-1763656372", new Object[]{this});
            }
            return remindCount;
        }

        public void setRemindCount(int remindCount) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2081290814")) {
                surgeon.surgeon$dispatch("2081290814", new Object[]{this, remindCount});
                return;
            }
            this.remindCount = remindCount;
        }

        public int getRemindStrategy() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1329740002")) {
                return (Integer) surgeon.surgeon$dispatch("1329740002", new Object[]{this});
            }
            return remindStrategy;
        }

        public void setRemindStrategy(int remindStrategy) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "808507904")) {
                surgeon.surgeon$dispatch("808507904", new Object[]{this, remindStrategy});
                return;
            }
            this.remindStrategy = remindStrategy;
        }

        public String getInfo() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "279446311")) {
                return (String) surgeon.surgeon$dispatch("279446311", new Object[]{this});
            }
            return info;
        }

        public void setInfo(String info) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-219855721")) {
                surgeon.surgeon$dispatch("-219855721", new Object[]{this, info});
                return;
            }
            this.info = info;
        }

        public String getInfo2() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-403423455")) {
                return (String) surgeon.surgeon$dispatch("-403423455", new Object[]{this});
            }
            return info2;
        }

        public void setInfo2(String info2) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1424824971")) {
                surgeon.surgeon$dispatch("-1424824971", new Object[]{this, info2});
                return;
            }
            this.info2 = info2;
        }

        public String getInfo3() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-192072542")) {
                return (String) surgeon.surgeon$dispatch("-192072542", new Object[]{this});
            }
            return info3;
        }

        public void setInfo3(String info3) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "832086036")) {
                surgeon.surgeon$dispatch("832086036", new Object[]{this, info3});
                return;
            }
            this.info3 = info3;
        }

        /**
         * Builds the text from the fields directly, not through the getters, so dispatched getters
         * do not change it. Strings are wrapped in single quotes and a null prints as the word
         * null: etag null and size 10 give MainUpdateData{etag='null', ... size=10, ...}.
         */
        @Override
        public String toString() {
            ISurgeon surgeon = $surgeonFlag;
            // When dispatched, the surgeon's String is returned in place of the built text.
            if (InstrumentAPI.support(surgeon, "982884095")) {
                return (String) surgeon.surgeon$dispatch("982884095", new Object[]{this});
            }
            return "MainUpdateData{" +
                    "etag='" + etag + '\'' +
                    ", channelNum='" + channelNum + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", packageUrl='" + packageUrl + '\'' +
                    ", httpsUrl='" + httpsUrl + '\'' +
                    ", size=" + size +
                    ", version='" + version + '\'' +
                    ", remindCount=" + remindCount +
                    ", remindStrategy=" + remindStrategy +
                    ", info='" + info + '\'' +
                    ", info2='" + info2 + '\'' +
                    ", info3='" + info3 + '\'' +
                    '}';
        }
    }

    /**
     * Remind modes for an update, each with a fixed int code from 1 to 8. Each code is one more
     * than ordinal(), so REMIND has ordinal 0 but value 1; use value(), not ordinal(), wherever a
     * code is compared or stored.
     */
    public enum RemindStrategy {
        REMIND(1), // 提示
        FORCE(2), // 强行更新
        WIFI_FORCE_ELSE_REMIND(3), // wifi 下强行更新，否则提示
        WIFI_SILENT_ELSE_NO(4), // wifi 下静默更新，否则不提示
        WIFI_SILENT_ELSE_REMIND(5), // wifi 下静默更新，否则提示
        SILENT(6), // 静默更新
        NO(7), // 不提示
        WIFI_REMIND_ELSE_NO(8); // wifi 下提示，否则不提示

        /**
         * Unlike the other classes here, the enum has no surgeon dispatch, so value() always
         * returns this field.
         */
        private final int value;

        RemindStrategy(int value) {
            this.value = value;
        }

        /**
         * Nothing here maps a code back to a constant; to find the constant for an int, scan
         * values() and compare value(), so 5 matches WIFI_SILENT_ELSE_REMIND.
         */
        public int value() {
            return value;
        }
    }
}
