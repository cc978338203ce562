/*
 * Holds fixed configuration keys, a master switch key and several domain names. The private
 * constructor blocks instantiation.
 */
package com.calnelor.chaos.fundingplan.common.constant;

public class ApolloConsts {

    private ApolloConsts() {
    }

    /**
     * （配置）-- 总开关.
     */
    public static final String SWITCHER_KEY = "switcher";

    /**
     * domain.
     */
    public static final String USER_CENTER = "xforce.user-center";

    public static final String JANUS = "xforce.janus";

    public static final String OA = "xforce.oa";

    public static final String SAP = "xforce.sap";
}
