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
import com.callalio.glutenfreerecipes.db.Tag;

import java.util.List;

/**
 * Start screen listing the categories from getTags(). Tapping one opens ShowList for that tag's
 * id.
 */
public class ShowCategories extends Activity implements AdapterView.OnItemClickListener { 
	private ArrayAdapter<Tag> aa;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);
	    
	  	List<Tag> tags = null;
    	try {
    		// Any failure while reading throws an Error and ends the app, so the list is never
    		// built from a null tag list.
    		myDbHelper.openDataBase();
    		
    		// Get the categories from the database
    		tags = myDbHelper.getTags();
    		
    		// Close the database
    		myDbHelper.close();
    	}	catch (Exception e) {
    		throw new Error("Unable to get tags");
    	}

	    // Hide the title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    // requestWindowFeature() must run before setContentView(), because Android rejects it
	    // afterwards.
	    setContentView(R.layout.main); 

	    // Get a reference to the ListView up in the layout
	    ListView myListView = findViewById(R.id.lstTitle); 

	    // Use an array adapter to fill the list view
	    aa = new ArrayAdapter<Tag>(this,  
	    		android.R.layout.simple_list_item_1, tags); 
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
		Tag t = aa.getItem(position); 

		// Start a new intent, and open the details activity
		Intent i = new Intent(this, ShowList.class); 
		// This key must match the one ShowList reads. If it does not, ShowList falls back to
		// category 0.
		i.putExtra("com.callalio.listdetailsreader.DataCategory", t.id);
		startActivity(i); 
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
    	// Inflate the menu from XML
    	MenuInflater Inflater = getMenuInflater(); 
    	Inflater.inflate(R.menu.datamenu, menu); 
    	// Favorite and share act on a single recipe, so only ShowData keeps them.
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
			// Ids not handled here go to the platform's default options handling.
			ret = super.onOptionsItemSelected(item);
			break;
		}	    
		return ret;
	}
}
