// Part of the drive server's stand-in (see AccountServer): the account checks. Identity
// verification hands out a verification token for the verification SDK (whose stand-in never
// verifies anyone) and answers each user's verification state (asked for only where the account
// says so: Account.identityCheckRequired); an archived account (see
// Account.archiveStatus) tells its state and takes the user's choice: retrieve the files (done at
// once, as they are all still here) or delete them; signing out ends the device's session.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class AccountCheckCalls {

    /** One user's identity verification. */
    static final class Verification {
        String token;
        boolean verified;
    }

    AccountCheckCalls(AccountServer server) {
        server.route("/v2/account/rp_verify_token", this::verifyToken);
        server.route("/v2/account/rp_verify_result", this::verifyResult);
        server.route("/adrive/v1/user_verify/get", this::verifyState);
        server.route("/userarchive/v1/user/getStatus", this::archiveState);
        server.route("/userarchive/v1/user/commitRetrieve", this::retrieve);
        // The app signs out of the sign-in SDK while this call is on its way, so the session it
        // names may be over by the time it arrives: any session token is taken.
        server.openRoute("/users/v1/users/device_logout", this::deviceLogout);
    }

    private static Verification of(Call call) {
        return call.account.area(Verification.class, Verification::new);
    }

    private JSONObject verifyToken(Call call) {
        Verification verification = of(call);
        verification.token = UUID.randomUUID().toString();
        JSONObject token = new JSONObject();
        token.put("token", verification.token);
        JSONObject answer = new JSONObject();
        answer.put("need_rp_verify", !verification.verified);
        answer.put("verify_token", token);
        return answer;
    }

    private JSONObject verifyResult(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("status", of(call).verified ? "pass" : "not_verified");
        return answer;
    }

    private JSONObject verifyState(Call call) {
        boolean verified = of(call).verified;
        JSONObject answer = new JSONObject();
        answer.put("rp_verify_status", verified ? "pass" : "not_verified");
        answer.put("need_rp_verify", call.account.identityCheckRequired && !verified ? "1" : "0");
        return answer;
    }

    private JSONObject archiveState(Call call) {
        JSONObject answer = new JSONObject();
        String status = call.account.archiveStatus;
        answer.put("status", status == null ? "retrieved" : status);
        if ("archive".equals(status)) {
            answer.put("archiveDays", "90");
            answer.put("archiveReason", "This account was archived after %s days unused.");
            answer.put("isCapacityExceeded", false);
        }
        return answer;
    }

    private JSONObject retrieve(Call call) {
        String type = call.required("retrieveType");
        if (!"archive".equals(call.account.archiveStatus)) {
            throw new ApiError(400, "InvalidParameter.retrieveType", "The account is not archived: " + type);
        }
        // Nothing has left this server's store, so the retrieval is done as soon as it is asked.
        if ("deleteFile".equals(type)) {
            for (Drive drive : call.account.drives()) {
                drive.children("root").forEach(drive::remove);
            }
        }
        call.account.archiveStatus = null;
        return new JSONObject();
    }

    private JSONObject deviceLogout(Call call) {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty() || token.equals("Bearer null")) {
            throw new ApiError(401, "AccessTokenInvalid", "AccessToken is invalid");
        }
        JSONObject answer = new JSONObject();
        answer.put("result", true);
        answer.put("deviceId", call.header("x-device-id"));
        return answer;
    }
}
