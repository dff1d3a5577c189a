/*
 * Holds the PayPal client id as one shared public constant.
 */
package com.dalnorix.dalnorix.Paypal;

public class PaypalConfig {

    public static final String PAYPAL_CLIENT_ID ="YOUR_PAYPAL_CLIENT_ID";
}
