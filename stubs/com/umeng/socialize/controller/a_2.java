// Stand-in for the share SDK's service factory as the share board calls it (a_2.a): the same as UMServiceFactory.
package com.umeng.socialize.controller;

public class a_2 {

    public static UMSocialService a(String descriptor) {
        return UMServiceFactory.getUMSocialService(descriptor);
    }
}
