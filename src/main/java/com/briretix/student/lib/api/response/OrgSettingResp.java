/*
 * Organisation settings packed as bit flags in the integer fields _base, _content, _liveClass and
 * _mall. Each boolean getter masks one bit of one field, so reading a flag needs no state beyond
 * the stored ints. With _base = 0x8010, isDisableTeacherCreateClass and isShowSS are true and
 * getShowPhone is false. The same mask means different things in different fields: 0x100 feeds
 * getEnableStudentEditName from _base, getShowZW from _content and getEnableClassIconTag from
 * _liveClass.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class OrgSettingResp {

    public int _base;
    public int _content;
    public int _liveClass;
    public int _mall;
    public int liveRecordExpireTime;

    public int orgId;
    public String videoISP;

    public List<String> payProvider;

    /**
     * Only the exact value -1 counts; 0 or any other number returns false.
     */
    public boolean isForEverEffective(){
        return liveRecordExpireTime == -1;
    }

    public boolean isDisableTeacherCreateClass() {
        int value = 0x10;
        return (_base & value) != 0;
    }

    public boolean isDisableQa() {
        int value = 0x80;
        return (_content & value) != 0;
    }

    public boolean isDisableWkT() {
        int value = 0x10;
        return (_content & value) != 0;
    }

    public boolean isDisableWk() {
        int value = 0x08;
        return (_content & value) != 0;
    }

    /**
     * Inverted test: it returns true while bit 0x200 of _mall is clear, so _mall = 0 enables the
     * mall and _mall = 0x200 disables it.
     */
    public boolean isEnableMall() {
        int value = 0x200;
        return (_mall & value) == 0;
    }

    public boolean getEnableZuoyeRevise() {
        int value = 0x200000;
        return (_content & value) != 0;
    }

    public boolean isShowSS() {
        int value = 0x8000;
        return (_base & value) != 0;
    }

    public boolean getShowPhone() {
        int value = 0x10000;
        return (_base & value) != 0;
    }

    public boolean getShowPhoneT() {
        int value = 0x400;
        return (_base & value) != 0;
    }

    public boolean getShowZY() {
        int value = 0x4000;
        return (_content & value) != 0;
    }

    public boolean getShowZYJ() {
        int value = 0x1000;
        return (_content & value) != 0;
    }

    public boolean getShowZW() {
        int value = 0x100;
        return (_content & value) != 0;
    }

    public boolean isDisableLiveclass() {
        int value = 0x200;
        return (_liveClass & value) != 0;
    }

    public boolean getDisableRecordS() {
        int value = 0x1;
        return (_liveClass & value) != 0;
    }

    public boolean getEnableZyVideo() {
        int value = 0x2000;
        return (_content & value) != 0;
    }

    public boolean getEnableStudentEditName() {
        int value = 0x100;
        return (_base & value) != 0;
    }

    /**
     * Passes videoISP through as is, with no flag test.
     */
    public String getUploadMode() {
      return videoISP;
    }

    public boolean getEnableClassIconTag() {
        int value = 0x100;
        return (_liveClass & value) != 0;
    }

    public boolean getFileOpenType(){
        int value = 0x80000;
        return (_base & value) != 0;
    }

    public boolean getTeaching() {
        int value = 0x40;
        return (_base & value) != 0;
    }

    /**
     * Uses the same mask as getEnableZyVideo and isSupportedWatherMark but tests _liveClass, so
     * the three flags are independent.
     */
    public boolean getSupportCast() {
        int value = 0x2000;
        return (_liveClass & value) != 0;
    }

    public boolean getSupportZyPigaiOcr() {
        int value = 0x40000;
        return (_content & value) != 0;
    }

    public List<String> getPayProvider(){
        return payProvider;
    }

    public boolean isSupportedWatherMark(){
        int value = 0x2000;
        return (_base & value) != 0;
    }

    public boolean sendMsgByAssistant(){
        int value = 0x20;
        return (_liveClass & value) != 0;
    }

    public boolean sendMsgByTeacher(){
        int value = 0x40;
        return (_liveClass & value) != 0;
    }

    public boolean isEnableQuiz(){
        int value = 0x1000000;
        return (_content & value) != 0;
    }
}
