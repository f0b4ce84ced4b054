/*
 * Install-report body, fixed at construction and with no getters. The SerializedName annotations
 * make Gson write the fields as Serial and PackageName instead of their Java names.
 */
package com.evsatix.patawApp.ngage;

import com.google.gson.annotations.SerializedName;

/**
 * The install report: the device id and the package, with capitalised keys as in CustomResponse.
 */
public class CustomRequest {
    @SerializedName("Serial")
    private String serial;
    @SerializedName("PackageName")
    private String packageName;

    public CustomRequest(String serial, String packageName) {
        this.serial = serial;
        this.packageName = packageName;
    }
}
