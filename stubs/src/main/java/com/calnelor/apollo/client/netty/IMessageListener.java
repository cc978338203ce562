// Stand-in for the maker's message bus client: receives the messages addressed to this customer.
package com.calnelor.apollo.client.netty;

import com.calnelor.apollo.msg.SealedMessage;

public interface IMessageListener {

    /**
     * True when the message was handled.
     */
    boolean onMessage(SealedMessage sealedMessage);
}
