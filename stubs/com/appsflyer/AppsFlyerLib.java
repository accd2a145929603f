// Stand-in for the AppsFlyer SDK (its old static API): not served by any registry; only the members
// this app calls. Attribution is an ad service: nothing is reported, the id is only kept.
package com.appsflyer;

public class AppsFlyerLib {

    private static String customerUserId;

    public static void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public static String getCustomerUserId() {
        return customerUserId;
    }
}
