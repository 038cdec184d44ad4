/*
 * Resolves an NFC tag id to the cloud device it is bound to and selects the matching local device.
 * queryBindStatus starts a local device search, stores the tag id and sends a binding query.
 * queryListener reports the outcome and passes a successful reply to devsCallback, which runs
 * handleQueryResp at once, or two seconds later if no local devices are known yet. handleQueryResp
 * branches on the number of bindings: none, one that it matches against local clients, or several
 * that it unbinds. The callbacks share deviceId and cloudDev, and init must run before
 * getInstance.
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.mtopV2.CloudCastDMMtopBizParam;
import com.youku.multiscreen.mtopV2.CloudCastDMMtopReq;
import com.youku.multiscreen.mtopV2.CloudCastDMMtopResp;
import com.youku.multiscreen.mtopV2.CloudCastQDIMtopBizParam;
import com.youku.multiscreen.mtopV2.CloudCastQDMtopReq;
import com.youku.multiscreen.mtopV2.CloudCastQDMtopResp;
import com.youku.multiscreen.mtopV2.DeviceEntity;
import com.youku.multiscreen.mtopV2.DeviceEntityExtInfo;
import com.youku.multiscreen.mtopV2.DeviceExt;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;

import java.util.List;

public class CloudCastNFC {

		/**
		 * Set by init and cleared by release; getInstance asserts that it is set.
		 */
		public static CloudCastNFC instance;
		public CloudCastDev cloudDev;
		/**
		 * Tag id of the latest query; the callbacks read the current value, so a newer query
		 * changes the id that an earlier reply is handled with.
		 */
		public String deviceId;
		
		private CloudCastNFC() {
		}

		public static void init() {
			AssertEx.logic(instance == null);
			instance = new CloudCastNFC();
		}

		/**
		 * The field is cleared before stop runs; nothing happens when no instance exists.
		 */
		public static void release() {
			CloudCastNFC out = instance;
			if (null != out) {
				instance = null;
				out.stop();
			}
		}

		public static CloudCastNFC getInstance() {
			AssertEx.logic(isInstanceCreated());
			return instance;
		}

		public static boolean isInstanceCreated() {
			return instance != null;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public MtopPublic.IMtopListener<CloudCastQDMtopResp> queryListener = new MtopPublic.IMtopListener<CloudCastQDMtopResp>() {

			@Override
			public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
				String code = "";
				// Without an error object the report uses type 1 and an empty code.
				int type = 1;
				if (null != err) {
					LogEx.i("CloudCastNFC", err.toString());
					type = err.getErrCode();
					code = err.getErrCode() + "," + err.getErrMsg();
				}
				
				ErrorReporter.getInstance().report(3, -322000,
						type, code);
			}

			@Override
			public void onMtopSucc(MtopPublic.MtopBaseReq req, CloudCastQDMtopResp resp, MtopPublic.MtopDataSource dataSource) {
				LogEx.i("CloudCastNFC", resp.toString());
				// getRet is a Boolean, and null counts as failure, just as false does.
				if (null != resp.getRet() && resp.getRet()) {
					devsCallback.onData(resp);
					ErrorReporter.getInstance().report(3, -320000,
							1, "online nfc query device mtop suc");
				} else {
					// The index parsed from the response code is added to the base report code and
					// is also sent as the report type.
					int index = CloudCastUtils.parseCmdIndex(resp.getCode());
					ErrorReporter.getInstance().report(3, -324000 + index,
							index, resp.toString());
				}
			}
		};

		public MultiScreenApi.DataListener devsCallback = new MultiScreenApi.DataListener() {

			// Runs handleQueryResp once per reply: immediately, or after 2000 ms on the LegoApp
			// handler when the local list is empty, whether or not devices have appeared by then.
			@Override
			public void onData(final IMtopData data) {
				List<Client> devs = DlnaApiBu.api().devs().devs();
				if (devs == null || devs.size() <= 0) {
					// wait for the device search to find devices before matching
					LegoApp.handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							handleQueryResp(data);
						}

					}, 2000);
				} else {
					handleQueryResp(data);
				}
			}

		};

		public MtopPublic.IMtopListener<CloudCastDMMtopResp> unbindListener = new MtopPublic.IMtopListener<CloudCastDMMtopResp>() {
			@Override
			public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
				String code = "";
				int type = 0;
				if (null != err) {
					LogEx.e("CloudCastNFC", err.toString());
					type = err.getErrCode();
					code = err.getErrCode() + "," + err.getErrMsg();
				}
				
				ErrorReporter.getInstance().report(5, -522000,
						type, code);
			}

			// Only replies whose op is "unbind" are reported; any other reply is only logged.
			@Override
			public void onMtopSucc(MtopPublic.MtopBaseReq req, CloudCastDMMtopResp resp, MtopPublic.MtopDataSource dataSource) {
				LogEx.i("CloudCastNFC", resp.toString());
				if ("unbind".equals(resp.getOp())) {
					if (null != resp.getRet() && resp.getRet()) {
						LogEx.i("CloudCastNFC", "unbind success");
						ErrorReporter.getInstance().report(5, -520000,
								0, resp.toString());
					} else {
						int index = CloudCastUtils.parseCmdIndex(resp.getCode());
						ErrorReporter.getInstance().report(5, -524000 - index,
								index, resp.toString());
					}
				}
			}
		};

		/**
		 * The cast runs before the try, so only failures after it are reported as a parse error.
		 */
		public final void handleQueryResp(IMtopData data) {

			if (data != null) {
				CloudCastQDMtopResp resp = (CloudCastQDMtopResp) data;
				try {
					List<DeviceEntity> devList = resp.getDeviceList();

					// No binding: reports the tag as not bound and removes the saved mapping from
					// the tag to a device.
					if (devList == null || devList.size() == 0) {
						DlnaApiBu.api().devs().onNFCDevNotBind(false, deviceId);
						CloudCastUtils.removeNfcDevice(deviceId);
					} else if (devList.size() == 1) {
						String extInfo = "";
						String pkg = "";
						for (DeviceEntity dev : devList) {
							// The loop runs once here. If extInfo does not parse, the device keeps
							// its defaults, including the uuid "null", yet it is still marked
							// alive and saved against the tag.
							cloudDev = new CloudCastDev();
							extInfo = dev.getExtInfo();
							DeviceEntityExtInfo entityExtInfo = JsonUtil.safeParseObject(extInfo, DeviceEntityExtInfo.class);
							if(entityExtInfo != null ) {
								pkg = entityExtInfo.getPkg();
								String uuid = entityExtInfo.getUuid();
								cloudDev.setDeviceUuid(uuid);
								cloudDev.model = entityExtInfo.getDevice_model();
								cloudDev.modelVersion = entityExtInfo.getVersion_code();
								cloudDev.manufacturer = entityExtInfo.getManufacturer();
								cloudDev.name = entityExtInfo.getDevName();
								cloudDev.version = entityExtInfo.getVersion();
							}
							// The raw extInfo is kept as modelDescription, the same field in which
							// local clients carry the JSON that is parsed as DeviceExt below.
							cloudDev.modelDescription = dev.getExtInfo();
							cloudDev.timestamp = System.currentTimeMillis();
							cloudDev.alived = true;
							CloudCastUtils.saveNfcDevice(deviceId, cloudDev.getDeviceUuid());
						}

						// A local client matches when its modelDescription parses to a DeviceExt
						// whose uuid and pkg are non-empty and equal, case-sensitively, to the
						// bound device's uuid and pkg. The first match is flagged as NFC and
						// selected, and handling ends there.
						List<Client> clientlist = DlnaApiBu.api().devs().devs();
						if (clientlist != null && clientlist.size() > 0) {
							for (final Client client : clientlist) {
								if (client != null && cloudDev != null) {
									DeviceExt ext = JsonUtil.safeParseObject(client.getModelDescription(), DeviceExt.class);
									if (ext != null && !TextUtils.isEmpty(ext.getUuid()) && ext.getUuid().equals(cloudDev.getDeviceUuid() ) && !TextUtils.isEmpty(ext.getPkg()) && ext.getPkg().equals(pkg)) {
										UtReporter.commitNfcEvent("click", "touch_fg", "");
										client.setNFC(true);
										DlnaApiBu.api().devs().onNFCDevSelected(client, "nfc");
										return;
									} 
								}
							}
							// 没有匹配到的情况
							if (SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast()) {
								// No local match: if remote config enables cloud cast, the raw
								// extInfo is passed on as a bound device; otherwise the tag is
								// reported as not online.
								DlnaApiBu.api().devs().onNFCDevNotBind(true,extInfo);
							} else {
								DlnaApiBu.api().devs().onNFCDevNotOnline(deviceId);
							}
						} else {
							// 列表中无设备的情况
							if (SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast()) {
								// An empty local list gets the same outcome as no match.
								DlnaApiBu.api().devs().onNFCDevNotBind(true,extInfo);
							} else {
								DlnaApiBu.api().devs().onNFCDevNotOnline(deviceId);
							}
							
						}
					} else {
						//绑定了多个设备，解绑所有设备
						ErrorReporter.getInstance().report(3, -326000,
								0, data.toString());
						// More than one binding: every binding is unbound through unbindDevices.
						unbindDevices(devList);
						LogEx.i("CloudCastNFC", "NFC bind more than one devices for online" + data.toString());
					}
				} catch (Exception e) {
					ErrorReporter.getInstance().report(3, -325000,
							1, "nfc data parse error" + data);
				}
			} else {
				ErrorReporter.getInstance().report(3, -323000,
						1, "nfc CloudCastQDMtopResp invalid");
			}
		}
		
		/**
		 * A null id is ignored. The search starts first so that the local list can fill while the
		 * query is in flight, and the query is sent with the online flag off.
		 */
		public void queryBindStatus(String deviceId) {
			if (null == deviceId) {
				return;
			}
			DlnaApiBu.api().devs().search();
			this.deviceId = deviceId;
			sendQuery(deviceId, false, queryListener);
		}

		/**
		 * Builds an NFC_OTT relation query whose source is the tag with the release app key. The
		 * params go as JSON text in req.request, and the reply goes to listener.
		 */
		public final void sendQuery(String nfcId, boolean isQueryOnline, MtopPublic.IMtopListener<CloudCastQDMtopResp> listener) {
			AssertEx.logic(nfcId != null);
			LogEx.i("CloudCastNFC", "nfc queryNFCBindStatus in, online :" + isQueryOnline);
			CloudCastQDIMtopBizParam bizParam = new CloudCastQDIMtopBizParam();
			bizParam.setRelationQueryType("NFC_OTT");
			bizParam.setOnline(isQueryOnline);

			DeviceEntity nfcEntity = new DeviceEntity().setType("nfc").setDeviceId(nfcId).setAppKey(YkKeyCenterConstant.getAppkeyRelease()).setDesc("").setUuid("")
					.setExtInfo("");
			bizParam.setSource(nfcEntity);
			LogEx.i("CloudCastNFC", "nfc queryNFCBindStatus start request");
			CloudCastQDMtopReq req = new CloudCastQDMtopReq();
			String biz = JSON.toJSONString(bizParam);
			req.request = biz;
			SupportApiBu.api().mtop().sendReq(req, CloudCastQDMtopResp.class, listener);
			LogEx.i("CloudCastNFC", "nfc queryNFCBindStatus out");
		}

		/**
		 * For each non-null binding, sends one unbind request from the tag to that ott device,
		 * reusing its device id, app key and uuid, with a fresh random 32-digit request id.
		 * Replies go to unbindListener, and the saved mapping is removed at each step.
		 */
		public final void unbindDevices(List<DeviceEntity> devList) {
			try {
				for (DeviceEntity targetEntity : devList) {
					if (targetEntity != null) {
						CloudCastUtils.removeNfcDevice(deviceId);
						LogEx.i("CloudCastNFC", "unbindNfcOtt in");

						CloudCastDMMtopBizParam bizParam = new CloudCastDMMtopBizParam();
						DeviceEntity sourceEntity = new DeviceEntity().setType("nfc").setDeviceId(deviceId).setAppKey("").setDesc("").setUuid("").setExtInfo("");
						DeviceEntity targetEntity1 = new DeviceEntity().setType("ott").setDeviceId(targetEntity.getDeviceId()).setAppKey(targetEntity.getAppKey()).setDesc("")
								.setUuid(targetEntity.getUuid()).setExtInfo("");
						bizParam.setReqId(CloudCastUtils.randomDigits(32)).setSource(sourceEntity).setTarget(targetEntity1).setYtid("").setOp("unbind").setExt("");

						CloudCastDMMtopReq req = new CloudCastDMMtopReq();
						String biz = JSON.toJSONString(bizParam);
						req.request = biz;

						SupportApiBu.api().mtop().sendReq(req, CloudCastDMMtopResp.class, unbindListener);

						LogEx.i("CloudCastNFC", "unbindNfcOtt out");
					}
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Forgets the last query; deviceId becomes an empty string rather than null.
		 */
		public void reset() {
			this.cloudDev = null;
			this.deviceId = "";
		}

		public final void stop() {
		}
}
