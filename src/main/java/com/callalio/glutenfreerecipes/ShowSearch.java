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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.glutenfreerecipes.db.DataBaseHelper;
import com.callalio.glutenfreerecipes.db.Recipe;

import java.util.LinkedList;
import java.util.List;

/**
 * Search screen. Each press of cmdSearch queries recipes for the typed keyword and replaces the
 * results list.
 */
public class ShowSearch extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayAdapter<Recipe> aa = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.search);
		
		// Get the search button to set up the click handler
		Button cmdSearch = findViewById(R.id.cmdSearch);
		cmdSearch.setOnClickListener(this);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
    	// Inflate the menu from XML
    	MenuInflater Inflater = getMenuInflater(); 
    	Inflater.inflate(R.menu.datamenu, menu); 
    	menu.removeItem(R.id.add_favorite);
    	menu.removeItem(R.id.share);
    	// This is the search screen, so only view_favorites is left in the menu.
    	menu.removeItem(R.id.search);
    	return true;
    } 
    
    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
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
    
	public void onClick(View src) {
	    TextView txtKeyword = findViewById(R.id.txtKeyword);
	    // An empty keyword is passed to the search unchanged.
	    String keyword = txtKeyword.getText().toString();

	    DataBaseHelper myDbHelper = new DataBaseHelper(this);

	    // Search the recipes for the keyword
		List<Recipe> recipes = null;
    	try {
    		myDbHelper.openDataBase();
    		// Copies the result into a LinkedList. searchForKeyword() must not return null,
    		// because the copy would throw and end in an Error.
    		recipes = new LinkedList<Recipe>(myDbHelper.searchForKeyword(keyword));
    		myDbHelper.close();
    	}	catch (Exception ioe) {
    		ioe.printStackTrace();
    		throw new Error("Unable to get tags");
    	}

	    // Get a reference to the ListView up in the layout
	    ListView myListView = findViewById(R.id.lstList);
	    
	    // With no matches, one placeholder with id -1 is shown, and onItemClick ignores it.
	    if ((recipes != null) && (recipes.size() > 0)) {
		    aa = new ArrayAdapter<Recipe>(this,  
		    		android.R.layout.simple_list_item_1, recipes); 
	    } else {
		    aa = new ArrayAdapter<Recipe>(this,  
		    		android.R.layout.simple_list_item_1, 
		    		new Recipe[] { new Recipe("No Results Found",-1)}); 
	    }
	    // Each search gets a new adapter, so the previous results are dropped entirely.
	    myListView.setAdapter(aa); 

	    // Set the listener to this activity to support clicks on items in the list view
	    myListView.setOnItemClickListener(this); 
	}

	public void onItemClick(AdapterView<?> av, View childView, int position, 
		long id) { 
		// Get the object that was selected
		Recipe t = aa.getItem(position); 

		// Need to check that a real result was return. If no results found then the id will be negative
		if (t.id >= 0) {
			// Start a new intent, and open the details activity
			Intent i = new Intent(this, ShowData.class); 
			i.putExtra("com.callalio.listdetailsreader.DataRecipe", t.id);
			startActivity(i); 
		}
	}

}
