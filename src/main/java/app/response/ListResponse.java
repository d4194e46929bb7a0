/*
 * The list starts empty, so an answer without a data key still yields a non-null list.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The lesson list's answer: the lessons under data. */
public class ListResponse<T> {
  @SerializedName("data")
  private ArrayList<T> lessons = new ArrayList<>();

  public ArrayList<T> getLessons() {
    return lessons;
  }
}
