/*
 * Turns numbered messages from the download into UI updates on FileDownProcessBarActivity. Message
 * 0 sets the bar's maximum from totalLength, and message 1 shows downloadedBytes as the bar
 * position and a percentage. Message 2 marks the shared session as refreshed and shows both
 * buttons, and message 3 reports failure. Any other code closes the screen and ends the process.
 * The handler only reads the activity's fields, so the sender must update totalLength and
 * downloadedBytes before sending.
 */
package com.alrilio.hardness;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alrilio.uc.holder.SystemSessionHolder;

class DownloadProgressHandler extends Handler {
	  final FileDownProcessBarActivity activity; 
	  DownloadProgressHandler(FileDownProcessBarActivity activity) {
		  this.activity = activity; 
	  }
	@Override  
    public void handleMessage(Message msg) {  
		         // Messages are ignored once the handling thread has been interrupted.
		         if (!Thread.currentThread().isInterrupted()) {  
                    switch (msg.what) {  
                          case 0:
                        		activity.progressBar.setMax(activity.totalLength);
 	                            Log.i("文件长度----------->", activity.progressBar.getMax() + "");
 	                            break;  
                          case 1:
                        	  
 	                            activity.progressBar.setProgress(activity.downloadedBytes);
 	                            // Multiplying by 100L first keeps the arithmetic in long, so large
 	                            // byte counts do not overflow int; for example, 30,000,000 of
 	                            // 60,000,000 bytes gives 50.
 	                            int result = (int) ((activity.downloadedBytes * 100L) / activity.totalLength);
 	                            // 长度未知(-1)时不显示百分比
 	                            if (activity.totalLength > 0) activity.progressText.setText(result+"%");
 	                            break;  
                          case 2:
 	                            // The application object is cast to SystemSessionHolder, so the
 	                            // app must declare that class as its Application; refreshed lives
 	                            // there and is visible to every screen.
 	                            SystemSessionHolder session = (SystemSessionHolder) activity.getApplicationContext();  
 	                            session.refreshed = true; 
 	                            System.out.println("download:"+session.refreshed ); 
 	                            
 	                            activity.progressText.setText("下载完成!\n文件已保存至手机存储。" );
 	                            // The Chinese message is set first and is replaced by English
 	                            // whenever language is anything other than "zh".
 	                            if(! activity.language.equals("zh")) activity.progressText.setText("Download completed!\nApp is saved at Local Drive." );
 	                            
 	                            // Both buttons appear only on success; the failure case shows only
 	                            // the cancel button.
 	                            activity.startButton.setVisibility(View.VISIBLE);  
 	                            activity.cancelButton.setVisibility(View.VISIBLE);  
 	                            break;  
                          case 3:
 	                            activity.progressText.setText("下载失败!");
 	                            if(! activity.language.equals("zh")) activity.progressText.setText("Download failed!");
 	                            activity.cancelButton.setVisibility(View.VISIBLE);
 	                            break;
                          default:  
                        	  // Unknown codes end the whole app: finish closes this screen and
                        	  // System.exit stops the process.
                        	  activity.finish();
                        	  System.exit(0); 
                              break;  
                     }  
		         }
		    }  
	}
