/*
 * SMS command strings taken from cmds by position. The names and values differ: APP_R holds "APPR"
 * with no underscore, but APP_CB holds "APP_CB".
 */
package com.torvetia.api.constant;

public class SmsCommand {
    private static final String cmds[] = {"R", "U", "L", "I", "APPR", "APPU", "APPL", "APPI", "APP_CB"};

    public static String R = cmds[0];

    public static String U = cmds[1];

    public static String L = cmds[2];

    public static String I = cmds[3];

    public static String APP_R = cmds[4];

    public static String APP_U = cmds[5];

    public static String APP_L = cmds[6];

    public static String APP_I = cmds[7];

    public static String APP_CB = cmds[8];
}
