/*
 * Background thread that runs the activity's blocking downloadFile on downloadUrl; if that throws,
 * it sends message 3 so the handler shows the failure text.
 */
package com.alrilio.hardness;

class DownloadThread extends Thread {
    final FileDownProcessBarActivity activity; 
	DownloadThread(FileDownProcessBarActivity activity){
		this.activity = activity; 
	}
		   @Override
		   public void run() {
			      try {
					activity.downloadFile(activity.downloadUrl);
	          } catch (Exception e) {
		          e.printStackTrace();
		          activity.mhandler.sendEmptyMessage(3);
		      }
		  }
	   }
