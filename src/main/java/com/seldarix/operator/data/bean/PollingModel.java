package com.seldarix.operator.data.bean;

import java.util.List;

/**
 * "data": [
 * {
 * "order_id": "54",
 * "ticket_no": "_54",
 * "type": "1",
 * "title": " 示例 出发",
 * "custom_name": "示例乘客",
 * "departure": "示例出发地址",
 * "destination": "示例目的地址",
 * "start_time": "2016-03-11 18:30:00",
 * "passenger_number": "1",
 * "minimum_passenger": "1",
 * "maximum_passenger": "1",
 * "price": "200.00",
 * "created_at": "2016-03-11 11:15:11",
 * "updated_at": "2016-03-11 11:15:11"
 * }
 * ]
 */
public class PollingModel extends BaseModel {
    public List<NewOrderModel> data;

    public class NewOrderModel {
        public String order_id;
        public String type;
        public String title;
        public String custom_name;
        public String departure;
        public String destination;
        public String start_time;
        public String passenger_number;
        public String minimum_passenger;
        public String maximum_passenger;
        public String price;
    }
}
