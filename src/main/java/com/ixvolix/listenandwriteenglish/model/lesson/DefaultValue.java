/*
 * Gson fills the private fields by their JSON names through reflection, so the class needs no
 * setters; absent numbers stay 0 and an absent name stays null.
 */
package com.ixvolix.listenandwriteenglish.model.lesson;

import com.google.gson.annotations.SerializedName;

/** Server defaults: the lesson set's name, the first run's stars and the stars an ad gives. */
public class DefaultValue {
  @SerializedName("name")
  private String name;
  @SerializedName("star_default")
  private int starDefault;
  @SerializedName("star_after_reward")
  private int starAfterReward;

  public String getName() {
    return name;
  }

  public int getStarDefault() {
    return starDefault;
  }

  public int getStarAfterReward() {
    return starAfterReward;
  }
}
