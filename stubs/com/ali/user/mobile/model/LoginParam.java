// Stand-in for the sign-in SDK's sign-in parameters, which Maven Central doesn't serve.
package com.ali.user.mobile.model;

public class LoginParam extends LoginBaseParam {
}
