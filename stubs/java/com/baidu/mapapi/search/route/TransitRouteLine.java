/*
 * Stand-in for the Baidu search SDK's transit route (its search server cannot be had here): bus
 * rides and walks, each from its entrance to its exit.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	public static class TransitStep extends RouteStep {
		private final RouteNode entrance;
		private final RouteNode exit;
		private final String instructions;

		TransitStep(RouteNode entrance, RouteNode exit, String instructions) {
			this.entrance = entrance;
			this.exit = exit;
			this.instructions = instructions;
		}

		public RouteNode getEntrace() {
			return entrance;
		}

		public RouteNode getExit() {
			return exit;
		}

		public String getInstructions() {
			return instructions;
		}
	}

	TransitRouteLine(List<TransitStep> steps) {
		super(steps.get(0).getEntrace(), steps.get(steps.size() - 1).getExit(), steps);
	}
}
