package com.elmetia.ball;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
