/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.garvavia.intface;

public interface GuideInterFace {
}
