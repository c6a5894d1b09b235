/*
 * Plain holder with no logic; callers read and write its public fields directly.
 */
package com.garveno.pkpk.model;

/**
 * One MediaStore image in the album picker; path is in file:// form.
 */
public class Picture {
    public long id;
    public String bucketId;
    public String name;
    public String bucketName;
    public String path;
    public boolean isSelected;
}
