/*
 * Shared reply envelope; NetSubscriber compares code with SUCCESS_CODE.
 */
package com.seldarix.operator.data.bean;

public class BaseModel {
    public int code;
    public String msg;
}
