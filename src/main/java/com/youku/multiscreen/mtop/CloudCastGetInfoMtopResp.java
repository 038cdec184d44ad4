/*
 * Maps a get-info reply to its list of cloud-cast messages; checkValidMtopDo accepts any reply,
 * including one with a null list.
 */
package com.youku.multiscreen.mtop;

import com.youku.multiscreen.IMtopData;
import com.yunos.tvhelper.support.api.MtopPublic;

import java.util.ArrayList;

public class CloudCastGetInfoMtopResp implements MtopPublic.IMtopDo, IMtopData {

	public ArrayList<CloudCastMsgInfo> result;

	@Override
	public boolean checkValidMtopDo() {
		return true;
	}
}
