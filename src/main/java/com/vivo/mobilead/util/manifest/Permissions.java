/*
 * Holds the permission names that checkPermissions requires the app to declare.
 */
package com.vivo.mobilead.util.manifest;

public class Permissions {

    public static final String[] PERMISSIONS = {};

}
