/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.briretix.student.lib.classfunction.view;

public class StudentClassDescribeLayout {
}
