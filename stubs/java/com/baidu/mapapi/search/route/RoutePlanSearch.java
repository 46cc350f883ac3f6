/*
 * Stand-in for the Baidu search SDK's route search (its search server cannot be had here). A transit
 * search plans from the stand-in's bus line table between two named stations: every line that
 * runs between them (or between stations a short walk from them), then every way with one change,
 * at the same station or after a short walk to a station of the other line; fewest changes first,
 * then fewest walks, then fewest stops. The answer is delivered later on the main looper, with an
 * error when no station has the name or no plan is found.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BusLineTable;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutePlanSearch {
	/** The longest walk to, from or between stations, in metres. */
	private static final double MAX_WALK = 500;

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		if (option.from != null && option.to != null) {
			String city = option.city != null ? option.city : option.from.city;
			for (Plan plan : plan(BusLineTable.lines(city), option.from.name, option.to.name)) {
				result.getRouteLines().add(new TransitRouteLine(plan.steps));
			}
		}
		if (result.getRouteLines().isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	/** No answer is delivered after this. */
	public void destroy() {
		listener = null;
	}

	private static class Plan {
		int changes;
		int walks;
		int stops;
		List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();

		boolean before(Plan other) {
			return other == null || (changes != other.changes ? changes < other.changes
					: walks != other.walks ? walks < other.walks : stops < other.stops);
		}
	}

	/** A station of a line at or within a walk of a named place. */
	private static class Stop {
		int index;
		RouteNode place;
	}

	private static List<Plan> plan(List<BusLineTable.Line> lines, String from, String to) {
		List<RouteNode> starts = places(lines, from), ends = places(lines, to);
		List<Plan> plans = new ArrayList<Plan>();
		for (BusLineTable.Line a : lines) {
			Plan best = null;
			for (Stop s : stops(a, starts)) {
				for (Stop e : stops(a, ends)) {
					if (s.index != e.index) {
						Plan plan = new Plan();
						walkTo(plan, s.place, a.stations.get(s.index));
						ride(plan, a, s.index, e.index);
						walkTo(plan, a.stations.get(e.index), e.place);
						best = plan.before(best) ? plan : best;
					}
				}
			}
			if (best != null) {
				plans.add(best);
			}
		}
		for (BusLineTable.Line a : lines) {
			if (stops(a, starts).isEmpty() || !stops(a, ends).isEmpty()) {
				continue;
			}
			for (BusLineTable.Line b : lines) {
				if (stops(b, ends).isEmpty() || !stops(b, starts).isEmpty()) {
					continue;
				}
				Plan best = null;
				for (Stop s : stops(a, starts)) {
					for (int c = 0; c < a.stations.size(); c++) {
						for (int d = 0; d < b.stations.size(); d++) {
							RouteNode off = a.stations.get(c), on = b.stations.get(d);
							if (c == s.index || distance(off, on) > MAX_WALK) {
								continue;
							}
							for (Stop e : stops(b, ends)) {
								if (d != e.index) {
									Plan plan = new Plan();
									plan.changes = 1;
									walkTo(plan, s.place, a.stations.get(s.index));
									ride(plan, a, s.index, c);
									walkTo(plan, off, on);
									ride(plan, b, d, e.index);
									walkTo(plan, b.stations.get(e.index), e.place);
									best = plan.before(best) ? plan : best;
								}
							}
						}
					}
				}
				if (best != null) {
					plans.add(best);
				}
			}
		}
		Collections.sort(plans, new Comparator<Plan>() {
			@Override
			public int compare(Plan p, Plan q) {
				return p.before(q) ? -1 : q.before(p) ? 1 : 0;
			}
		});
		return plans;
	}

	/** The stations a name stands for: those named so, or if none is, those whose name holds it. */
	private static List<RouteNode> places(List<BusLineTable.Line> lines, String name) {
		List<RouteNode> exact = new ArrayList<RouteNode>(), partly = new ArrayList<RouteNode>();
		String wanted = name == null ? "" : name.trim();
		for (BusLineTable.Line line : lines) {
			for (RouteNode station : line.stations) {
				if (wanted.length() > 0 && station.getTitle().contains(wanted)) {
					(station.getTitle().equals(wanted) ? exact : partly).add(station);
				}
			}
		}
		return exact.isEmpty() ? partly : exact;
	}

	/** The stations of the line at one of the places, else those within a walk of one. */
	private static List<Stop> stops(BusLineTable.Line line, List<RouteNode> places) {
		List<Stop> at = new ArrayList<Stop>(), near = new ArrayList<Stop>();
		for (int i = 0; i < line.stations.size(); i++) {
			RouteNode station = line.stations.get(i);
			for (RouteNode place : places) {
				if (distance(station, place) <= MAX_WALK) {
					Stop stop = new Stop();
					stop.index = i;
					stop.place = place;
					(station.getTitle().equals(place.getTitle()) ? at : near).add(stop);
					break;
				}
			}
		}
		return at.isEmpty() ? near : at;
	}

	private static void ride(Plan plan, BusLineTable.Line line, int from, int to) {
		RouteNode on = line.stations.get(from), off = line.stations.get(to);
		RouteNode toward = line.stations.get(to > from ? line.stations.size() - 1 : 0);
		plan.stops += Math.abs(to - from);
		plan.steps.add(new TransitRouteLine.TransitStep(on, off, "乘坐" + line.name + "(开往"
				+ toward.getTitle() + ")，经过" + Math.abs(to - from) + "站，到达" + off.getTitle()));
	}

	/** Nothing when both are the same station. */
	private static void walkTo(Plan plan, RouteNode from, RouteNode to) {
		if (from.getTitle().equals(to.getTitle())) {
			return;
		}
		long metres = Math.round(distance(from, to) / 10) * 10;
		plan.walks++;
		plan.steps.add(new TransitRouteLine.TransitStep(from, to, "步行约" + metres + "米，到达"
				+ to.getTitle()));
	}

	private static double distance(RouteNode a, RouteNode b) {
		return BusLineTable.distance(a.getLocation(), b.getLocation());
	}
}
