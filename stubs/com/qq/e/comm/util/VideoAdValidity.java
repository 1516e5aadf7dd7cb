// Stand-in for the GDT ad SDK's answer to whether a loaded video ad may be shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    SHOWED("the ad was shown already"),
    OVERDUE("the ad has expired"),
    NONE_CACHE("the ad's video isn't cached"),
    VALID("the ad is valid");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
