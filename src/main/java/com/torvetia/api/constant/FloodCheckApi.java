/*
 * Each row of list pairs an action name with a request path. The public fields take only the name
 * column, so LOGIN is "LOGIN" and its path sits in list[0][1].
 */
package com.torvetia.api.constant;

public class FloodCheckApi {

    public static final String[][] list
            = {{"LOGIN", "/api/gnum/authenticateuser/action"},
            {"WEBREG", "/api/gnum/usermanager/create"},
            {"CALL", "/500"},
            {"PWDRETRIEVE", "/api/gnum/forgetpassword/sendotp"}};

    public  static String LOGIN =  list[0][0];
    public  static String WEBREG = list[1][0];
    public  static String CALL = list[2][0];
    public  static String PWDRETRIEVE = list[3][0];
}
