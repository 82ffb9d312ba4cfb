package com.fentetro.nastarecipe;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.bestrecipe.famous";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "famousRecipe";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.1.1";
  public static final Boolean SHOW_AD = true;
  public static final String AD_BASE_URL = "http://api.example:10010/v1/";
  public static final String BASE_URL = "http://api.example/";
  public static final String BASIC_AUTH = "Basic <BASIC_AUTH_CREDENTIALS>";
  public static final String DEV_ID = "Sample+Publisher";
  public static final String IMAGE_URL = "http://api.example/images/";
  public static final String TABLE_NAME = "german_famous_dishes";
  public static final String interstitialAds = "<INTERSTITIAL_AD_UNIT_ID>";
}
