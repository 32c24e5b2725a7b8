/*
 * Login reply. Every data field is a string, including ids and flags; for example, a role of "2"
 * matches RoleType.COMPANYDRIVER's tag.
 */
package com.seldarix.operator.data.bean;

public class LoginModel extends BaseModel {
    public LoginEntity data;

    public class LoginEntity {
//        "data": {
//            "driver_id": "1",
//                    "cooperator_id": "0",
//                    "id": "1",
//                    "username": "0",
//                    "role": "2",
//                    "locked": "0",
//                    "verified": "1"
//        },


        public String driver_id;
        public String cooperator_id;
        public String id;
        public String username;
        public String role;
        public String locked;
        public String verified;
    }
}
