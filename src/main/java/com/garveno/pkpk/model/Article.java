/*
 * Carries an article's id, title and add time as public serializable fields, with a toString that
 * prints all three.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

public class Article implements Serializable{
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String addtime;
    @Override
    public String toString() {
        return "Article [id=" + id + ", title=" + title + ", addtime=" + addtime + "]";
    }
}
