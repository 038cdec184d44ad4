/*
 * Adds optional profile blocks to a channel request's JSON object. The baby method sends
 * pregnancy-stage data under babyParam. The child method sends the child profile under childParam.
 * The edu-live method sends the grade. Each method reads its data from a controller or manager,
 * leaves the request untouched when the data is absent or empty, and catches every Throwable so
 * that request building never fails. Stack traces are printed only in debug builds.
 */
package com.youku.middlewareservice_impl.provider.requestbuilder;

import android.text.TextUtils;

import middleware.service.provider.api.requestbuilder.ChannelRequestBuilderProvider;
import middleware.service.provider.api.appinfo.AppKeyProvider;

import com.alibaba.fastjson.JSONObject;
import com.youku.arch.util.LogUtil;
import com.youku.middlewareservice.provider.login.LoginHelper;
import com.youku.phone.child.BabyChannelController2;
import com.youku.phone.child.ChildChannelController2;
import com.youku.phone.child.guide.ChildChannelGuideManager;
import com.youku.phone.child.guide.dto.BabyInfoDTO;
import com.youku.phone.child.guide.dto.BabyPregnencyInfoDTO;
import com.youku.vase.thrid.petals.edulive.manager.EduLiveManager;

public class ChannelRequestBuilderProviderImpl implements ChannelRequestBuilderProvider {
    @Override
    public void addBabyParams(JSONObject reqObj) {
        try{
            // The pregnancy info is requested first, then read back from the controller's static
            // copy below, so that copy is what decides the params.
            BabyChannelController2.getPregnancyInfo(LoginHelper.getContext(), false, true);
            BabyPregnencyInfoDTO pregencyInfo = BabyChannelController2.getStaticPregnancyInfoDTO();
            // Status 0 or no info adds nothing, so the request then carries no babyParam key at
            // all.
            if(pregencyInfo == null || pregencyInfo.status == 0){
                return;
            }
            JSONObject pregencyParam = new JSONObject();
            // The status is always sent. Each branch below adds only its own fields, so a status
            // other than 1, 2 or 3 yields just {pregnancyStatus}. For example, status 2 with an
            // empty dueDate sends only {pregnancyStatus: 2}.
            pregencyParam.put("pregnancyStatus",pregencyInfo.status);
            if(pregencyInfo.status == 1){//备孕
                pregencyParam.put("menstrualDays",pregencyInfo.menstrualDays);
                pregencyParam.put("menstrualCycle",pregencyInfo.menstrualCycle);
                pregencyParam.put("lastMenstrualDate",pregencyInfo.lastMenstrualDate);
            }
            if(pregencyInfo.status == 2){//孕妇
                if(!TextUtils.isEmpty(pregencyInfo.dueDate)){
                    pregencyParam.put("dueDate",pregencyInfo.dueDate);
                }
            }
            if(pregencyInfo.status == 3){//宝妈
                if(!TextUtils.isEmpty(pregencyInfo.name)){
                    pregencyParam.put("babyNick",pregencyInfo.name);
                }
                if(!TextUtils.isEmpty(pregencyInfo.birthday)){
                    pregencyParam.put("birthday",pregencyInfo.birthday);
                }
                // Gender is sent even when it is unset, while nickname and birthday are skipped
                // when empty.
                pregencyParam.put("childGender",pregencyInfo.gender);
            }
            // Reached only when status is nonzero, and it replaces any existing babyParam entry.
            reqObj.put("babyParam",pregencyParam);
        }catch (Throwable e){
            if(AppKeyProvider.isDebuggable()){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addChildParams(JSONObject reqObj) {
        try{
            ChildChannelGuideManager.getInstance(AppKeyProvider.getContext());//先初始化引导管理器
            // The baby info is requested and then read from the controller's static copy, the same
            // pattern as the pregnancy flow.
            ChildChannelController2.getBabyInfo(LoginHelper.getContext(), false, true);
            BabyInfoDTO dto = ChildChannelController2.getStaticBabyInfoDTO();
            if (dto != null) {
                // A profile with gender 0 and an empty birthday counts as unset and adds nothing;
                // a null dto also adds nothing.
                if(dto.getGender() == 0 && TextUtils.isEmpty(dto.getBirthday())){
                    return;
                }
                // The child params come from the DTO as it builds them, so their shape is decided
                // by BabyInfoDTO.
                reqObj.put("childParam",dto.getChildReqParams());
            }
        }catch (Throwable e){
            if(AppKeyProvider.isDebuggable()){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addEduLiveParams(JSONObject reqObj) {
        try {
            // An empty or null grade leaves the request unchanged.
            String grade = EduLiveManager.getInstance().getGrade();
            if (!TextUtils.isEmpty(grade)) {
                reqObj.put("grade", grade);
            }
        } catch (Throwable e) {
            // This method checks LogUtil.DEBUG before printing, while the two methods above check
            // AppKeyProvider.isDebuggable().
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }

    }
}
