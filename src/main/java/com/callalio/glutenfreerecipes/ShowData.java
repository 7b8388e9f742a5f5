package com.callalio.glutenfreerecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.callalio.glutenfreerecipes.db.DataBaseHelper;
import com.callalio.glutenfreerecipes.db.Recipe;

/**
 * Shows one recipe: the title in txtLabel, then the header, ingredients, method and nutrition in
 * txtShowData. Opened from ShowList, ShowFavorites and ShowSearch.
 */
public class ShowData extends Activity { 

	private Recipe recipe = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);

	    // Extract out the recipe id that was passed into the view
	    // and read that recipe from the database
		try {
		    // The starting intent carries the recipe id under this key. Without it, or when the
		    // recipe can't be read, there is nothing to show and the screen closes below.
		    int rec = getIntent().getExtras().getInt("com.callalio.listdetailsreader.DataRecipe");
    		myDbHelper.openDataBase();

    		recipe = myDbHelper.getRecipe(rec);
    		
    		// Close the database
    		myDbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (recipe == null) {
			finish();
			return;
		}
		
	    setContentView(R.layout.showdata);

	    // Get the text label on the layout, and set the recipe title as the text
	    TextView txtShowData = findViewById(R.id.txtShowData);
	    TextView txtLabel = findViewById(R.id.txtLabel);
	    txtLabel.setText(recipe.title);
	    
	    StringBuffer buf = new StringBuffer();
	    buf.append(recipe.header);
	    buf.append("\n\n");
	    
	    // Ingredients are tab-indented with a leading "*", except a line right after a blank one,
	    // which gets no star. E.g. ["2 eggs", "", "Sauce", "1 cup milk"] gives "\t*2
	    // eggs\n\n\tSauce\n\t*1 cup milk\n".
	    boolean nextDecorate = true;
	    for (String s : recipe.ingredients) {
	    	if (s.trim().length() == 0) {
	    		nextDecorate = false;
	    		buf.append("\n");
	    	}	else {
	    		buf.append("\t");
	    		if (nextDecorate) {
	    			buf.append("*");
	    		}
	    		buf.append(s + "\n");
	    		nextDecorate = true;
	    	}
	    }
	    buf.append("\n\n");
	    
	    buf.append(recipe.method);
	    buf.append("\n\n");
	    buf.append(recipe.nutrition);
	    
	    txtShowData.setText(buf.toString());
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
    	// Inflate the menu from XML
    	MenuInflater Inflater = getMenuInflater(); 
    	Inflater.inflate(R.menu.datamenu, menu); 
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
		case R.id.share:
		    // Shares exactly the formatted text on screen, not a fresh read from the database.
		    TextView txtShowData = findViewById(R.id.txtShowData);
			share(getString(R.string.share_subject), txtShowData.getText().toString());
			ret = true;
			break;
		case R.id.add_favorite:
			addFavorite();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}	    
		return ret;
	}
	
	/**
	 * Stores the current recipe's id as a favorite. A failure is only logged and the user sees
	 * nothing.
	 */
	private void addFavorite() {
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);
	    try {
    		myDbHelper.openDataBase();
    		myDbHelper.addFavorite(recipe.id);
    		
    		// Close the database
    		myDbHelper.close();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

	public void share(String subject, String text) { 
		Intent intent = new Intent(Intent.ACTION_SEND); 
		intent.setType("text/plain"); 
		intent.putExtra(Intent.EXTRA_SUBJECT, subject); 
		intent.putExtra(Intent.EXTRA_TEXT, text); 
		startActivity(Intent.createChooser(intent, getString(R.string.share))); 
	} 

}
