// Stands in for the maker's enums com.bafenyi.zh.bafenyilib.util.Enum (private library).
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypePrivacy, UrlTypeUserAgreement, UrlTypeMoreApp, UrlTypeFeedBack
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate
    }
}
