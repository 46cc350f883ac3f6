/*
 * Implementations receive a SwipeMenu and populate it in create.
 */
package com.garvavia.swipelistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
