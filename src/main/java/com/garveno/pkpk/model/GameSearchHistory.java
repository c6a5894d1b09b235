/*
 * Search keyword plus the time it was searched. Equality and hash use only name and ignore date,
 * so two entries with the same keyword count as one in lists and hash sets whatever their dates.
 */
package com.garveno.pkpk.model;

import java.util.Date;

/**
 * Search-history entry. Equal by name, so a repeated keyword is found with indexOf.
 */
public class GameSearchHistory {
    private String name;
    private Date date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GameSearchHistory)) {
            return false;
        }
        String other = ((GameSearchHistory) o).name;
        // Two null names are equal to each other; a null name equals no non-null name.
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
