/*
 * A plain id and title pair for a game category; the id is a boxed Long, so the no-argument
 * constructor leaves it null.
 */
package com.garveno.pkpk.model;

public class GameCategory {
    private Long id;
    private String Title;
    
    public GameCategory() {
        super();
    }

    public GameCategory(Long id) {
        super();
        this.id = id;
    }

    public GameCategory(Long id, String title) {
        super();
        this.id = id;
        Title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return Title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
