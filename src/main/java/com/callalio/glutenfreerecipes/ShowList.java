package com.callalio.glutenfreerecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callalio.glutenfreerecipes.db.DataBaseHelper;
import com.callalio.glutenfreerecipes.db.Recipe;

import java.util.List;

/**
 * Lists the recipes for the category id passed by ShowCategories. Tapping one opens ShowData.
 */
public class ShowList extends Activity implements AdapterView.OnItemClickListener { 
	private ArrayAdapter<Recipe> aa;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 

	    // Hide the title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    // requestWindowFeature() must precede setContentView().
	    setContentView(R.layout.main); 

	    // Get a reference to the ListView up in the layout
	    ListView myListView = findViewById(R.id.lstTitle); 

	    // Extract out the category that was passed into the view
	    // Go out and get a list of all the recipe names for that category
	    int cat = 0;

	    try {
	    	// If the extra is missing, the error is only logged and category 0 is queried.
	    	cat = getIntent().getExtras().getInt("com.callalio.listdetailsreader.DataCategory");
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);

	    // Get a list of all the recipies in the given category
		List<Recipe> recipeNames = null;
    	try {
    		myDbHelper.openDataBase();
    		// Any database failure throws an Error and ends the app rather than showing an empty
    		// list.
    		recipeNames = myDbHelper.getRecipesForTag(cat);
    		myDbHelper.close();
    	}	catch (Exception e) {
    		throw new Error("Unable to get recipes for tag");
    	}
    	
	    // Use an array adapter to fill the list view
	    aa = new ArrayAdapter<Recipe>(this,  
	    		android.R.layout.simple_list_item_1, recipeNames); 
	    myListView.setAdapter(aa); 

	    // Set the listener to this activity to support clicks on items in the list view
	    myListView.setOnItemClickListener(this); 
	}

	// Item selection callbacks, unused:
	public void onItemSelected(AdapterView<?> parentView, 
			View childView, int position, long id) { 
		// Nothing is needed, it is all handled in the click function.
	}

	public void onNothingSelected(AdapterView<?> parentView) { 
	}

	// This is overridden to support the OnItemClickListener:
	@Override
	public void onItemClick(AdapterView<?> av, View childView, int position, 
			long id) { 
		// Get the object that was selected
		Recipe t = aa.getItem(position); 

		// Start a new intent, and open the details activity
		Intent i = new Intent(this, ShowData.class); 
		// This key must match the one ShowData reads.
		i.putExtra("com.callalio.listdetailsreader.DataRecipe", t.id);
		startActivity(i); 
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
    	// Inflate the menu from XML
    	MenuInflater Inflater = getMenuInflater(); 
    	Inflater.inflate(R.menu.datamenu, menu); 
    	// Favorite and share need a single recipe, so they are dropped here.
    	menu.removeItem(R.id.add_favorite);
    	menu.removeItem(R.id.share);
    	return true;
    } 
    
    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case R.id.search:
	    	Intent i1 = new Intent(this, ShowSearch.class); 
	    	startActivity(i1); 
			ret = true;
			break;
		case R.id.view_favorites:
	    	Intent i = new Intent(this, ShowFavorites.class); 
	    	startActivity(i); 
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}	    
		return ret;
	}
}
