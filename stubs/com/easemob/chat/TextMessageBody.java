// Stand-in for the chat SDK's text body; its string form is txt:"<text>", which the receivers cut back to the text.
package com.easemob.chat;

public class TextMessageBody {

    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
