/*
 * Drives the app end to end under Robolectric, one test per job a user does. Each screen is
 * reached by tapping a row or choosing a menu item, after which Start.next opens whatever activity
 * the previous screen started. The helpers read list rows and text views, tap rows by their shown
 * text, check that an options menu holds exactly the expected items, and long-press a favorite to
 * delete it. The expected strings come from the shipped recipe data.
 */
package com.callalio.glutenfreerecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The jobs of the app, each screen opened from the intent that the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void startBuildsTheDatabaseAndHandsOverToTheCategoriesAfterTwoSeconds() throws Exception {
		// The clock starts before launch so that the later check proves the hand-over waited at
		// least 2000 ms.
		long start = System.currentTimeMillis();
		Activity splash = Start.launcher();
		assertEquals(Splash.class, splash.getClass());
		// next polls until Splash starts another activity, which it does after setting up the
		// database.
		Activity categories = Start.next(splash);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertTrue(splash.isFinishing());
		assertEquals(ShowCategories.class, categories.getClass());
		// rows reads each item's toString, so this compares the tag names in list order.
		assertEquals("[Breakfast, Desserts, Main Dishes]", rows(categories, R.id.lstTitle).toString());
	}

	@Test
	public void aCategoryTapListsThatCategorysRecipes() throws Exception {
		Activity list = tap(categories(), R.id.lstTitle, "Main Dishes");
		// The recipes come sorted by title, because getRecipes orders by r.title.
		assertEquals("[Chicken Stir-Fry with Rice, Lemon Herb Roast Chicken, Spinach and Feta Frittata]",
				rows(list, R.id.lstTitle).toString());
	}

	@Test
	public void aRecipeTapShowsTheWholeRecipeWithHeadingsUnstarred() throws Exception {
		Activity data = tap(tap(categories(), R.id.lstTitle, "Main Dishes"), R.id.lstTitle,
				"Chicken Stir-Fry with Rice");
		assertEquals("Chicken Stir-Fry with Rice", text(data, R.id.txtLabel));
		String shown = text(data, R.id.txtShowData);
		// The shown text begins with the header and a blank line, and each ingredient line is
		// tab-indented with a star.
		assertTrue(shown, shown.startsWith("Serves 4. Tamari stands in for soy sauce, which usually contains wheat.\n\n"
				+ "\t*2 chicken breasts, sliced thin\n"));
		// A blank ingredient entry followed by a heading shows as an empty line, then the heading
		// indented by a tab with no star.
		assertTrue(shown, shown.contains("\t*2 cups cooked rice\n\n\tSauce\n\t*3 tbsp gluten-free tamari\n"));
		// After the last ingredient, two blank lines lead into the method, and one blank line
		// comes before the nutrition text.
		assertTrue(shown, shown.endsWith("\t*1 tsp cornstarch in 2 tbsp water\n\n\nMix the sauce ingredients."
				+ " Stir-fry the chicken in the hot oil for 5 minutes and set it aside. Stir-fry the vegetables"
				+ " for 4 minutes, return the chicken, pour in the sauce and stir until it thickens. Serve over"
				+ " the rice.\n\nPer serving: 420 calories, 8 g fat, 52 g carbohydrate, 33 g protein."));
		// Without a recipe id there is nothing to show, and the screen closes.
		assertTrue(Robolectric.buildActivity(ShowData.class).create().get().isFinishing());
	}

	@Test
	public void aRecipeAddedTwiceIsOneFavoriteThatOpens() throws Exception {
		// recipe reaches the screen through search, so the test need not know the recipe's
		// category.
		Activity data = recipe("Coconut Rice Pudding");
		Menu menu = menu(data, R.id.search, R.id.view_favorites, R.id.share, R.id.add_favorite);
		select(data, menu, R.id.add_favorite);
		// The second add checks that a repeat still leaves a single favorite row.
		select(data, menu, R.id.add_favorite);
		Activity favorites = open(data, menu, R.id.view_favorites, ShowFavorites.class);
		assertEquals("[Coconut Rice Pudding]", rows(favorites, R.id.lstTitle).toString());
		// Tapping the favorite must open the same recipe's screen.
		assertEquals("Coconut Rice Pudding", text(tap(favorites, R.id.lstTitle, "Coconut Rice Pudding"), R.id.txtLabel));
	}

	@Test
	public void shareSendsTheTextOnScreenThroughAChooser() throws Exception {
		Activity data = recipe("Flourless Chocolate Cake");
		select(data, menu(data, R.id.search, R.id.view_favorites, R.id.share, R.id.add_favorite), R.id.share);
		// Share started the chooser intent, and the send intent rides inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(data).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("A gluten-free recipe", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared body must be exactly the text that the recipe screen shows.
		assertEquals(text(data, R.id.txtShowData), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withNoFavoritesThePlaceholderNeitherOpensNorDeletes() throws Exception {
		Activity categories = categories();
		Activity favorites = open(categories, menu(categories, R.id.search, R.id.view_favorites),
				R.id.view_favorites, ShowFavorites.class);
		// With no favorites, the list holds one placeholder row instead of being empty.
		assertEquals("[No Favorites Yet]", rows(favorites, R.id.lstTitle).toString());
		((ListView) favorites.findViewById(R.id.lstTitle)).performItemClick(null, 0, 0);
		// Tapping the placeholder must start nothing, so no next activity is queued.
		assertNull(shadowOf(favorites).getNextStartedActivity());
		delete(favorites, 0);
		// Deleting the placeholder must leave it in place.
		assertEquals("[No Favorites Yet]", rows(favorites, R.id.lstTitle).toString());
	}

	@Test
	public void deleteOnALongPressRemovesTheFavorite() throws Exception {
		Activity data = recipe("Banana Oat Pancakes");
		Menu menu = menu(data, R.id.search, R.id.view_favorites, R.id.share, R.id.add_favorite);
		select(data, menu, R.id.add_favorite);
		Activity favorites = open(data, menu, R.id.view_favorites, ShowFavorites.class);
		delete(favorites, 0);
		// Deleting the only favorite leaves the open list empty; the placeholder appears only when
		// the screen is opened again.
		assertEquals("[]", rows(favorites, R.id.lstTitle).toString());
		favorites = open(data, menu, R.id.view_favorites, ShowFavorites.class);
		assertEquals("[No Favorites Yet]", rows(favorites, R.id.lstTitle).toString());
	}

	@Test
	public void searchListsTheMatchesOrAPlaceholderThatOpensNothing() throws Exception {
		Activity categories = categories();
		Activity search = open(categories, menu(categories, R.id.search, R.id.view_favorites),
				R.id.search, ShowSearch.class);
		// The keyword field's hint must read Keyword.
		assertEquals("Keyword", ((TextView) search.findViewById(R.id.txtKeyword)).getHint().toString());
		search(search, "Tamari");
		// "Tamari" is not in this title, so the match must come from the ingredients, ignoring
		// case.
		assertEquals("[Chicken Stir-Fry with Rice]", rows(search, R.id.lstList).toString());
		assertEquals("Chicken Stir-Fry with Rice",
				text(tap(search, R.id.lstList, "Chicken Stir-Fry with Rice"), R.id.txtLabel));
		search(search, "quinoa");
		assertEquals("[No Results Found]", rows(search, R.id.lstList).toString());
		((ListView) search.findViewById(R.id.lstList)).performItemClick(null, 0, 0);
		// As with favorites, the placeholder row must not open a recipe.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void eachScreensMenuKeepsItsItemsAndOpensTheirScreens() throws Exception {
		// Walks from categories to a category's list, a recipe, favorites and search, checking
		// each screen's menu items and that each item opens the expected screen.
		Activity categories = categories();
		Menu menu = menu(categories, R.id.search, R.id.view_favorites);
		open(categories, menu, R.id.search, ShowSearch.class);
		open(categories, menu, R.id.view_favorites, ShowFavorites.class);
		Activity list = tap(categories, R.id.lstTitle, "Desserts");
		menu = menu(list, R.id.search, R.id.view_favorites);
		open(list, menu, R.id.search, ShowSearch.class);
		open(list, menu, R.id.view_favorites, ShowFavorites.class);
		Activity data = tap(list, R.id.lstTitle, "Flourless Chocolate Cake");
		open(data, menu(data, R.id.search, R.id.view_favorites, R.id.share, R.id.add_favorite),
				R.id.search, ShowSearch.class);
		// Favorites opened from the list supply the next menu, which holds only search.
		Activity favorites = open(list, menu, R.id.view_favorites, ShowFavorites.class);
		Activity search = open(favorites, menu(favorites, R.id.search), R.id.search, ShowSearch.class);
		open(search, menu(search, R.id.view_favorites), R.id.view_favorites, ShowFavorites.class);
	}

	/**
	 * Every caller starts from launch, so each one waits through the splash delay before reaching
	 * the categories.
	 */
	private static Activity categories() throws Exception {
		return Start.next(Start.launcher());
	}

	private static Activity recipe(String title) throws Exception {
		Activity categories = categories();
		Activity search = open(categories, menu(categories, R.id.search, R.id.view_favorites),
				R.id.search, ShowSearch.class);
		search(search, title);
		return tap(search, R.id.lstList, title);
	}

	/**
	 * getCount and getItemAtPosition read the list's adapter, so the rows include items that are
	 * not laid out on screen.
	 */
	private static List<String> rows(Activity screen, int list) {
		ListView view = screen.findViewById(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			rows.add(view.getItemAtPosition(i).toString());
		}
		return rows;
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** Taps the row that shows the given text and opens the screen that the tap starts. */
	private static Activity tap(Activity screen, int list, String row) throws Exception {
		((ListView) screen.findViewById(list)).performItemClick(null, rows(screen, list).indexOf(row), 0);
		// next waits for the activity the click started, so tap fails after next's wait when the
		// row starts nothing.
		return Start.next(screen);
	}

	private static void search(Activity screen, String keyword) {
		((TextView) screen.findViewById(R.id.txtKeyword)).setText(keyword);
		// The search runs on the button click, not on typing.
		screen.findViewById(R.id.cmdSearch).performClick();
	}

	/** The screen's options menu, checked to hold just the given items. */
	private static Menu menu(Activity screen, Integer... items) {
		// RoboMenu lets onCreateOptionsMenu fill a menu without a real window.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			ids.add(menu.getItem(i).getItemId());
		}
		// Comparing lists checks both the item ids and their order.
		assertEquals(List.of(items), ids);
		return menu;
	}

	private static void select(Activity screen, Menu menu, int item) {
		// onMenuItemSelected must report the item as handled, or the assertion fails.
		assertTrue(screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item)));
	}

	private static Activity open(Activity screen, Menu menu, int item, Class<?> expected) throws Exception {
		select(screen, menu, item);
		Activity opened = Start.next(screen);
		assertEquals(expected, opened.getClass());
		return opened;
	}

	/** A long press on the row, then Delete in the context menu that it shows. */
	private static void delete(Activity favorites, int row) {
		ListView list = favorites.findViewById(R.id.lstTitle);
		// showContextMenuForChild stands for the long press. getChildAt counts only views laid out
		// on screen, so row must be one of them.
		list.showContextMenuForChild(list.getChildAt(row));
		// The context menu is read as the latest alert dialog; its title and first item are
		// checked before Delete is clicked.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Favorites", shadowOf(menu).getTitle().toString());
		assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
	}
}
