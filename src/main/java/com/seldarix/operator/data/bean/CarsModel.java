package com.seldarix.operator.data.bean;

import java.util.List;

/**
 * "code": 0,
 * "msg": "ok",
 * "data": [
 * {
 * "car_id": "3",
 * "car_name": "丰田Altis",
 * "car_license_sz": "粤B00000",
 * "car_license_hk": "粤B00000"
 * }
 * ]
 */
public class CarsModel extends BaseModel {
    public List<Car> data;

    public class Car {
        public String car_id;
        public String car_name;
        public String car_license_sz;
        public String car_license_hk;

    }
}
