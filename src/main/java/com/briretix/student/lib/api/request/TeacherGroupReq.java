package com.briretix.student.lib.api.request;

/** Asks for the classes of the logged-in user (the token says who). */
public class TeacherGroupReq extends BasicReq {
}
