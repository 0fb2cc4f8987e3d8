// Stand-in for the share SDK's error, as named in the sign-in listener (the stand-in never fails with one).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
