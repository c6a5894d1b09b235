/*
 * Header payload that holds slides, recommended games and a page of rows; total sits beside Rows
 * and is not computed from it.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.Slide;

import java.io.Serializable;
import java.util.List;

public class GameHeaderData implements Serializable{
	private static final long serialVersionUID = 1L;

	public int total;

	public List<Slide> slide;

	public List<Game> recomm;

	public List<Game> Rows;
}
