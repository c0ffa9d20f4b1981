/*
 * Login request filled by chaining setters, each of which stores one field and returns this, so
 * one expression such as new LoginReq().setLoginType(t).setLoginName(n).setPasswd(p) builds it.
 * Fields are package-private and read back through getters, except loginType, which has a setter
 * but no getter. orgId and lastOrgId are boxed Integers with guarded setters, so each stays null
 * until a value the guard accepts is passed.
 */
package com.briretix.student.lib.api.request;

public class LoginReq extends BasicReq {
    //登录方式
    int loginType;

    public LoginReq setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    //token
    String autoToken;

    public String getAutoToken() {
        return autoToken;
    }

    public LoginReq setAutoToken(String autoToken) {
        this.autoToken = autoToken;
        return this;
    }

    //用户ID
    long loginId;

    public long getLoginId() {
        return loginId;
    }

    public LoginReq setLoginId(long loginId) {
        this.loginId = loginId;
        return this;
    }

    //用户名称
    String loginName;

    public String getLoginName() {
        return loginName;
    }

    public LoginReq setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    //验证码
    int captcha;

    public int getCaptcha() {
        return captcha;
    }

    public LoginReq setCaptcha(int captcha) {
        this.captcha = captcha;
        return this;
    }

    //姓名
    String name;

    public String getName() {
        return name;
    }

    public LoginReq setName(String name) {
        this.name = name;
        return this;
    }

    //当前APK版本号
    String version;

    public String getVersion() {
        return version;
    }

    public LoginReq setVersion(String version) {
        this.version = version;
        return this;
    }

    //密码
    String passwd;

    public String getPasswd() {
        return passwd;
    }

    public LoginReq setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    //角色
    Integer role;

    public Integer getRole() {
        return role;
    }

    /**
     * Takes a boxed Integer, so a role can be passed as null and left unset.
     */
    public LoginReq setRole(Integer role) {
        this.role = role;
        return this;
    }

    //应用平台ID
    String oemId;

    public String getOemId() {
        return oemId;
    }

    public LoginReq setOemId(String oemId) {
        this.oemId = oemId;
        return this;
    }

    //如iOS、Android等
    String ostype;

    public String getOstype() {
        return ostype;
    }

    public LoginReq setOstype(String ostype) {
        this.ostype = ostype;
        return this;
    }

    //操作系统版本号
    String osInfo;

    public String getOsInfo() {
        return osInfo;
    }

    public LoginReq setOsInfo(String osInfo) {
        this.osInfo = osInfo;
        return this;
    }

    //手机OrgId
    Integer orgId;

    /**
     * The stored Integer is unboxed on return, so setOrgId must first have stored a value; if none
     * was stored, the unboxing throws NullPointerException.
     */
    public int getOrgId() {
        return orgId;
    }

    public LoginReq setOrgId(int orgId) {
        // -1 is ignored and the previous value is kept: setOrgId(5) then setOrgId(-1) leaves 5,
        // while any other number, even 0, is stored.
        if (orgId != -1) {
            this.orgId = orgId;
        }
        return this;
    }

    Integer lastOrgId;

    /**
     * Unboxes lastOrgId just as getOrgId does, so setLastOrgId must first have stored a positive
     * value.
     */
    public int getLastOrgId() {
        return lastOrgId;
    }

    public LoginReq setLastOrgId(int lastOrgId) {
        // Only positive ids are stored; 0 or -3 leave the earlier value, or null if none was ever
        // set.
        if (lastOrgId > 0) {
            this.lastOrgId = lastOrgId;
        }
        return this;
    }

}
