/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvavia.utils;

public class AFragment {
}
