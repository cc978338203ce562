// Stand-in for the maker's queue client: keys of the context that travels with a message.
package com.calnelor.xplat.aws.sqs.threadlocal;

public final class SqsContext {

    /**
     * Key of the tenant in the context JSON.
     */
    public static final String defaultCol = "tenantId";

    private SqsContext() {
    }
}
