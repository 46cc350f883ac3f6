/*
 * Stand-in for the Baidu search SDK's route step (its search server cannot be had here).
 */
package com.baidu.mapapi.search.core;

public class RouteStep {
}
