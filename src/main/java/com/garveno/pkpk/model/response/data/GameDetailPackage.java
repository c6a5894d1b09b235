/*
 * Public-field holder for one package; its size string must be parsed before arithmetic.
 */
package com.garveno.pkpk.model.response.data;

/**
 * Download package entry; packageSize is a String here, unlike GameDetailData.packageSize.
 */
public class GameDetailPackage {
public int id;
public String packageSize;
public String downUrl;
public String packagePath;
public String Intro;
}
