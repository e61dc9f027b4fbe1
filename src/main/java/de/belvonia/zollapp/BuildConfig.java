package de.belvonia.zollapp;

import java.util.Date;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.belvonia.zollapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 183;
  public static final String VERSION_NAME = "2.1.0 (183)";
  public static final String BASE_URL = System.getProperty("zollapp.baseUrl", "https://www.bundesfinanzministerium.de");
  public static final Date BUILD_TIME = new Date(1581941360388L);
  public static final String MATOMO_BASE_URL = "https://analytics.bundesfinanzministerium.de/piwik.php";
}
