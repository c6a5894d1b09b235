/*
 * Three public fields with no logic, filled by the caller before sending.
 */
package com.garveno.pkpk.model;

/**
 * Installed app as sent in the apps parameter of updateVersion.
 */
public class SApp {
    public String appTitle;
    public String packageName;
    public int versionNumber;
}
