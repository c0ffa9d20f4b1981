package com.briretix.student.lib.classfunction.activity;

import com.briretix.student.lib.activity.fragmentContainer;

/**
 * 班级成员页：按 fragment_content（"student_list"）放入成员列表，参数同 fragmentContainer
 */
public class GroupListActivity extends fragmentContainer {
}
