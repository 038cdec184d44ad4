/*
 * Serializable task card model filled from JSON by fastjson, holding task text, status, rewards,
 * progress, styling strings and nested detail objects. The static status helpers turn a raw status
 * string into a card background color, label and label color by checking it against the Status
 * values in a fixed order, with a fallback for unrecognised strings. The four color getters parse
 * the JSON color strings lazily and cache the results in private int fields that fastjson does not
 * serialize. When parsing fails, they fall back to theme resource colors.
 */
package com.mivano.databox.idl.model;

import android.graphics.Color;

import androidx.annotation.ColorRes;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.R;

import java.io.Serializable;
import java.util.List;

import unnamed.CardItem;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class VipTask implements Serializable, CardItem {

    public static final String UPLOAD_FILE_TASK = "smartdrive://vipcenter/uploadfiletask";
    public static final String SHARE_FILE_TASK = "smartdrive://vipcenter/sharefiletask";
    public static final String ALBUM_BACK_UP_TASK = "smartdrive://vipcenter/albumbackuptask";
    public static final String OPEN_UPDATE_PROFILE = "smartdrive://vipcenter/updateprofile";
    public static final String OPEN_NOTIFICATION_TASK = "smartdrive://vipcenter/opennotificationtask";

    public static final String CODE_SHARE_TASK = "sharefiletask";

    /**
     * Known status values; each constant keeps its wire string in value.
     */
    public enum Status {
        UNFINISHED("unfinished"), FINISHED("finished"), VERIFICATION("verification"), EXPIRED("expired");
        private String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * Overloads Object.equals rather than overriding it, so it is chosen only when the
         * argument's static type is String. All four constants have a non-null value, so a null
         * argument returns false.
         */
        public boolean equals(String value) {
            if (this.value != null) {
                return this.value.equals(value);
            } else {
                return value == null;
            }
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * VERIFICATION and EXPIRED share ui_divider_tertiary. Any other string, including null, gets
     * white, the same as FINISHED.
     */
    public static int getCardStatusBgColor(String status) {
        if (Status.UNFINISHED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_divider_secondary);
        }
        if (Status.FINISHED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_basic_white);
        }
        if (Status.VERIFICATION.equals(status)) {
            return ContextUtils.getColor(R.color.ui_divider_tertiary);
        }
        if (Status.EXPIRED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_divider_tertiary);
        }
        return ContextUtils.getColor(R.color.ui_basic_white);
    }

    /**
     * Yields an empty string, never null, for unknown or null status; for example "verification"
     * gives vip_redeemed.
     */
    public static String getCardStatusText(String status) {
        if (Status.UNFINISHED.equals(status)) {
            return ContextUtils.getString(R.string.vip_to_finish);
        }
        if (Status.FINISHED.equals(status)) {
            return ContextUtils.getString(R.string.vip_convert);
        }
        if (Status.VERIFICATION.equals(status)) {
            return ContextUtils.getString(R.string.vip_redeemed);
        }
        if (Status.EXPIRED.equals(status)) {
            return ContextUtils.getString(R.string.vip_expired);
        }
        return "";
    }

    /**
     * UNFINISHED, FINISHED and unrecognised strings get ui_context_primary. VERIFICATION and
     * EXPIRED get ui_context_quarternary.
     */
    public static int getCardStatusTextColor(String status) {
        if (Status.UNFINISHED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_context_primary);
        }
        if (Status.FINISHED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_context_primary);
        }
        if (Status.VERIFICATION.equals(status)) {
            return ContextUtils.getColor(R.color.ui_context_quarternary);
        }
        if (Status.EXPIRED.equals(status)) {
            return ContextUtils.getColor(R.color.ui_context_quarternary);
        }
        return ContextUtils.getColor(R.color.ui_context_primary);
    }


    @JSONField(name = "id")
    public String id;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "longName")
    public String longName;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "longDescription")
    public String longDescription;

    /**
     * Kept as a raw string; values outside Status are handled by the fallback branches of the
     * static helpers.
     */
    @JSONField(name = "status")
    public String status;

    @JSONField(name = "rewardId")
    public String rewardId;

    @JSONField(name = "rewards")
    public List<RewardsBean> rewards;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "action")
    public String action;

    @JSONField(name = "actionType")
    public String actionType;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "backgroundImage")
    public String backgroundImage;

    @JSONField(name = "backgroundColor")
    public String backgroundColor;

    @JSONField(name = "darkBackgroundColor")
    public String darkBackgroundColor;

    @JSONField(name = "textColor")
    public String textColor;

    @JSONField(name = "darkTextColor")
    public String darkTextColor;

    @JSONField(name = "badge")
    public String badge;

    @JSONField(name = "explain")
    public explainBean explain;

    @JSONField(name = "createdAt")
    public Long createdAt;

    @JSONField(name = "process")
    public ProcessBean process;

    @JSONField(name = "idempotent")
    public String idempotent;

    @JSONField(name = ("topRightCorner"))
    public String topRightCorner;

    @JSONField(name = "rewardNotice")
    public String rewardNotice;

    /**
     * createdTime and finishedTime are typed Object, so fastjson accepts whichever JSON value
     * arrives without conversion.
     */
    @JSONField(name = "createdTime")
    public Object createdTime;

    @JSONField(name = "finishedAt")
    public Long finishedAt;

    @JSONField(name = "finishedTime")
    public Object finishedTime;

    @JSONField(name = "popUps")
    public PopUps popUps;

    @JSONField(name = "detailRewardNotice")
    public String detailRewardNotice;

    @JSONField(name = "detailName")
    public String detailName;

    @JSONField(name = "detailIntroduction")
    public String detailIntroduction;

    @JSONField(name = "detailDescription")
    public String detailDescription;

    @JSONField(name = "detailBackgroundImage")
    public String detailBackgroundImage;

    @JSONField(name = "monthlyCard")
    public MonthlyCard monthlyCard;

    @JSONField(name = "statusNotice")
    public String statusNotice;

    @JSONField(name = "notice")
    public String notice;

    /**
     * Cache for parsed colors, kept out of fastjson output by serialize = false; 0 means not yet
     * computed.
     */
    @JSONField(serialize = false)
    private int backgroundColorInt;

    @JSONField(serialize = false)
    private int textColorInt;

    @JSONField(serialize = false)
    private int darkBackgroundColorInt;

    @JSONField(serialize = false)
    private int darkTextColorInt;

    /**
     * Returns the ARGB int from Color.parseColor. Any exception, such as for a null or malformed
     * string, returns the given resource color instead.
     */
    private int parseColor(String color, @ColorRes int defaultColorResId) {
        try {
            int colorInt = Color.parseColor(color);
            return colorInt;
        } catch (Exception e) {
            return ContextUtils.getColor(defaultColorResId);
        }
    }

    /**
     * Parses once and then caches. Because 0 marks an empty cache, a color that parses to 0 (fully
     * transparent black) is parsed again on every call. Falls back to white.
     */
    public int getBackgroundColorInt() {
        if (0 == this.backgroundColorInt) {
            this.backgroundColorInt = parseColor(backgroundColor, R.color.ui_basic_white);
        }
        return backgroundColorInt;
    }

    /**
     * Same lazy cache as getBackgroundColorInt, falling back to black.
     */
    public int getDarkBackgroundColorInt() {
        if (0 == this.darkBackgroundColorInt) {
            this.darkBackgroundColorInt = parseColor(darkBackgroundColor, R.color.ui_basic_black);
        }
        return darkBackgroundColorInt;
    }

    /**
     * Same lazy cache as getBackgroundColorInt, falling back to white.
     */
    public int getDarkTextColorInt() {
        if (0 == this.darkTextColorInt) {
            this.darkTextColorInt = parseColor(darkTextColor, R.color.ui_basic_white);
        }
        return darkTextColorInt;
    }

    /**
     * Same lazy cache as getBackgroundColorInt, falling back to black.
     */
    public int getTextColorInt() {
        if (0 == this.textColorInt) {
            this.textColorInt = parseColor(textColor, R.color.ui_basic_black);
        }
        return textColorInt;
    }

    /**
     * One reward entry of the task, with name, description and an icon string.
     */
    public static class RewardsBean implements Serializable {
        @JSONField(name = "name")
        public String name;

        @JSONField(name = "description")
        public String description;

        @JSONField(name = "icon")
        public String icon;

    }

    /**
     * Explanation block with a title and a description.
     */
    public static class explainBean implements Serializable {
        @JSONField(name = "title")
        public String title;

        @JSONField(name = "description")
        public String description;
    }

    /**
     * Primitive ints, so absent keys read as 0 and max can be 0.
     */
    public static class ProcessBean implements Serializable {
        @JSONField(name = "current")
        public int current;

        @JSONField(name = "max")
        public int max;
    }

    /**
     * Pop-up text content.
     */
    public static class PopUps implements Serializable {
        @JSONField(name = "content")
        public String content;
    }

    /**
     * weekOfMonths is a list of integers alongside totalWeeks; totalWeeks defaults to 0 when
     * absent.
     */
    public static class MonthlyCard implements Serializable {
        @JSONField(name = "weekOfMonths")
        public List<Integer> weekOfMonths;
        @JSONField(name = "totalWeeks")
        public int totalWeeks;
    }

}
