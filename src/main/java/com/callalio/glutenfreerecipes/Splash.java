/*
 * Shows the splash layout and, on a background thread, sets up the database, logs its recipe
 * count, waits out whatever is left of a two-second minimum, then opens the categories screen and
 * closes the splash.
 */
package com.callalio.glutenfreerecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callalio.glutenfreerecipes.db.DataBaseHelper;

import java.io.IOException;

public class Splash extends Activity {

	/** The time in ms to show the Splash Screen */
	 private final int SPLASH_DISPLAY_LENGTH = 2000;

	 @Override
	 public void onCreate(Bundle icicle) {
		 super.onCreate(icicle);
		 setContentView(R.layout.splash);
		 
		 final Context splash = this;
		 
		    // Create a new thread so that we can pause the display for awhile
		    Thread splashThread = new Thread() {
		        @Override
		        public void run() {
		            long curTime = System.currentTimeMillis();
		            
		            // Initialize the database
		    	    DataBaseHelper myDbHelper = new DataBaseHelper(splash);
		        	try {
		        		// Creation runs before opening; an IOException from either stops the
		        		// thread with an Error, so the next screen is never started.
		        		myDbHelper.createDataBase();
		        		myDbHelper.openDataBase();
		        		System.err.println("Recipe Count: " + myDbHelper.getRecipeCount());
		        		myDbHelper.close();
		        	}	catch (IOException ioe) {
		        		throw new Error("Unable to create database");
		        	}
		        	
		            long deltaTime = System.currentTimeMillis() - curTime;
		            // Setup time counts toward the wait: if setup took 500 ms, the thread sleeps
		            // 1500 ms, and if it took 2500 ms the value is negative and no sleep happens.
		            long sleepingTime = SPLASH_DISPLAY_LENGTH - deltaTime;
		            
		            if (sleepingTime > 0) {
		                try {
		                    sleep(sleepingTime);
		                } catch (InterruptedException e) {
		                    e.printStackTrace();
		                }
		            }

		            // Launch the main display
		        	Intent i = new Intent(Splash.this, ShowCategories.class);
		            startActivity(i);
		            // Finishing removes the splash, so Back from the categories screen does not
		            // return here.
		            finish();
		        }
		    };
		    splashThread.start();
	 }
}
