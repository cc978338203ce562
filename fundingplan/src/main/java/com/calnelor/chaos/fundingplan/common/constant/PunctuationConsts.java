package com.calnelor.chaos.fundingplan.common.constant;

/**
 * 标点符号
 */
public final class PunctuationConsts {

    /**
     * 点
     */
    public static final String DOT = ".";

    /**
     * 逗号
     */
    public static final String COMMA = ",";

    /**
     * 减号
     */
    public static final String HORIZONTAL_LINE = "-";

    /**
     * 下划线
     */
    public static final String UNDERLINE = "_";

    /**
     * 分号
     */
    public static final String SEMICOLON = ";";

    /**
     * 左方括号
     */
    public static final String LEFT_SQUARE_BRACKETS = "[";

    /**
     * 右方括号
     */
    public static final String RIGHT_SQUARE_BRACKETS = "]";

}
