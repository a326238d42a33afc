/*
 * Names four action kinds as string constants, each read by index from one private array.
 */
package com.torvetia.api.constant.type;

public class ActionType {

    private static final String[] actions = {"ADD", "CHANGE", "BIND", "DELETE"};
    public static String ADD = actions[0];
    public static String CHANGE = actions[1];
    public static String BIND = actions[2];
    public static String DELETE = actions[3];
}
