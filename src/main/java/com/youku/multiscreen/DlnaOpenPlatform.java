/*
 * Sends DOP requests to DLNA clients and routes each reply to a typed listener. sendRequest checks
 * that the client supports the request's API version, stamps caller info onto the request and
 * wraps the listener in a CommonCmdCbImp with the request's timeout. It keeps that callback in
 * cmdCallbacks while the request is pending, then sends the request as JSON through
 * CloudCastControl for cloud devices or MultiScreen otherwise. Each callback removes itself from
 * cmdCallbacks when a reply or failure arrives. cancelRequests removes and cancels the callbacks
 * for a client, and close asserts that none remain. The singleton lives from init to release, and
 * commitEvent records DOP analytics events.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_commonCmd;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class DlnaOpenPlatform {
	public static DlnaOpenPlatform instance;
	/**
	 * Holds the callbacks of pending requests. sendRequest and cancelRequests assert the main
	 * thread before touching it.
	 */
	public List<CommonCmdCbImp> cmdCallbacks = new LinkedList<CommonCmdCbImp>();
	public DlnaCbs cbs;
	
	public static void init() {
		// init may run only once before each release, because the assertion fails if an instance
		// already exists.
		AssertEx.logic(instance == null);
		instance = new DlnaOpenPlatform();
	}

	/**
	 * The static reference is cleared before close runs, so getInstance fails its assertion during
	 * and after teardown.
	 */
	public static void release() {
		DlnaOpenPlatform tmp = instance;
		if (tmp != null) {
			instance = null;
			tmp.close();
		}
	}

	public static DlnaOpenPlatform getInstance() {
		AssertEx.logic(instance != null);
		return instance;
	}

	private DlnaOpenPlatform() {
		LogEx.i(tag(), "hit");
		
		this.cbs = new DlnaCbs();
	}

	/**
	 * Every request callback must already be cancelled or finished by now; the assertion reports any still
	 * left in cmdCallbacks.
	 */
	public final void close() {
		LogEx.i(tag(), "hit");

		AssertEx.checkEmptyArr(this.cmdCallbacks.toArray(), "dop req cb");
		
		if (this.cbs != null) {
			this.cbs.closeObj();
			this.cbs = null;
		}
	}
	
	/**
	 * Iterates over an array copy, so matching callbacks can be removed from the live list inside
	 * the loop. Callbacks are matched by client identity, not by uuid.
	 */
	public void cancelRequests(Client client) {
		AssertEx.logic(ThreadUtil.isMainThread());
		AssertEx.logic(client != null);
		
		for (Object item : this.cmdCallbacks.toArray()) {
			CommonCmdCbImp cb = (CommonCmdCbImp) item;
			if (cb.client == client) {
				this.cmdCallbacks.remove(cb);
				cb.cancel();
			}
		}
	}
	
	/**
	 * Caller properties get a "dop_prop_" prefix, so "id" is stored as "dop_prop_id" next to
	 * "dop_evt". Projection properties are added only while a projection is not idle.
	 */
	public void commitEvent(String evtId, Properties props) {
		AssertEx.logic(StrUtil.isValidStr(evtId));
		Properties tmp = new Properties();
		if (DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
			DlnaApiBu.api().proj().addUtPropIf(tmp);
		}
		
		PropUtil.safePutProp(tmp, "dop_evt", evtId);
		if (props != null) {
			for (String name : props.stringPropertyNames()) {
				tmp.setProperty("dop_prop_" + name,
					props.getProperty(name));
			}
		}
		SupportApiBu.api().ut().commitEvt("tp_dop_evt", tmp);
	}
	
	/**
	 * Returns false, and has already called onDopReqFailed with API_NOT_SUPPORT, when the client's
	 * supported version is below the request's. For example, supported 1 and required 2 fails,
	 * while 2 and 2 passes. On true, the outcome arrives later through the callback.
	 */
	public boolean sendRequest(Client client, DopComDef.BaseDopReq req, Class<? extends IDataObj> dataObj, DlnaDef.IDopReqListener listener) {
		AssertEx.logic(ThreadUtil.isMainThread());
		AssertEx.logic(req != null);
		AssertEx.logic(dataObj != null);
		AssertEx.logic(listener != null);

		req.initBaseProps();

		boolean succ = client.getDopApiVer(req.DOP_API_NAME) >= req.DOP_VERSION;
		if (succ) {
			req.DOP_CALLER = LegoApp.ctx().getPackageName() + "@android";
			req.DOP_CALLER_VER = LegoApp.verName();
			
			CommonCmdCbImp cmdCb = new CommonCmdCbImp(this.cbs, client, req, dataObj, listener);
			cmdCb.setTimeout(req.DOP_TIMEOUT);
			// The callback is registered before sending, so a reply that arrives right away can
			// still find and remove it.
			this.cmdCallbacks.add(cmdCb);
			LogEx.d(tag(), "commit dop req: " + req.toString());
			
			boolean cloudDev = client.isCloudDev();
			String devUuid = client.getDeviceUuid();
			if (cloudDev) {
				// For cloud devices, the uuid is set first because CloudCastControl resolves its
				// target from it on each send.
				CloudCastControl.setDeviceUuid(devUuid);
				CloudCastControl.sendCommonCmd(JSON.toJSONString(req), cmdCb.run());
			} else {
				MultiScreen.setCurrentClient(devUuid);
				MultiScreen.sendCommonCmd(JSON.toJSONString(req), cmdCb.run());
			}
		} else {
			LogEx.i(tag(),
				"expected dop api " + req.DOP_API_NAME + ":" + req.DOP_VERSION
				+ " not support, support ver: "
				+ client.getDopApiVer(req.DOP_API_NAME));

			listener.onDopReqFailed(req, DlnaDef.DopReqErrCode.API_NOT_SUPPORT);
		}
		
		return succ;
	}

	public final String tag() {
		return LogEx.tag(this);
	}
	
	/**
	 * Wraps one request's client, request, response type and listener. The reply path calls the
	 * listener exactly once, with either success or failure.
	 */
	public class CommonCmdCbImp extends DlnaCb_commonCmd {
		public final Client client;
		public final DopComDef.BaseDopReq req;
		public final Class<? extends IDataObj> dataObj;
		public final DlnaDef.IDopReqListener listener;
		
		public CommonCmdCbImp(DlnaCbs base, Client client,
				DopComDef.BaseDopReq req, Class<? extends IDataObj> dataObj,
				DlnaDef.IDopReqListener listener) {
			super(base);
			
			AssertEx.logic(client != null);
			AssertEx.logic(req != null);
			AssertEx.logic(dataObj != null);
			AssertEx.logic(listener != null);
			
			this.client = client;
			this.req = req;
			this.dataObj = dataObj;
			this.listener = listener;
		}
		
		/**
		 * Checks the reply in stages, and the first failing stage sets the error. Unparsable JSON
		 * gives PARSE_RESP_FAILED, an error message other than OK gives BIZ_ERR, and an empty
		 * result string gives NULL_BIZ_RESP. If the result does not parse into dataObj, the error
		 * is PARSE_BIZ_RESP_FAILED, and if checkValid rejects it, INVALID_BIZ_RESP. Only a parsed,
		 * valid object reaches onDopReqSucc.
		 */
		@Override
		public void new_success(String data) {
			DlnaOpenPlatform.this.cmdCallbacks.remove(this);
			DlnaDef.DopReqErrCode errCode;
			IDataObj obj = null;
			
			DopComDef.DopResult resultObj = JsonUtil.safeParseDo(data,
					DopComDef.DopResult.class);
			if (resultObj == null) {
				errCode = DlnaDef.DopReqErrCode.PARSE_RESP_FAILED;
			} else if (resultObj.mErrMsg != DopComDef.DopRespErrMsg.OK) {
				LogEx.w("", "err msg: " + resultObj.mErrMsg);
				errCode = DlnaDef.DopReqErrCode.BIZ_ERR;
			} else if (!StrUtil.isValidStr(resultObj.mResult)) {
				errCode = DlnaDef.DopReqErrCode.NULL_BIZ_RESP;
			} else {
				LogEx.d(DlnaOpenPlatform.this.tag(), "dop resp: " + resultObj.mResult);
				obj = JsonUtil.safeParseObject(resultObj.mResult, this.dataObj);
				if (obj == null) {
					errCode = DlnaDef.DopReqErrCode.PARSE_BIZ_RESP_FAILED;
				} else if (obj.checkValid() == false) {
					errCode = DlnaDef.DopReqErrCode.INVALID_BIZ_RESP;
				} else {
					errCode = DlnaDef.DopReqErrCode.OK;
				}
			}
			
			if (DlnaDef.DopReqErrCode.OK == errCode) {
				AssertEx.logic(obj != null);
				listener.onDopReqSucc(this.req, this.dataObj.cast(obj));	
			} else {
				listener.onDopReqFailed(this.req, errCode);
			}
		}

		@Override
		public void new_failure(int code) {
			// Any transport failure code becomes UPNP_ERR for the listener, and the raw code is
			// only logged.
			DlnaOpenPlatform.this.cmdCallbacks.remove(this);
			LogEx.w(DlnaOpenPlatform.this.tag(), "upnp error: " + code);
			this.listener.onDopReqFailed(this.req,
				DlnaDef.DopReqErrCode.UPNP_ERR);
		}
	
	}
}
