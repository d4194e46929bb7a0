/*
 * Gson fills the private fields by reflection from the snake_case keys named in SerializedName. A
 * missing key leaves the field at its Java default: 0, null or false.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/** The store's current version of the app, and whether updating to it is required. */
public class VersionInfo {
  @SerializedName("version_code")
  private int versionCode;
  @SerializedName("version_name")
  private String versionName;
  @SerializedName("force_update")
  private boolean forceUpdate;

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean getForceUpdate() {
    return forceUpdate;
  }
}
