/*
 * Holds a category's id and name; toString gives the name that lists show.
 */
package com.callalio.glutenfreerecipes.db;

/**
 * A recipe category.
 */
public class Tag {
	public int id;
	public String name;

	public Tag(String name, int id) {
		this.name = name;
		this.id = id;
	}

	@Override
	public String toString() {
		return name;
	}
}
