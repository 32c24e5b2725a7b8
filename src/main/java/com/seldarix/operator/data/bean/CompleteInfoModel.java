/*
 * Reply for the photo upload; data is one plain string.
 */
package com.seldarix.operator.data.bean;

public class CompleteInfoModel extends BaseModel {
    public String data;

}
