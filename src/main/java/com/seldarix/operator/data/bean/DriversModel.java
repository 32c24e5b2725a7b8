package com.seldarix.operator.data.bean;

import java.util.List;

/**
 * "code": 0,
 * "msg": "ok",
 * "data": [
 * {
 * "driver_id": "11",
 * "name": "匿名",
 * "license_expire": "--",
 * "english_name": "",
 * "avatar": "",
 * "cooperator_id": "8",
 * "cooperator_name": "示例合作社",
 * "native_place": "--",
 * "mobile": "13800000000"
 * }
 * ]
 */
public class DriversModel extends BaseModel {
    public List<Driver> data;

    public class Driver {
        public String driver_id;
        public String name;
        public String license_expire;
        public String english_name;
        public String avatar;
        public String cooperator_id;
        public String cooperator_name;
        public String native_place;
        public String mobile;

    }
}
