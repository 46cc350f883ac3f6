/*
 * Stand-in for the Baidu search SDK's walking route answer (its search server cannot be had here);
 * no such search is ever made.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
