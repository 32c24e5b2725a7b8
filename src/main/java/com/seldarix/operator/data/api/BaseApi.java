/*
 * Declares an empty public class with no fields or methods.
 */
package com.seldarix.operator.data.api;

public class BaseApi {
}
