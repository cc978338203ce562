// Stand-in for the maker's message bus client: a bus message (header and payload).
package com.calnelor.apollo.msg;

import java.util.Map;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Plain beans: the message travels as fastjson JSON, e.g.
 * {@code {"header":{"msgId":"..","customerNo":"..","requestName":"..","others":{..}},"payload":{"obj":{..}}}}.
 */
@Data
@NoArgsConstructor
public class SealedMessage {

    private Header header;

    private Payload payload;

    public SealedMessage(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    @Data
    @NoArgsConstructor
    public static class Header {

        private String msgId;

        private String customerNo;

        /**
         * What the message asks for; the receiver routes on it.
         */
        private String requestName;

        private Map<String, String> others;

        /**
         * A new message gets a fresh msgId.
         */
        public Header(String customerNo, String requestName, Map<String, String> others) {
            this.msgId = UUID.randomUUID().toString();
            this.customerNo = customerNo;
            this.requestName = requestName;
            this.others = others;
        }
    }

    /**
     * obj is the content; when read from JSON it is a JSONObject (whose toString is its JSON text)
     * or, for a JSON string, that string.
     */
    @Data
    @NoArgsConstructor
    public static class Payload {

        private Object obj;

        public Payload(Object obj) {
            this.obj = obj;
        }
    }
}
