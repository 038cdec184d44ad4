/*
 * Member-task endpoints under "v1/users", every method tagged with the "member" RpcHost. Result
 * shapes differ: task_list and reward_list wrap a List in VipResponse, task_detail and
 * task_process hand back a bare VipTask, rewards wraps a VipMassage and tasks_trigger wraps a
 * String.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.RpcHost;
import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EmptyRequest;
import com.mivano.databox.idl.model.VipMassage;
import com.mivano.databox.idl.model.VipResponse;
import com.mivano.databox.idl.model.VipReward;
import com.mivano.databox.idl.model.VipRewardsRequest;
import com.mivano.databox.idl.model.VipTask;
import com.mivano.databox.idl.model.VipTaskRequest;

import java.util.List;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v1/users")
public interface UserV1IService extends ApiService {

    @RpcHost("member")
    void task_list(EmptyRequest emptyRequest, ResponseCallback<VipResponse<List<VipTask>>> callback);

    @RpcHost("member")
    void task_detail(VipTaskRequest request, ResponseCallback<VipTask> callback);

    @RpcHost("member")
    void task_process(VipTaskRequest request, ResponseCallback<VipTask> callback);

    /**
     * reward_list and rewards take the same VipRewardsRequest, which NotificationsIService.update
     * also sends.
     */
    @RpcHost("member")
    void reward_list(VipRewardsRequest request, ResponseCallback<VipResponse<List<VipReward>>> callback);

    @RpcHost("member")
    void rewards(VipRewardsRequest request, ResponseCallback<VipResponse<VipMassage>> callback);

    @RpcHost("member")
    void tasks_trigger(EmptyRequest request, ResponseCallback<VipResponse<String>> callback);

}
