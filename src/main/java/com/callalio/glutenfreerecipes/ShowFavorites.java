package com.callalio.glutenfreerecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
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
 * Lists the favorite recipes. Tapping one opens ShowData, and a long press offers Delete.
 */
public class ShowFavorites extends Activity implements AdapterView.OnItemClickListener { 
	private ArrayAdapter<Recipe> aa;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Hide the title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    // requestWindowFeature() has to come before setContentView().
	    setContentView(R.layout.main); 

	    // Get a reference to the ListView up in the layout
	    ListView myListView = findViewById(R.id.lstTitle);
	    
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);

	    // Get the favorites from the database
		List<Recipe> recipeNames = null;
    	try {
    		myDbHelper.openDataBase();
    		recipeNames = myDbHelper.getFavorites();
    		myDbHelper.close();
    	}	catch (Exception e) {
    		throw new Error("Unable to get tags");
    	}
    	
    	// With no favorites, one placeholder with id -1 is shown. The click and Delete handlers
    	// skip ids below 0, so it is never opened or removed.
    	if ((recipeNames != null) && (recipeNames.size() > 0)) {
		    aa = new ArrayAdapter<Recipe>(this,  
		    		android.R.layout.simple_list_item_1, recipeNames); 
    	} else {
		    aa = new ArrayAdapter<Recipe>(this,  
		    		android.R.layout.simple_list_item_1, 
		    		new Recipe[] { new Recipe("No Favorites Yet", -1)}); 
    		
    	}
	    myListView.setAdapter(aa); 

	    // Set the listener to this activity to support clicks on items in the list view
	    myListView.setOnItemClickListener(this); 
	    // The long-press menu is built in onCreateContextMenu, for lstTitle only.
	    registerForContextMenu(myListView);

	}

	// Item selection callbacks, unused:
	public void onItemSelected(AdapterView<?> parentView, 
			View childView, int position, long id) { 
		// Nothing is needed, it is all handled in the click function.
	}

	public void onNothingSelected(AdapterView<?> parentView) { 
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean ret = false;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The item is matched by its title, so this text must stay equal to the one added in
		// onCreateContextMenu.
		if (item.getTitle().equals("Delete")) {
		    
			// Remove the favorite
			try {
			    
		    	// Pull out the item found at the location of the selected context menu
		    	Recipe t = aa.getItem(info.position);
		    	
		    	// Check to make sure this is a real recipe and not the placeholder entry
		    	if (t.id >= 0) {
				    DataBaseHelper myDbHelper = new DataBaseHelper(this);
		    		myDbHelper.openDataBase();
		    		myDbHelper.removeFavorite(t.id);
		    		myDbHelper.close();
		    		// Drops the row at once without reloading. Deleting the last favorite leaves
		    		// an empty list, not the placeholder.
		    		aa.remove(t);
		    	}
			}	catch (Exception e) {
				throw new Error("Unable to get tags");
			}
			ret = true;
	    }
	    return ret;
	}

	@Override  
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {  
	    super.onCreateContextMenu(menu, v, menuInfo);  
	    if (v.getId() == R.id.lstTitle) {  
	        menu.setHeaderTitle("Favorites");  
	        // The item id is the view id, but onContextItemSelected goes by the title instead.
	        menu.add(0, v.getId(), 0, "Delete");  
	    }  
	}  
	
	// This is overridden to support the OnItemClickListener:
	@Override
	public void onItemClick(AdapterView<?> av, View childView, int position, 
			long id) { 
		// Get the object that was selected
		Recipe t = aa.getItem(position); 
		
		// Need to check that a real result was return. If no favorites exist then the id will be negative
		if (t.id >= 0) {
			// Start a new intent, and open the details activity
			Intent i = new Intent(this, ShowData.class); 
			i.putExtra("com.callalio.listdetailsreader.DataRecipe", t.id);
			startActivity(i); 
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
    	// Inflate the menu from XML
    	MenuInflater Inflater = getMenuInflater(); 
    	Inflater.inflate(R.menu.datamenu, menu); 
    	menu.removeItem(R.id.add_favorite);
    	menu.removeItem(R.id.share);
    	// This screen already shows favorites, so only search stays in the menu.
    	menu.removeItem(R.id.view_favorites);
    	return true;
    } 
    
    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = false;
	    super.onMenuItemSelected(featureId, item);

		switch (item.getItemId()) {
		case R.id.search:
	    	Intent i1 = new Intent(this, ShowSearch.class); 
	    	startActivity(i1); 
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}	    
		return ret;
	}
}
