/*
 * Keeps the signed-in user's role in static fields, maps its role code to a RoleType and saves the
 * login result to Hawk under the LocalKey keys. At login, getInstance(LoginModel) fills both the
 * fields and the stored values. On a later launch, init can restore the role type from Hawk.
 * getRoleInfo and getRoleId always read the login data back from Hawk, not from the mLoginModel
 * field.
 */
package com.seldarix.operator.data.prefs;

import com.orhanobut.hawk.Hawk;
import com.seldarix.operator.data.bean.LoginModel;
import com.seldarix.operator.data.config.RoleType;
import com.seldarix.operator.utils.TS;

public class RoleManager {

    /**
     * Created lazily, and shared by both getInstance overloads.
     */
    private static RoleManager ourInstance ;

    /**
     * Static, so every caller sees the same role; it stays null until loadRoleType matches a known
     * code.
     */
    private static RoleType mRoleType ;

    private static LoginModel mLoginModel;

    private RoleManager(){
    }

    public static RoleManager getInstance(LoginModel loginModel){
        if(ourInstance == null) {
            ourInstance = new RoleManager();
        }

        // Replaced on every call, even when the instance already exists, so the latest login wins.
        mLoginModel = loginModel ;

        initRole(loginModel.data.role);

        return ourInstance;
    }


    /**
     * The code is mapped before saving; saveRoleLocal reads mLoginModel, so the field must already
     * be set.
     */
    private static void initRole(String roleType){
        loadRoleType(roleType);
        saveRoleLocal();
    }

    /**
     * Saves the whole login model and its raw role code; getRoleInfo and init read these keys
     * back.
     */
    private static void saveRoleLocal(){
        Hawk.put(LocalKey.ROLE_INFO,mLoginModel);
        Hawk.put(LocalKey.ROLE_TYPE,mLoginModel.data.role);
    }


    public static RoleManager getInstance(){
        if(ourInstance == null) {
            ourInstance = new RoleManager();
        }
        return ourInstance;
    }


    /**
     * "1" gives COMPANYDISPATCHER, "2" COMPANYDRIVER and "3" SINGLEDISPATCHER; any other code
     * leaves mRoleType as it was.
     */
    private static void loadRoleType(String type){
        switch (type){

            case "1":
                mRoleType = RoleType.COMPANYDISPATCHER ;
                break;
            case "3":
                mRoleType = RoleType.SINGLEDISPATCHER ;
                break;
            case "2":
                mRoleType = RoleType.COMPANYDRIVER ;
                break;
        }
    }

    public RoleType getRoleType(){
        return mRoleType ;
    }

    /**
     * Reads from Hawk, so it still works after a restart; when nothing is stored it calls TS.SL
     * and returns null.
     */
    public LoginModel.LoginEntity getRoleInfo(){

        LoginModel loginModel =  Hawk.get(LocalKey.ROLE_INFO);

        if(loginModel == null ){
            TS.SL("No has Role info");
            return null ;
        }

        return loginModel.data ;
    }

    /**
     * With no stored type, it stores the current type's tag; otherwise it reloads mRoleType from
     * the stored code, so a stored "3" gives SINGLEDISPATCHER.
     */
    public void init(){
        if(Hawk.get(LocalKey.ROLE_TYPE) == null ){
            Hawk.put(LocalKey.ROLE_TYPE,mRoleType.getTypeTag());
        }else{
            String type = Hawk.get(LocalKey.ROLE_TYPE);
            loadRoleType(type);
        }
    }


    /**
     * Company dispatchers are identified by cooperator_id, and single dispatchers and company
     * drivers by driver_id; the default branch also uses cooperator_id.
     */
    public String getRoleId(){

        String id ;

        switch (mRoleType){
            case COMPANYDISPATCHER:
                id = getRoleInfo().cooperator_id;
                break;
            case SINGLEDISPATCHER:
                id = getRoleInfo().driver_id;
                break;
            case COMPANYDRIVER:
                id = getRoleInfo().driver_id;
                break;

            default:
                id = getRoleInfo().cooperator_id;
                break;
        }

        return id ;
    }



}
