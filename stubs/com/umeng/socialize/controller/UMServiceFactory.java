// Stand-in for the share SDK's service factory: a new stand-in UMSocialService per call.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
