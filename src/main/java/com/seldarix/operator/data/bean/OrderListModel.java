/*
 * Page of orders returned by the waiting, in-service and finished list endpoints. Each field is a
 * string; latitude and longitude need parsing before use as numbers.
 */
package com.seldarix.operator.data.bean;

import java.util.List;

public class OrderListModel extends BaseModel {
    public List<OrderListEntity> data;

    public class OrderListEntity {
        public String order_id;
        public String name;
        public String sex;
        public String mobile;
        public String avatar;
        public String beginner_id;
        public String type;
        public String title;
        public String departure;
        public String destination;
        public String latitude;
        public String longitude;
        public String start_time;
        public String price;
        public String joined_number;
        public String l_visa;
    }
}
