/*
 * Holds mutable static values shared across the app: recommendation numbers that step by 100 from
 * 300 to 900, a preferences key, an attribute code and an XML address.
 */
package com.garvavia.app;

public class AppContacts {

	public static int recommend_one = 300;
	public static int recommend_two = 400;
	public static int recommend_three = 500;
	public static int recommend_four = 600;
	public static int recommend_five = 700;
	public static int recommend_six = 800;
	public static int recommend_seven = 900;
	/**
	 * The same string as Configs.PREFERENCES_NAME.
	 */
	public static String loginUser = "JWZT_Configuration";
	public static int FIVEATTR = 114;
	public static String PATHFORLOAD = "http://phone.region-tv.example/nodeXml/11561.xml";

}
