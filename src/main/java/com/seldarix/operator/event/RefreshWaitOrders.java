package com.seldarix.operator.event;

/**
 * Description: 刷新等待调度列表
 */
public class RefreshWaitOrders {

}
