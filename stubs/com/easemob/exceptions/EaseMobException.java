// Stand-in for the chat SDK's exception: thrown where a message lacks the attribute asked for.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
