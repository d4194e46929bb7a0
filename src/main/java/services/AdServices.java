/*
 * An eagerly created singleton, so every caller shares one AdSettings and its state for as long as
 * the class is loaded.
 */
package services;

import ads.MobileAdsSettings;

/** The ads SDK's services in this process. */
public final class AdServices {
  private static final AdServices INSTANCE = new AdServices();
  private final MobileAdsSettings settings = new AdSettings();

  private AdServices() {}

  public static AdServices getInstance() {
    return INSTANCE;
  }

  public MobileAdsSettings getSettings() {
    return settings;
  }
}
