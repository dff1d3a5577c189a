/*
 * Public static string and int constants shared across the app. LoginActivity passes MECHANIC or
 * CAROWNER to setUserType to record the signed-in role.
 */
package com.dalnorix.dalnorix.Common;

public class VariableBag {

    public static String PREF_NAME="mechanic_find";
    public static String USER_TYPE="userType";
    public static String MECHANIC="mechanic";
    public static String CAROWNER="shipper";
    public static int SUCCESS_CODE=200;
    public static int ERROR_CODE=201;
    public static String LOGIN="LOGIN";
    public static String USER_ID="UserID";
}
