/*
 * Checks DataBaseHelper on the shipped data; each test first builds or reuses the database and
 * opens it.
 */
package com.callalio.glutenfreerecipes.db;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules that the jobs rest on, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
	private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

	@Before
	public void create() throws Exception {
		db.createDataBase();
		db.openDataBase();
	}

	@Test
	public void createDataBaseKeepsAnExistingDatabaseAndItsFavorites() throws Exception {
		// Recipe 3 is added and recipe 2 removed, and only recipe 3 must survive the close and the
		// second createDataBase.
		db.addFavorite(3);
		db.removeFavorite(2);
		db.close();
		db.createDataBase();
		db.openDataBase();
		assertEquals("[Lemon Herb Roast Chicken]", db.getFavorites().toString());
		assertEquals(6, db.getRecipeCount());
	}

	@Test
	public void searchMatchesTitlesAndIngredientsIgnoringCaseAndTakesQuotesAsText() {
		assertEquals("[Coconut Rice Pudding]", db.searchForKeyword("PUDDING").toString());
		assertEquals("[Chicken Stir-Fry with Rice, Lemon Herb Roast Chicken]",
				db.searchForKeyword("Garlic").toString());
		assertEquals("[]", db.searchForKeyword("quinoa").toString());
		// The quote-laden keyword is bound as a parameter, so it is matched as plain text and
		// finds nothing.
		assertEquals("[]", db.searchForKeyword("' OR '1'='1").toString());
	}
}
