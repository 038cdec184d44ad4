package com.aliyun.databox.utils;

public final class R {
  private R() {}
}
