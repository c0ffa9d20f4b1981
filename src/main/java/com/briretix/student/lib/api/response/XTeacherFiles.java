/*
 * Wraps FileCommon items, any of which may be a folder with nested dirs and files.
 */
package com.briretix.student.lib.api.response;

/** The files of a teacher group. */
public class XTeacherFiles {
    public java.util.List<FileCommon> files;
}
