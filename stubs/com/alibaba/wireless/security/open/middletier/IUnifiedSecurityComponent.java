// Stands in for the security guard SDK's unified security component
// (com.alibaba.wireless.security.open.middletier); only the members the app calls.
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IUnifiedSecurityComponent {
    void init(HashMap<String, Object> params) throws SecException;

    HashMap<String, String> getSecurityFactors(HashMap<String, Object> params) throws SecException;
}
