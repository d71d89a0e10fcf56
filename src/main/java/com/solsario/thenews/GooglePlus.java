package com.solsario.thenews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;

/**
 * Signs in to Google+ through PlusClient and, once connected, offers to share the article named in
 * the launching intent's extras.
 */
public class GooglePlus extends Activity implements
GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

	/* Request codes */
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;

	/* Client for accessing Google APIs */
	private PlusClient mPlusClient;

	/**
	 * Last connection failure, kept so connectUser can start its resolution later. Null means
	 * there is no pending resolution.
	 */
	private ConnectionResult mConnectionResult;
	
	private AlertDialog aDialog;
	
	private ProgressDialog mConnectionProgressDialog;
	
	private ProgressBar shareBar;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_google_plus);
	    
	    getActionBar().setDisplayShowHomeEnabled(false);
	    getActionBar().show();
	    
	    // This configures Google+ sign in and also the share dialog
	    mPlusClient = new PlusClient.Builder(this, this, this)
	        .setVisibleActivities("http://schemas.google.com/AddActivity",
	            "http://schemas.google.com/BuyActivity").build();
	    
	    // This is for the sign in dialog
	    mConnectionProgressDialog = new ProgressDialog(this);
	    
        TextView info = (TextView)findViewById(R.id.googleShareInfo);
        info.setText("Sharing with Google+ !");
        
       mConnectionProgressDialog.setMessage("Signing in...");

        // initial state of progress bar settings
        
        shareBar = (ProgressBar)findViewById(R.id.shareBarGoogle);
		shareBar.setIndeterminate(false);
		shareBar.setVisibility(View.VISIBLE);

	  }	  
	  
	  
	  @Override
	  protected void onStart() {
	    super.onStart();
	    
	    // Connecting here pairs with the disconnect in onStop, so the client is connected only
	    // while the activity is visible.
	    mPlusClient.connect();
	  
	  }
	  
	  
	  @Override
	protected void onStop() {
	    super.onStop();
	    mPlusClient.disconnect();
	  }
	
	  
	  	  
	  
// Connection
	@Override
	public void onConnectionFailed(ConnectionResult result) {
	    // A failure without a resolution is only stored. Nothing retries it here.
	    if (result.hasResolution()) {
	        try {
	            result.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERR);
	        } catch (IntentSender.SendIntentException e) {
	            // If the resolution intent cannot be sent, try the connection again directly.
	            mPlusClient.connect();
	        }
	    }
	    // Save the result and resolve the connection failure upon a user click.
	    mConnectionResult = result;
	  
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
	    // Every other successful result, the return from the share dialog (started with request
	    // code 0), shows the shared message; a cancelled one leaves the screen as it is.
	    if (requestCode == REQUEST_CODE_RESOLVE_ERR && responseCode == RESULT_OK) {
	        // Clear the stored failure before reconnecting so a later connectUser does not replay
	        // a resolved failure.
	        mConnectionResult = null;
	        mPlusClient.connect();
	        
	    }
	     else if (responseCode == RESULT_OK) {
	    	 shareBar.setVisibility(View.GONE);
	    	 TextView info = (TextView)findViewById(R.id.googleShareInfo);
	    	 info.setText("Article shared with Google+ !");
		}
	    
	   
	}

	@Override
	public void onConnected() {
		// Asks once: a reconnect on returning from the share screen does not ask again.
		if (aDialog == null) askToShare();

	}

	@Override
	public void onDisconnected() {
		Toast t = Toast.makeText(getApplicationContext(), 
				"You're succesfully signed out!", 
				Toast.LENGTH_LONG);
		t.show();
	}
	
	/**
	 * Acts only while disconnected. With no stored failure it just shows the progress dialog.
	 * Otherwise it starts that failure's resolution.
	 */
	public void connectUser(){
		
	    // We passed the ConnectionCallbacks to mPlusClient
	    // therefore onConnected will be called when
	    // the user is connected.
	    if (!mPlusClient.isConnected()) {
			if (mConnectionResult == null) {
				  mConnectionProgressDialog.show();
			  } else {
			    try {
			 
			    	mConnectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERR);
			    	
			    } catch (IntentSender.SendIntentException e) {
			        // Try connecting again.
			        mConnectionResult = null;
			        mPlusClient.connect();
			        
			    }
			  }
	    }
	}
	
	private void askToShare(){
		if(mPlusClient.isConnected()){
			showDialog();
		} else{
			connectUser();
		}
	}
	
	/**
	 * The dialog cannot be cancelled, so the user must either share or sign out.
	 */
	private void showDialog(){
		// get alert dialog builder 
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Share as..");
        	// set dialog message
        	alertDialogBuilder
        		.setMessage("Do you want to share as " + mPlusClient.getAccountName() + " ?")
        		.setCancelable(false)
        		.setPositiveButton("Yes, share!",new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog,int id) {
        				share();
        			}
        		  })
        		.setNegativeButton("No, sign me out!",new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog,int id) {
        				// Clear the default account before disconnecting so the next sign-in does
        				// not reuse it.
        				mPlusClient.clearDefaultAccount();
        				mPlusClient.disconnect();

        				// Signing out also leaves this screen.
        				onBackPressed();
        			}
        		});
        	
        		
        	aDialog = alertDialogBuilder.create();
 
			// menampilkan alert dialog
			aDialog.show();
        	
	}
	
	/**
	 * Expects "articleTitle" and "rssUrl" extras in the launching intent.
	 */
	private void share(){
		// Get share details
		String title = getIntent().getExtras().getString("articleTitle");
		String url = getIntent().getExtras().getString("rssUrl");
		
		String accountName = mPlusClient.getAccountName();
	    Toast.makeText(this, accountName + " is connected.", Toast.LENGTH_LONG).show();
		               
		                 	
		 Intent shareIntent = new PlusShare.Builder(this)
         .setType("text/plain")
         .setText(title + "\n- Shared with The News Free-UK Edition for Android -")
         .setContentUrl(Uri.parse(url))
         .getIntent();

		 // Request code 0 differs from REQUEST_CODE_RESOLVE_ERR, so a successful result reaches the
		 // else branch of onActivityResult.
		 startActivityForResult(shareIntent, 0);
	}

}
