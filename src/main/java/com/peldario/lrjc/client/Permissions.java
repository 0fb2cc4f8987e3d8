/*
 * Declares the custom permission name ChargeActivity requires from broadcast senders.
 */
package com.peldario.lrjc.client;

public final class Permissions
{
    public static final class PushPermission
    {
        public static final String JPUSH_MESSAGE = "com.peldario.lrjc.client.permission.JPUSH_MESSAGE";
    }
}
