/*
 * Carries a topic's id, module id, cover, title and intro. toString prints the raw intro, while
 * getIntro returns it with &nbsp; removed.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape and any change to the
 * fields alters it.
 */
public class GameTopic implements Serializable {
    public int id;
    public int m_module_id;
    public String m_cover;
    public String title;
    public String intro;


    @Override
    public String toString() {
        return "GameTopic{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", m_cover='" + m_cover + '\'' +
                ", intro='" + intro + '\'' +
                ", m_module_id=" + m_module_id +
                '}';
    }

    /**
     * Strips &nbsp; entities only; a null intro throws NullPointerException.
     */
    public String getIntro() {

        return intro.replace("&nbsp;", "");

    }
}
