// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. Why an ad did
// not load; the stand-in's loads all end in NO_FILL.
package com.anythink.core.api;

public class AdError {

    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
