/*
 * Stand-in for the Baidu search SDK's route end (its search server cannot be had here): a place
 * named in a city.
 */
package com.baidu.mapapi.search.route;

public class PlanNode {
	final String city;
	final String name;

	private PlanNode(String city, String name) {
		this.city = city;
		this.name = name;
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(city, placeName);
	}
}
