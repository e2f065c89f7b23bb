/*
 * Gson type token for List<UserMessage>; subclassing TypeToken records that generic type, and the
 * instance also carries a MessageListCallback.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.bellerix.yplan.model.UserMessage;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<UserMessage>> {

    final MessageListCallback callback;

    MessageListTypeToken(MessageListCallback callback) {
        super();
        this.callback = callback;
    }

}
