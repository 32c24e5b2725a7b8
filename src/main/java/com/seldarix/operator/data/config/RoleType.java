/*
 * Maps each role to the tag sent as the role query value: "1", "2" or "3".
 */
package com.seldarix.operator.data.config;

/**
 * 角色类型
 */

public enum RoleType {

    COMPANYDISPATCHER("1"),
    COMPANYDRIVER("2"),
    SINGLEDISPATCHER("3");
    private final String type;

    RoleType(String type) {
        this.type = type;
    }

    /**
     * Returns the tag exactly as it is sent.
     */
    public String getTypeTag() {
        return this.type;
    }


}
