/*
 * A mutable holder for a class name, package name and process name, which getPackageInfo
 * serialises into a JSON object. The setters may change any field between calls, and each call
 * builds a fresh object from the current values.
 */
package com.galbeto.sdk.model;

import com.galbeto.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageInfo {
    
    private String classname = null;
    private String packagename = null;
    private String processname = null;
    
    public PackageInfo(String classname, String packagename, String processname){
        this.classname = classname;
        this.packagename = packagename;
        this.processname = processname;
    }
    
    public void setClassname(String classname){
        this.classname = classname;
    }
    
    public void setPackagename(String packagename){
        this.packagename = packagename;
    }
    
    public void setProcessname(String processname){
        this.processname = processname;
    }
    
    public JSONObject getPackageInfo(){
        JSONObject obj = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null field is absent from
            // the result rather than stored as null. A JSONException is logged and the partly
            // filled object is returned.
            obj.put("classname", classname);
            obj.put("packagename", packagename);
            obj.put("processname", processname);
        } catch (JSONException e) {
            Logger.error("NetworkManager", "RequestSadTask getPackageInfo exception: " + e);
        }
        return obj;
    }
}
