/*
 * Holds the account read at login, including the session token, the organisation and ids such as
 * myFav and myFile. Fields are package-private with getters only, except setMobile, so code in
 * other packages can change nothing but the mobile number. It implements Serializable, as does the
 * nested MatchedOrgsBean, so the whole object, together with its list of matched accounts, can go
 * through Java serialization.
 */
package com.briretix.student.lib.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in account. On a failed login only errLoginTimes, leftFreezeTime and service_phone
 * are set.
 */
public class LoginResp implements Serializable {
    /**
     * The session token. autoToken is a separate value with its own getter, so the two should not
     * be mixed up.
     */
    String token;
    int myid;
    String loginName;
    String name;
    /** Role: 1 student, 2 teacher, 3 assistant. */
    int mytype;
    int userType;
    int org_id;
    String myOrgCode;
    String mobile;
    String email;
    String school;
    String avatarUrl;
    String externalUserId;
    String myFav;
    String myFile;
    /** Root folder of the user's micro-lessons. */
    String myMini;
    /**
     * myServicePhone and service_phone are separate fields with separate getters. A failed login
     * fills only service_phone.
     */
    String myServicePhone;
    String service_phone;
    /** 0 temporary, 1 formal, 2 account full. */
    int formalFlag;
    String autoToken;
    int errLoginTimes;
    /**
     * For example, 90000 means the lock lifts in 90 seconds. It reads 0 unless the reply sets it.
     */
    long leftFreezeTime;
    List<MatchedOrgsBean> matchedOrgs;

    public String getToken() {
        return token;
    }

    public String getMyMini() {
        return myMini;
    }

    public int getMyid() {
        return myid;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Returns the same loginName as getLoginName under a second spelling. Both read one field, so
     * they can never disagree.
     */
    public String getLoginname() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public int getMytype() {
        return mytype;
    }

    public int getUserType() {
        return userType;
    }

    public int getOrg_id() {
        return org_id;
    }

    public String getMyOrgCode() {
        return myOrgCode;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The only setter, and so the one field that other code can update on an existing instance.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getSchool() {
        return school;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getMyFav() {
        return myFav;
    }

    public String getMyFile() {
        return myFile;
    }

    public String getMyServicePhone() {
        return myServicePhone;
    }

    public String getService_phone() {
        return service_phone;
    }

    public int getFormalFlag() {
        return formalFlag;
    }

    public String getAutoToken() {
        return autoToken;
    }

    /** Failed tries in a row so far. */
    public int getErrLoginTimes() {
        return errLoginTimes;
    }

    /** Milliseconds until a locked account opens again. */
    public long getLeftFreezeTime() {
        return leftFreezeTime;
    }

    /** The accounts (one per organisation) that the login matched, when more than one. */
    public List<MatchedOrgsBean> getMatchedOrgs() {
        return matchedOrgs;
    }

    /**
     * This also has to be Serializable, because it is held in matchedOrgs of a Serializable
     * LoginResp. Note that loginId is a long while myid is an int.
     */
    public static class MatchedOrgsBean implements Serializable {
        int myid;
        long loginId;
        String loginName;
        int loginType;
        String orgName;

        /** The organisation id. */
        public int getMyid() {
            return myid;
        }

        public long getLoginId() {
            return loginId;
        }

        public String getLoginName() {
            return loginName;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
