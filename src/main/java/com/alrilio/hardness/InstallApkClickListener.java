/*
 * On click, clears data under the app's data path through CacheCleaner. It then hands the
 * downloaded package to the system installer. Finally it finishes the screen and exits the
 * process.
 */
package com.alrilio.hardness;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alrilio.uc.locale.CacheCleaner;

import java.io.File;

class InstallApkClickListener implements View.OnClickListener {
	 final FileDownProcessBarActivity activity; 

		InstallApkClickListener(FileDownProcessBarActivity activity){
			 this.activity = activity; 
		}
	   @Override
	   public void onClick(View v) {
		   
		  CacheCleaner cleaner = new CacheCleaner(); 
		  // The path is "/data", then the data directory's path, then "/com.alrilio.uc"; with a
		  // data directory of "/data", this gives "/data/data/com.alrilio.uc".
		  String path = "/data"+Environment.getDataDirectory().getAbsolutePath() + "/com.alrilio.uc";
		  cleaner.clearAll(activity.getApplicationContext(), path);
		  System.out.println("cleaned"); 
		  
		  // The package is looked up by a fixed name in the private "download" directory from
		  // getDir, so the name must match the one the download saved under.
		  String file=activity.getDir("download", Context.MODE_PRIVATE).toString()+"/硬度换算.apk";  
		  File installFile = new File(file); 
		  Intent intent = new Intent(); 
	      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	      // A VIEW intent with the package-archive MIME type routes the file to the system package
	      // installer.
	      intent.setAction(Intent.ACTION_VIEW);
	      intent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
	      activity.startActivity(intent);  
		  activity.finish();
		  System.exit(0); 
		}
	}
