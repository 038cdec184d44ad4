// Stands in for the ad SDK's ad record (com.alimm.xadsdk.base.model), not served: the type its users declare.
package com.alimm.xadsdk.base.model;

public class AdInfo {
}
