/*
 * Key names under which RoleManager stores role data in Hawk.
 */
package com.seldarix.operator.data.prefs;

public interface LocalKey {
    String ROLE_TYPE = "ROLE_TYPE";
    String ROLE_INFO = "ROLE_INFO";
}
