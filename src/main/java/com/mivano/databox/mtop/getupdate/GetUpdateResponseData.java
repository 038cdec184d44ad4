/*
 * Update-check payload made of a hasUpdate flag and a nested MainUpdateData. MainUpdateData
 * describes the package through its URLs, MD5, size, version, reminder settings and three info
 * strings. The reminder strategy is kept as a raw int, and RemindStrategy lists the codes with
 * their meanings spelled out in its constant names. No conversion between the int and the enum is
 * defined here.
 */
package com.mivano.databox.mtop.getupdate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUpdateResponseData implements IMTOPDataObject{

  /**
   * Stays null until setMain is called. isHasUpdate does not depend on this field.
   */
  private MainUpdateData main;
  private boolean hasUpdate;

  public MainUpdateData getMain() {
    return main;
  }

  public boolean isHasUpdate() {
    return hasUpdate;
  }

  public void setHasUpdate(boolean hasUpdate) {
    this.hasUpdate = hasUpdate;
  }

  public void setMain(MainUpdateData main) {
    this.main = main;
  }
  /**
   * The codes run from 1 to 8 in declaration order, so value() always equals ordinal() + 1. For
   * example, SILENT has ordinal 5 and value 6.
   */
  public enum RemindStrategy {
    REMIND(1),
    FORCE(2),
    WIFI_FORCE_ELSE_REMIND(3),
    WIFI_SILENT_ELSE_NO(4),
    WIFI_SILENT_ELSE_REMIND(5),
    SILENT(6),
    NO(7),
    WIFI_REMIND_ELSE_NO(8);

    private final int value;

    private RemindStrategy(int value) {
      this.value = value;
    }

    /**
     * Returns the code as an int, which is the form stored in MainUpdateData.remindStrategy.
     */
    public int value() {
      return value;
    }
  }

  /**
   * Mutable holder for one update package, with a getter and a setter for each field.
   */
  public static class MainUpdateData {
    private String etag;
    private String channelNum;
    private String md5;
    private String packageUrl;
    private String httpsUrl;
    private int size;
    private String version;
    private int remindCount;
    /**
     * Stored as a raw int and never checked against the RemindStrategy codes, so any int is
     * accepted.
     */
    private int remindStrategy;
    private String info;
    private String info2;
    private String info3;

    public String getChannelNum() {
      return channelNum;
    }

    public String getEtag() {
      return etag;
    }



    public String getHttpsUrl() {
      return httpsUrl;
    }

    public String getInfo() {
      return info;
    }

    public String getInfo2() {
      return info2;
    }

    public String getInfo3() {
      return info3;
    }

    public String getMd5() {
      return md5;
    }

    public String getPackageUrl() {
      return packageUrl;
    }

    public int getRemindCount() {
      return remindCount;
    }

    public int getRemindStrategy() {
      return remindStrategy;
    }

    public int getSize() {
      return size;
    }

    public String getVersion() {
      return version;
    }

    public void setChannelNum(String channelNum) {
      this.channelNum = channelNum;
    }

    public void setEtag(String etag) {
      this.etag = etag;
    }

    public void setHttpsUrl(String httpsUrl) {
      this.httpsUrl = httpsUrl;
    }

    public void setInfo(String info) {
      this.info = info;
    }

    public void setInfo2(String info2) {
      this.info2 = info2;
    }

    public void setInfo3(String info3) {
      this.info3 = info3;
    }

    public void setMd5(String md5) {
      this.md5 = md5;
    }

    public void setPackageUrl(String packageUrl) {
      this.packageUrl = packageUrl;
    }

    public void setRemindCount(int remindCount) {
      this.remindCount = remindCount;
    }

    public void setRemindStrategy(int remindStrategy) {
      this.remindStrategy = remindStrategy;
    }

    public void setSize(int size) {
      this.size = size;
    }

    public void setVersion(String version) {
      this.version = version;
    }

    /**
     * Every field is printed, and string fields are wrapped in single quotes. A null string prints
     * as 'null'.
     */
    @Override
    public String toString() {
      return "MainUpdateData{" +
          "etag='" + etag + '\'' +
          ", channelNum='" + channelNum + '\'' +
          ", md5='" + md5 + '\'' +
          ", packageUrl='" + packageUrl + '\'' +
          ", httpsUrl='" + httpsUrl + '\'' +
          ", size=" + size +
          ", version='" + version + '\'' +
          ", remindCount=" + remindCount +
          ", remindStrategy=" + remindStrategy +
          ", info='" + info + '\'' +
          ", info2='" + info2 + '\'' +
          ", info3='" + info3 + '\'' +
          '}';
    }
  }
}
