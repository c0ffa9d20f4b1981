package com.briretix.student.lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain data record for a teacher's group: its identity, owner and site ids, counts, quotas and
 * time values. Gson maps the JSON keys to the fields by reflection, so a field's name is its JSON
 * key unless an annotation says otherwise. Implementing Serializable lets an instance travel in
 * Intent or Bundle extras.
 */
public class TeacherGroupEntity implements Serializable {

    /**
     * Each int field stays 0 and each String stays null when its key is missing from the JSON.
     */
    private int qaNum;
    /**
     * isCanJoin, enableJoinNew and trialNew are plain ints. Nothing in this class checks or limits
     * their values.
     */
    private int isCanJoin;
    /**
     * createAt and updateAt keep the server's text as it came and are never parsed into dates.
     */
    private String createAt;
    private String groupName;
    private String groupRemarks;
    private int id;
    private int orgId;
    private int questionNum;
    private int assistantId;
    private int questionPerDay;
    private int questionTotal;
    private int questionAskedToday;
    private int questionAskedTotal;
    /**
     * Reading accepts either "sCount" or "userCount", so {"userCount":30} gives getSCount() 30. If
     * both keys appear, Gson keeps the one it processes last. Writing always uses "sCount".
     */
    @SerializedName(value = "sCount",alternate = "userCount")
    private int sCount;
    private int siteId;
    private int teacherId;
    private int createrId;
    private String teacherName;
    private String updateAt;
    /**
     * These two are longs, so values beyond the int range are kept without overflow.
     */
    private long activeStartMs;
    private long activeEndMs;
    private int enableJoinNew;
    private int trialNew;
    public int getQaNum() {
        return qaNum;
    }

    public int getIsCanJoin() {
        return isCanJoin;
    }

    public void setIsCanJoin(int isCanJoin) {
        this.isCanJoin = isCanJoin;
    }

    public void setQaNum(int qaNum) {
        this.qaNum = qaNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupRemarks() {
        return groupRemarks;
    }

    public void setGroupRemarks(String groupRemarks) {
        this.groupRemarks = groupRemarks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getQuestionPerDay() {
        return questionPerDay;
    }

    public void setQuestionPerDay(int questionPerDay) {
        this.questionPerDay = questionPerDay;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getQuestionAskedToday() {
        return questionAskedToday;
    }

    public void setQuestionAskedToday(int questionAskedToday) {
        this.questionAskedToday = questionAskedToday;
    }

    public int getQuestionAskedTotal() {
        return questionAskedTotal;
    }

    public void setQuestionAskedTotal(int questionAskedTotal) {
        this.questionAskedTotal = questionAskedTotal;
    }

    /**
     * The accessor is spelled getSCount, but Gson reads and writes the field itself, so renaming
     * this method does not change the JSON.
     */
    public int getSCount() {
        return sCount;
    }

    public void setSCount(int sCount) {
        this.sCount = sCount;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getCreaterId() {
        return createrId;
    }

    public void setCreaterId(int createrId) {
        this.createrId = createrId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public long getActiveStartMs() {
        return activeStartMs;
    }

    public void setActiveStartMs(long activeStartMs) {
        this.activeStartMs = activeStartMs;
    }

    public long getActiveEndMs() {
        return activeEndMs;
    }

    public void setActiveEndMs(long activeEndMs) {
        this.activeEndMs = activeEndMs;
    }

    public int getEnableJoinNew() {
        return enableJoinNew;
    }

    public void setEnableJoinNew(int enableJoinNew) {
        this.enableJoinNew = enableJoinNew;
    }

    public int getTrialNew() {
        return trialNew;
    }

    public void setTrialNew(int trialNew) {
        this.trialNew = trialNew;
    }
}
