package com.seldarix.operator.data.bean;

/**
 {
 "code": 0,
 "msg": "很久没有验证了，重新再次验证吧",
 "data": "https://www.qq.com"
 }
 */
public class VerifyPhoneModel extends BaseModel {
    public String data;

}
