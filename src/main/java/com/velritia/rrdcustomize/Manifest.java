/*
 * Holds one custom permission name as a string constant, nested under permission.
 */
package com.velritia.rrdcustomize;

public final class Manifest {

  public static final class permission {
    public static final String mall180="getui.permission.GetuiService.com.velritia.mall180";
  }
}
