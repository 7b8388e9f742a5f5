/*
 * Holds one recipe, with its id and title always set and the detail fields set only by getRecipe.
 */
package com.callalio.glutenfreerecipes.db;

/**
 * One recipe. The lists fill only the title and id; getRecipe() fills every field. The
 * ingredients hold one entry a line, and a blank entry comes before a group heading.
 */
public class Recipe {
	public int id;
	public String title;
	public String header;
	public String[] ingredients;
	public String method;
	public String nutrition;

	public Recipe(String title, int id) {
		this.title = title;
		this.id = id;
	}

	/**
	 * Lists show this title as each row's text.
	 */
	@Override
	public String toString() {
		return title;
	}
}
