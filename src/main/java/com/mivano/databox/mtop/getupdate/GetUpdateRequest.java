/*
 * Request object for the named update API, version 1.0. Unlike the OSS-sign request, it sets
 * NEED_SESSION to true. Every field is public and has no accessors. Strings default to null, and
 * numbers and booleans default to 0 or false until the caller fills them in.
 */
package com.mivano.databox.mtop.getupdate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUpdateRequest implements IMTOPDataObject {
  public String API_NAME = "mtop.client.mudp.update";
  public String VERSION = "1.0";
  public boolean NEED_ECODE = false;
  public boolean NEED_SESSION = true;
  public String appVersion = null;
  public String city = null;
  public String updateTypes = null;
  public String locale = null;
  /**
   * The numbered fields arg1 to arg10 are plain nullable strings, with nothing in this class
   * assigning them a meaning.
   */
  public String arg7 = null;
  public String arg6 = null;
  public String arg9 = null;
  public String arg8 = null;
  public String sysOsVersion = null;
  public String model = null;
  public String brand = null;
  public long apiLevel = 0;
  public String identifier = null;
  public long netStatus = 0;
  public String arg3 = null;
  public String arg2 = null;
  public String arg5 = null;
  public String arg4 = null;
  public long patchVersion = 0;
  public String arg1 = null;
  public String md5Sum = null;
  public String arg10 = null;
  public boolean jailBreak = false;
  public String adhocUserId = null;
}
