// Stand-in for the chat SDK's options: whether read and delivery receipts are broadcast for sent messages.
package com.easemob.chat;

public class EMChatOptions {

    private boolean requireAck = true;
    private boolean requireDeliveryAck = true;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    boolean getRequireAck() {
        return requireAck;
    }

    boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }
}
