/*
 * Reply for the order detail request. data wraps the order itself, its joined customers and its
 * order words. Every value is a string, even prices, counts and status codes, so callers must
 * parse numbers themselves.
 */
package com.seldarix.operator.data.bean;

import java.util.List;

/**
 * 任务详情
 * "order": {
 * "type": "0",
 * "status": "1",
 * "created_at": "2016-03-07 15:10:20",
 * "start_time": "2016-04-15 18:11:00",
 * "departure": "示例出发地址",
 * "custom_name": "示例乘客",
 * "destination": "示例目的地址",
 * "l_visa": "0",
 * "price": "0",
 * "maximum_passenger": "1",
 * "title": "示例 出行 ",
 * "status_name": "待服务",
 * "driver_name": "示例司机",
 * "cooperator_name": "示例合作社"
 * },
 * "join_items": [
 * {
 * "c_id": "26",
 * "customer_name": "示例乘客",
 * "mobile": "13800000000",
 * "is_beginner": "0",
 * "created_at": "2016-03-07 15:10:21"
 * }
 * ],
 * "order_words": []
 * }
 */
public class OrderDetailModel extends BaseModel {
    /**
     * Gson leaves this null when the reply has no data object, so check it before reading order.
     */
    public OrderDetailWrapper data;

    /**
     * Any of the three members stays null if its key is missing from the reply.
     */
    public class OrderDetailWrapper {
        public OrderInfo order;
        public List<JoinPartnerItem> join_items;
        public List<OrderWord> order_words;

    }

    /**
     * status holds the code and status_name holds text ready to display; car and driver ids arrive
     * as strings, for example driver_id "20".
     */
    public class OrderInfo {
        public String type;
        public String status;
        public String status_name;
        public String created_at;
        public String start_time;
        public String departure;
        public String destination;
        public String custom_name;
        public String l_visa;
        public String price;
        public String maximum_passenger;
        public String title;
        /**
         * This key does not appear in the sample reply above, so it can be null.
         */
        public String received;
        public String driver_name;
        public String cooperator_name;

        /**
         *
         "car_type": "别克GL8",
         "car_type_id": "15",
         "cooperator_id": "8",
         "driver_id": "20",
         */
        public String car_type;
        public String car_type_id;
        public String cooperator_id;
        public String driver_id;

        /**
         * "joined_number": "3"
         */

        public String joined_number;

    }

    /**
     * One joined customer; is_beginner is a string flag, "0" in the sample.
     */
    public class JoinPartnerItem {
        public String c_id;
        public String customer_name;
        public String mobile;
        public String is_beginner;
        public String created_at;
        public String l_visa;
        /**
         * "customer_avatar": "",
         * "customer_sex": "1"
         */

        public String customer_avatar;
        public String customer_sex;

        /**
         * This key is absent from the sample item, so Gson leaves it null there.
         */
        public String passenger_number;
    }

    /**
     * One text entry on the order, with its author's name and avatar.
     */
    public class OrderWord {
        public String content;
        public String created_at;
        /**
         * "customer_avatar": "https://cdn.fleet.example/uploads/avatars/sample_small.jpg",
         * "customer_name": "示例乘客"
         */
        public String customer_avatar;
        public String customer_name;

    }
}
