/*
 * Location sample data filled by Gson, with getters for the first example string and the phone
 * code.
 */
package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

public class ExampleLocationData {

  @Expose
  String locationExample1;

  @Expose
  String locationExample2;

  @Expose
  String phoneCode;

  public String getExampleLocation() {
    return locationExample1;
  }

  public String getPhoneCode() {
    return phoneCode;
  }
}
