// Stands in for the Youku pay SDK's order parameters from a web page, not served: the order request it carries.
package com.youku.paysdk.entity;

public class VipWeexToNativeParamEntity {
    private Object orderCreateRequest;

    public Object getOrderCreateRequest() {
        return orderCreateRequest;
    }

    public void setOrderCreateRequest(Object orderCreateRequest) {
        this.orderCreateRequest = orderCreateRequest;
    }
}
