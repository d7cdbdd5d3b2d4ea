/*
 * An immutable message that pairs an int type, used to tell messages apart, with a Pair of two
 * payload values of generic types.
 */
package com.briretra.safe.utils.bus;

import androidx.core.util.Pair;

/**
 * 通过 EventBus 发送的消息：类型和一对数据
 */
public class EventBusMessage<F, S> {
    private final int type;
    private final Pair<F, S> message;

    public EventBusMessage(int type, Pair<F, S> message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public Pair<F, S> getMessage() {
        return message;
    }
}
