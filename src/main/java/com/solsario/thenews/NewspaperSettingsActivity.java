/*
 * Builds the settings screen from the newspaper_settings preference XML and appends a footer row
 * with two buttons below the preference list: one opens an AboutDialog titled "About", the other
 * starts TutorialActivity.
 */
package com.solsario.thenews;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solsario.thenews.utils.AboutDialog;

public class NewspaperSettingsActivity extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.newspaper_settings);
        
        ListView v = getListView();
        
        // Inflated with no parent because addFooterView below attaches it to the preference list.
        LinearLayout lLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.settingsbuttons, null);
        final Button about = (Button) lLayout.findViewById(R.id.about);
        about.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        AboutDialog about = new AboutDialog(NewspaperSettingsActivity.this);
		        about.setTitle("About");
		        about.show();			}
        	
        });
        
        final Button tutorial = (Button) lLayout.findViewById(R.id.help);
        tutorial.setOnClickListener(new View.OnClickListener(){
        	

			@Override
			public void onClick(View v) {
				Intent i = new Intent(NewspaperSettingsActivity.this,TutorialActivity.class);
				startActivity(i);
				
			}
        	
        });
        
        v.addFooterView(lLayout);
	}
	
}
