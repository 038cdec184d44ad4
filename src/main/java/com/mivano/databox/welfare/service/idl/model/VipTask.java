/*
 * Full JSON model of a task card, adding display colours, texts, rewards, sub-tasks and timestamps
 * to the shared base fields. The four colour strings from the server become ARGB ints on first
 * read and are cached in non-serialized fields, with resource colours as the fallback when parsing
 * fails. Static helpers map a status string to the card's label text, label background and label
 * text colour. Each helper compares the status against the Status enum through that enum's String
 * overload of equals.
 */
package com.mivano.databox.welfare.service.idl.model;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.welfare.R;
import com.mivano.databox.welfare.VipTaskModel;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested bean below also implements Serializable, so the whole task, including its
 * sub-tasks, rewards and pop-ups, can be serialized as one object graph.
 */
public class VipTask extends AbsVipTask implements VipTaskModel, Serializable {
    public static final String ALBUM_BACK_UP_TASK = "smartdrive://vipcenter/albumbackuptask";
    public static final String SHARE_FILE_TASK = "smartdrive://vipcenter/sharefiletask";
    public static final String OPEN_OPEN_LINK = "smartdrive://vipcenter/openlink";
    public static final String OPEN_UPDATE_PROFILE = "smartdrive://vipcenter/updateprofile";
    public static final String OPEN_NOTIFICATION_TASK = "smartdrive://vipcenter/opennotificationtask";
    public static final String UPLOAD_FILE_TASK = "smartdrive://vipcenter/uploadfiletask";
    public static final String OPEN_NOTIFICATION_SYSTEM_TASK = "smartdrive://system/requestnotificationpermission";
    public static final String CODE_RP_VERIFY = "300037";
    public static final String CODE_SHARE_2021_YEARLY_TASK = "2021YearlyTask";
    public static final String CODE_SHARE_TASK = "sharefiletask";
    public static final String SHARE_VIP_TASK = "smartdrive://share/task";

    @JSONField(name = "backgroundColor")
    public @Nullable String backgroundColor;

    @JSONField(name = "backgroundImage")
    public @Nullable String backgroundImage;

    @JSONField(name = "badge")
    public @Nullable String badge;

    @JSONField(name = "description")
    public @Nullable String description;

    @JSONField(name = "longName")
    public @Nullable String longName;

    @JSONField(name = "longDescription")
    public @Nullable String longDescription;

    @JSONField(name = "darkBackgroundColor")
    public @Nullable String darkBackgroundColor;

    @JSONField(name = "textColor")
    public @Nullable String textColor;

    @JSONField(name = "darkTextColor")
    public @Nullable String darkTextColor;

    @JSONField(name = "shareFissions")
    public @Nullable String shareFissions;

    @JSONField(name = "shareAction")
    public @Nullable String shareAction;

    @JSONField(name = "rewardId")
    public @Nullable String rewardId;

    @JSONField(name = "popUps")
    public @Nullable PopUps popUps;

    @JSONField(name = "monthlyCard")
    public @Nullable MonthlyCard monthlyCard;

    @JSONField(name = "idempotent")
    public @Nullable String idempotent;

    @JSONField(name = "explain")
    public @Nullable explainBean explain;

    @JSONField(name = "notice")
    public @Nullable String notice;

    @JSONField(name = "detailBackgroundImage")
    public @Nullable String detailBackgroundImage;

    @JSONField(name = "detailDescription")
    public @Nullable String detailDescription;

    @JSONField(name = "detailIntroduction")
    public @Nullable String detailIntroduction;

    @JSONField(name = "detailName")
    public @Nullable String detailName;

    @JSONField(name = "topRightCorner")
    public @Nullable String topRightCorner;

    /**
     * Sub-tasks carry only the base task fields, because SubTask adds nothing of its own. A
     * sub-task therefore has no colours, rewards or nested sub-tasks.
     */
    @JSONField(name = "subTasks")
    public @Nullable List<SubTask> subTasks;

    @JSONField(name = "rewards")
    public @Nullable List<RewardsBean> rewards;

    @JSONField(name = "subTaskSpaceRewardTotal")
    public @Nullable String subTaskSpaceRewardTotal;

    /**
     * These timestamps are boxed Longs, so a missing key stays null and can be told apart from a
     * value of 0.
     */
    @JSONField(name = "finishedAt")
    public @Nullable Long finishedAt;//完成时间

    @JSONField(name = "createdAt")
    public @Nullable Long createdAt;//创建时间

    @JSONField(name = "expireAt")
    public @Nullable Long expireAt;//过期时间

    /**
     * Typed as Object, so fastjson stores whatever JSON value arrives here without a fixed type,
     * and readers have to check its runtime type.
     */
    @JSONField(name = "createdTime")
    public @Nullable Object createdTime;

    @JSONField(name = "finishedTime")
    public @Nullable Object finishedTime;

    @JSONField(name = "rewardNotice")
    public @Nullable String rewardNotice; //奖励详情描述


    /**
     * Color.parseColor throws on a malformed string and also fails on null. Any exception falls
     * back to the given colour resource, which is resolved through ContextUtils. For example,
     * "#FF0000" gives 0xFFFF0000, while "redish" gives the fallback colour.
     */
    private int parseColor(String color, @ColorRes int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return ContextUtils.getColor(defaultColor);
        }
    }

    /**
     * Cache for getTextColorInt, where 0 means not yet computed. serialize=false keeps the cache
     * out of JSON output.
     */
    @JSONField(serialize = false)
    private int textColorInt;

    public int getTextColorInt() {
        // Because 0 doubles as the unset marker, a colour that parses to 0, such as "#00000000",
        // is parsed again on every call. Any other result is computed once and reused.
        if (textColorInt == 0) {
            textColorInt = parseColor(textColor, R.color.ui_basic_black);
        }
        return textColorInt;
    }

    @JSONField(serialize = false)
    private int backgroundColorInt;

    /**
     * Uses the same lazy parse-and-cache as getTextColorInt. A missing or unparseable
     * backgroundColor yields the white resource colour.
     */
    public int getBackgroundColorInt() {
        if (backgroundColorInt == 0) {
            backgroundColorInt = parseColor(backgroundColor, R.color.ui_basic_white);
        }
        return backgroundColorInt;
    }

    @JSONField(serialize = false)
    private int darkTextColorInt;

    /**
     * Works like getTextColorInt but reads darkTextColor and falls back to white, the reverse of
     * the black fallback for textColor.
     */
    public int getDarkTextColorInt() {
        if (darkTextColorInt == 0) {
            darkTextColorInt = parseColor(darkTextColor, R.color.ui_basic_white);
        }
        return darkTextColorInt;
    }

    @JSONField(serialize = false)
    private int darkBackgroundColorInt;

    /**
     * Mirrors getBackgroundColorInt for darkBackgroundColor, falling back to black where the light
     * background falls back to white.
     */
    public int getDarkBackgroundColorInt() {
        if (darkBackgroundColorInt == 0) {
            darkBackgroundColorInt = parseColor(darkBackgroundColor, R.color.ui_basic_black);
        }
        return darkBackgroundColorInt;
    }

    //获取钉盘卡片状态文案
    public static String getCardStatusText(String status){
        // The checks run in order, and a null or unrecognised status reaches the last branch and
        // returns an empty string. expired and end share one label. For example, "finished"
        // returns the vip_convert string.
        if(Status.UNFINISHED.equals(status)){
            return ContextUtils.getString(R.string.vip_to_finish);
        }else if(Status.FINISHED.equals(status)){
            return ContextUtils.getString(R.string.vip_convert);
        }else if(Status.VERIFICATION.equals(status)){
            return ContextUtils.getString(R.string.vip_redeemed);
        }else if(Status.EXPIRED.equals(status) || Status.END.equals(status)){
            return ContextUtils.getString(R.string.vip_expired);
        }else {
            return "";
        }
    }

    //获取钉盘卡片状态文案背景色
    public static int getCardStatusBgColor(Context context, String status){
        // A null or unrecognised status gets the same background as finished. verification,
        // expired and end all share ui_divider_tertiary.
        if(Status.UNFINISHED.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_divider_secondary);
        }else if(Status.FINISHED.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_background_primary);
        }else if(Status.VERIFICATION.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_divider_tertiary);
        }else if(Status.EXPIRED.equals(status) || Status.END.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_divider_tertiary);
        }else {
            return ContextCompat.getColor(context, R.color.ui_background_primary);
        }

    }

    //获取钉盘卡片状态文案色
    public static int getCardStatusTextColor(Context context, String status){
        // Only two colours are used: unfinished, finished and any unknown status get
        // ui_context_primary, while verification, expired and end get ui_context_quarternary.
        if(Status.UNFINISHED.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_context_primary);
        }else if(Status.FINISHED.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_context_primary);
        }else if(Status.VERIFICATION.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_context_quarternary);
        }else if(Status.EXPIRED.equals(status) || Status.END.equals(status)){
            return ContextCompat.getColor(context, R.color.ui_context_quarternary);
        }else {
            return ContextCompat.getColor(context, R.color.ui_context_primary);
        }

    }

    /**
     * weekOfMonths is a list, so it is null when its key is missing, while totalWeeks defaults to
     * 0.
     */
    public static class MonthlyCard implements Serializable {
        @JSONField(name = "totalWeeks")
        public int totalWeeks;
        @JSONField(name = "weekOfMonths")
        public List<Integer> weekOfMonths;
    }

    public static class SubTask extends AbsVipTask implements Serializable {
    }

    public static class explainBean implements Serializable {
        @JSONField(name = "description")
        public String description;

        @JSONField(name = "title")
        public String title;
    }

    public static class PopUps implements Serializable {
        @JSONField(name = "content")
        public String content;
    }

    /**
     * These are the status strings the card helpers recognise, and those helpers give expired
     * exactly the same text and colours as end.
     */
    public enum Status {
        UNFINISHED("unfinished"),//待完成
        FINISHED("finished"),//已完成
        VERIFICATION("verification"),//已核销
        EXPIRED("expired"),//已过期
        END("end");//已结束

        private String value;
        /**
         * A constant built with this constructor would have a null value, and equals(String) would
         * then match only a null string.
         */
        Status(){}

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * This is an overload taking a String, not an override of the final Enum.equals(Object),
         * so a caller must pass a String-typed argument to reach it. It compares the stored value
         * with a raw status string. For example, FINISHED.equals("finished") is true and
         * FINISHED.equals(null) is false.
         */
        public boolean equals(String other){
            if(value != null){
                return value.equals(other);
            }
            return other == null;
        }
    }

    public static class RewardsBean implements Serializable {
        @JSONField(name = "name")
        public String name;

        @JSONField(name = "icon")
        public String icon;

        @JSONField(name = "description")
        public String description;
    }
}
