/*
 * Shows an available update. onCreate reads Version, UpdateDate, UpdateURL and Appendex from the
 * launching intent's extras. It puts the version into the title and the change list into the body,
 * then wires the cancel and update buttons. The change list arrives as one string whose items are
 * separated by "@". When DateChecker.checkDate() returns true, the cancel button is disabled,
 * leaving update as the only enabled choice.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.alrilio.uc.listener.DownloadStartListener;
import com.alrilio.uc.listener.UpdateCloseListener;
import com.alrilio.uc.locale.DateChecker;

public class UpdatePromptActivity extends Activity {
    private String version =""; 
    private String updateDate = "";  
    private String updateUrl = ""; 
    private String appendix =""; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_prompt);
		
		Resources resources = this.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with these values set.
        Bundle extras = this.getIntent().getExtras(); 
        version = extras.getString("Version"); 
        updateDate = extras.getString("UpdateDate"); 
        updateUrl = extras.getString("UpdateURL"); 
        // The key is spelled "Appendex", and the sender must use exactly that key.
        appendix = extras.getString("Appendex"); 
        System.out.println(version+updateDate+updateUrl+appendix);
        
        TextView updateTitle = (TextView) findViewById(R.id.update_Title); 
        TextView updateContents = (TextView) findViewById(R.id.updateContents); 
        
        Button cancelUpdate = (Button) findViewById(R.id.update_cancel);  
        Button updateNow = (Button) findViewById(R.id.update_now);  
        
        updateTitle.setText("硬度换算 "+version); 
        // Each "@"-separated item becomes a paragraph followed by a blank line; "Fix A@Add B"
        // becomes "Fix A\n\nAdd B\n\n".
        String[] changes = appendix.split("@"); 
        appendix = ""; 
      for (String aItem : changes) {  
       	   appendix += aItem + "\n\n"; 
      }
      updateContents.setText(appendix); 
      cancelUpdate.setOnClickListener(new UpdateCloseListener(this)); 
      // The update button starts the download from updateUrl; the third argument names this screen
      // to DownloadStartListener.
      updateNow.setOnClickListener(new DownloadStartListener(this, updateUrl, "UpdatePromptActivity")); 
     
        // If the date check throws, the error is only logged, and cancel stays enabled.
        try {
	        DateChecker dateChecker = new DateChecker(); 
	        if(dateChecker.checkDate()){
	        	 cancelUpdate.setEnabled(false); 
	        }
        } catch (Exception e) {
	         e.printStackTrace();
        }
   }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.update_prompt, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		// The settings item is accepted without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
