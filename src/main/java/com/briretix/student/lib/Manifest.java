/*
 * Holds the custom permission name as a constant string.
 */
package com.briretix.student.lib;

public final class Manifest {
  public static final class permission {
    public static final String P_online = "com.briretix.P_online";
  }
}
