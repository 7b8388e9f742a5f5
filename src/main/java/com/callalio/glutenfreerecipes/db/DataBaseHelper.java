/*
 * Wraps the app's SQLite database. createDataBase reads the asset script and, on a new database
 * only, onCreate runs it statement by statement. openDataBase then keeps a writable handle that
 * every query and favorite change uses. The list queries share one SELECT of id and title, each
 * adding its own join or filter, and return Recipe objects ordered by title; getRecipe fills one
 * recipe in full.
 */
package com.callalio.glutenfreerecipes.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The recipe database. It is built on first run from the SQL script in assets (the schema and
 * the recipes, each statement ending in ";" at a line's end); an existing database is kept,
 * favorites and all.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "recipes.db";
	private static final String DB_SCRIPT = "recipes.sql";
	/**
	 * Ends in a space so that the join or WHERE text from getRecipes can follow directly.
	 */
	private static final String RECIPE_LIST = "SELECT r._id, r.title FROM recipe r ";

	private final Context myContext;
	private SQLiteDatabase myDataBase;
	/**
	 * Set by createDataBase before getWritableDatabase can call onCreate, which reads it.
	 */
	private String script;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Builds the database from the shipped script on first run. The helper's version tells
	 * whether it was built, so an existing database is only opened and closed.
	 */
	public void createDataBase() throws IOException {
		InputStream in = myContext.getAssets().open(DB_SCRIPT);
		// The \A delimiter makes the whole asset a single token, so next() returns the full
		// script.
		script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// onCreate runs the script in one transaction, only while the database is new.
		getWritableDatabase();
		// Closing releases the handle that getWritableDatabase opened, so openDataBase must be
		// called before any query or favorite change.
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Splitting on a semicolon followed by a newline works like this: "CREATE TABLE
		// t(x);\n\nINSERT INTO t VALUES(1);\n" gives "CREATE TABLE t(x)", "\nINSERT INTO t
		// VALUES(1)" and no trailing piece. The trim check skips any piece that holds only
		// whitespace.
		for (String statement : script.split(";\n")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	/**
	 * The version passed to the constructor stays 1, so this is never called and the script never
	 * reruns on an existing database.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDataBase() throws SQLException {
		myDataBase = getWritableDatabase();
	}

	public int getRecipeCount() {
		return (int) DatabaseUtils.queryNumEntries(myDataBase, "recipe");
	}

	public List<Tag> getTags() {
		List<Tag> tags = new ArrayList<Tag>();
		Cursor c = myDataBase.rawQuery("SELECT _id, name FROM tag ORDER BY name", null);
		while (c.moveToNext()) {
			// Column 1 is the name and column 0 is the id, matching the order of Tag's
			// constructor.
			tags.add(new Tag(c.getString(1), c.getInt(0)));
		}
		c.close();
		return tags;
	}

	public List<Recipe> getRecipesForTag(int tag) {
		// For tag 2 this runs "... FROM recipe r JOIN recipe_tag t ON t.recipe_id = r._id WHERE
		// t.tag_id = ? ORDER BY r.title" with the argument "2".
		return getRecipes("JOIN recipe_tag t ON t.recipe_id = r._id WHERE t.tag_id = ?",
				String.valueOf(tag));
	}

	public List<Recipe> getFavorites() {
		return getRecipes("JOIN favorite f ON f.recipe_id = r._id");
	}

	/**
	 * The recipes whose title or ingredients hold the keyword, ignoring case.
	 */
	public List<Recipe> searchForKeyword(String keyword) {
		// The same pattern is bound to both placeholders, so the keyword travels as a parameter
		// and never as SQL text.
		String like = "%" + keyword + "%";
		return getRecipes("WHERE r.title LIKE ? OR r.ingredients LIKE ?", like, like);
	}

	private List<Recipe> getRecipes(String where, String... args) {
		List<Recipe> recipes = new ArrayList<Recipe>();
		Cursor c = myDataBase.rawQuery(RECIPE_LIST + where + " ORDER BY r.title", args);
		while (c.moveToNext()) {
			recipes.add(new Recipe(c.getString(1), c.getInt(0)));
		}
		c.close();
		return recipes;
	}

	public Recipe getRecipe(int id) {
		Recipe recipe = null;
		Cursor c = myDataBase.rawQuery("SELECT title, header, ingredients, method, nutrition"
				+ " FROM recipe WHERE _id = ?", new String[] { String.valueOf(id) });
		// When no row has the id, the method returns null.
		if (c.moveToFirst()) {
			recipe = new Recipe(c.getString(0), id);
			recipe.header = c.getString(1);
			// Each line of the stored ingredients becomes one array entry.
			recipe.ingredients = c.getString(2).split("\n");
			recipe.method = c.getString(3);
			recipe.nutrition = c.getString(4);
		}
		c.close();
		return recipe;
	}

	public void addFavorite(int id) {
		// OR IGNORE drops an insert that breaks a constraint on favorite, so adding a recipe twice
		// leaves one row, as JobsTest checks.
		myDataBase.execSQL("INSERT OR IGNORE INTO favorite (recipe_id) VALUES (?)",
				new Object[] { id });
	}

	public void removeFavorite(int id) {
		myDataBase.execSQL("DELETE FROM favorite WHERE recipe_id = ?", new Object[] { id });
	}
}
