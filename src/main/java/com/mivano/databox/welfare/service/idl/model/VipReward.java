package com.mivano.databox.welfare.service.idl.model;

import java.io.Serializable;

/**
 * One reward of the list that rewardList returns (type "badge"); no caller reads its fields.
 */
public class VipReward implements Serializable {
}
