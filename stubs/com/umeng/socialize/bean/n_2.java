// Stand-in for the share SDK's post result entity (called n_2 by the app): handed to the post listener, carries nothing here.
package com.umeng.socialize.bean;

public class n_2 {
}
