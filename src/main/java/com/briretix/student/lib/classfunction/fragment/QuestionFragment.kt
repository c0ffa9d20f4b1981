package com.briretix.student.lib.classfunction.fragment

/**
 * Question filter values: 0 all, 1 and 2 the two states named by the suffixes.
 */
const val QA_ALL : Int = 0
const val QA_ED : Int = 1
const val QA_UN : Int = 2
