/*
 * Lists the available tables and lets the user pick one, which is stored as DEFAULT_TABLE before
 * MainActivity opens. onCreate loads "title=path" entries from TableNameDao into parallel title
 * and path lists. It restores the last scroll position and selection from SettingsStore into the
 * shared session, then binds the list. The stored default-screen value decides the behaviour. As
 * the start screen, it shows the full menu and needs two back presses within two seconds to exit.
 * Otherwise, back and the menu's back item return to MainActivity.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.alrilio.uc.adapter.TableAdapter;
import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.data.TableNameDao;
import com.alrilio.uc.download.ReleaseUpdateChecker;
import com.alrilio.uc.holder.SystemSessionHolder;
import com.alrilio.uc.locale.CacheCleaner;
import com.alrilio.uc.locale.LocaleHelper;
import com.alrilio.uc.locale.SettingsStore;

import java.util.ArrayList;

public class TableListActivity extends Activity {
	
    /**
     * Holds the path half of each entry in list order, so a row's id indexes it in selectTable.
     */
    private ArrayList tablePaths = new ArrayList();
    private ArrayList tableTitles = new ArrayList();
    private Bundle sessionBundle = new Bundle();
    private ArrayList systemList = new ArrayList(); 
    
    private SysDao preferences = new SysDao();
    /**
     * True when the stored default screen is "L", meaning this list is the start screen; it
     * selects both the menu and the back-key behaviour.
     */
    private boolean listIsDefaultScreen = false; 
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Package-visible, along with positionStore and session, so TableItemClickListener can read
     * the scroll state and save it.
     */
    ListView listView; 
    SettingsStore positionStore;
    SystemSessionHolder session; 
    
    /**
     * The adapter id is used directly as an index into tablePaths, so it must equal the row
     * position; the path is then saved, MainActivity is opened with a slide animation, and this
     * screen is finished.
     */
    public void selectTable(long id){
       String selectedTable = (String)tablePaths.get((int)id);
       preferences.setSysValue(this.getApplicationContext(), "DEFAULT_TABLE", selectedTable); 
       Intent i = new Intent(); 
       i.setClass(getApplicationContext(), MainActivity.class); 
       startActivity(i);   
       // overridePendingTransition must follow startActivity to apply to that transition.
       overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
       finish();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Applying a default Configuration drops custom settings, such as an enlarged font scale,
	    // before the layout is inflated.
	    Resources resources = this.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        LocaleHelper localeHelper = new LocaleHelper(this);
        String currentLocale = localeHelper.getLanguage(); 
        if(!currentLocale.equals("zh")){
             System.out.println(">>>>>>>>>>>非中文环境"); 
        } 

        session = (SystemSessionHolder) getApplicationContext(); 
        String defaultScreen = preferences.getDefaultScreen (this.getApplicationContext()); 
        if(defaultScreen.equals("L")){
           System.out.println("Loading db in TableListActivity");  
           listIsDefaultScreen = true; 
        }
	     
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_table_list);
		TableNameDao listDao = new TableNameDao(this); 
		ArrayList tableNames = listDao.getTableNames(); 
	    String[] titleArray = new String[tableNames.size()];  
	    
	    for(int i=0; i< tableNames.size(); i++) {  
	    	// Splits on "=": the left part is the title and the right part is the path; "X=Y"
	    	// gives title "X" and path "Y", and each entry must contain "=".
	    	String[] titleAndCode = ((String) tableNames.get(i)).split("=");  
	    	titleArray[i] = titleAndCode[0];  
	    	tableTitles.add(titleAndCode[0]);
	    	tablePaths.add(titleAndCode[1]); 
        } 
	    
	    positionStore = new SettingsStore(this);
	    String rowLocation = positionStore.getRowLocation(); 
	 
	    // Restores only when the stored text is non-empty and has at least three comma-separated
	    // numbers (first visible position, its top offset and the selected row), for example
	    // "12,-30,15"; otherwise the session keeps its current values.
	    if (rowLocation!=null && ! "".equals(rowLocation)) {
	    	String[] positionItems= rowLocation.split(","); 
	    	if(positionItems.length>2) {
	    	   session.firstVisiblePosition = Integer.valueOf(positionItems[0]);
	    	   session.firstVisibleTop = Integer.valueOf(positionItems[1]); 
	    	   session.selectedPosition = Integer.valueOf(positionItems[2]); 
	        }
        }
	    
		listView = (ListView) findViewById(R.id.listview);  
        // titleArray is in the same order as tablePaths, so row positions line up with paths; the
        // adapter also receives the selected position.
        TableAdapter adapter = new TableAdapter(
                TableListActivity.this, R.layout.table_list_item, titleArray, session.selectedPosition); 
        
        listView.setAdapter(adapter); 
        // Scrolls so that the saved first row sits at its saved pixel offset, returning the user
        // to where they left the list.
        listView.setSelectionFromTop(session.firstVisiblePosition, session.firstVisibleTop);
        listView.setOnItemClickListener(new TableItemClickListener(this)); 
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// As the start screen, the table_list menu is shown, and its items are handled in
		// onOptionsItemSelected; otherwise only a back item is shown.
		if(listIsDefaultScreen){
		   getMenuInflater().inflate(R.menu.table_list, menu);
		} else {
		   getMenuInflater().inflate(R.menu.back, menu);
		}
		return true;
	}

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
	 if (keyCode == KeyEvent.KEYCODE_BACK && 
			    event.getAction() == KeyEvent.ACTION_DOWN) { 
        // As the start screen, the first back press shows a toast and records the time, and a
        // second press within 2000 ms opens ByeActivity; presses at 10000 and 11500 exit, but a
        // second press at 12500 only shows the toast again.
        if(this.listIsDefaultScreen){
		  long currentTime = System.currentTimeMillis();
		  if ((currentTime - lastBackPressTime) > 2000) {
		      System.out.println("Toast will start..."); 
		      LocaleHelper localeHelper = new LocaleHelper(this);
		      String currentLocale = localeHelper.getLanguage(); 
		      String closeEndedToast ="再按一次退出"; 
		      if(!currentLocale.equals("zh")){
		    	  closeEndedToast ="Press again to exit"; 
		           System.out.println(">>>>>>>>>>>非中文环境"); 
		      } 
              Toast.makeText(this.getApplicationContext(), closeEndedToast, Toast.LENGTH_SHORT).show();
		      System.out.println("Toast started..."); 
		      lastBackPressTime = currentTime;
		    } else {
		       Intent i = new Intent(this.getApplicationContext(), ByeActivity.class);
		       startActivity(i); 
		       finish(); 
		    }
		  // Returning true consumes the key, so the default back handling does not also run.
		  return true;
         } else {
        	// When this is not the start screen, back opens MainActivity, and the event then also
        	// reaches super.onKeyDown below.
        	Intent i = new Intent(this.getApplicationContext(), MainActivity.class);
		       startActivity(i); 
		       finish();  

         }
	 }
        return super.onKeyDown(keyCode, event);
     } 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean displayed = true; 
		int id = item.getItemId();
		
		// When this is not the start screen, only the back item is handled here; other ids go to
		// the default handler.
		if (! this.listIsDefaultScreen){
			if (id == R.id.back) {
			Intent i = new Intent(this.getApplicationContext(), MainActivity.class);
		    startActivity(i); 
		    finish();  
		    return displayed; 
		}
			return super.onOptionsItemSelected(item);
		}
		
		if (id == R.id.action_settings) {
			Intent i = new Intent(this.getApplicationContext(), SettingsActivity.class);
		    // systemList is sent under "SYS" in the reused sessionBundle.
		    sessionBundle.putStringArrayList("SYS", systemList);
		    i.putExtras(sessionBundle); 
            startActivity(i); 
            finish(); 
		} else if (id == R.id.checkupdate) {
		      // A new thread runs ReleaseUpdateChecker so that it does not block the UI thread.
		      Thread checker = new Thread(new ReleaseUpdateChecker(this.getApplicationContext())); 
		      checker.start(); 
	   } else if (id == R.id.about) {
         Intent i = new Intent(this.getApplicationContext(), AboutActivity.class);
         startActivity(i); 
	   } else if(id == R.id.repair) {
		    // Repair deletes the IMG folder under the app's data path and restarts at
		    // WelcomeActivity, which reinitializes when the file it checks there is missing or
		    // smaller than 200 KB.
		    CacheCleaner cleaner = new CacheCleaner(); 
			String destPath = "/data"+Environment.getDataDirectory().getAbsolutePath() + "/com.alrilio.uc";
			String imgDestPath = destPath + "/"+ "IMG"; 
			System.out.println(imgDestPath); 
			cleaner.clearPath(imgDestPath); 
			Intent i = new Intent(this.getApplicationContext(), WelcomeActivity.class);
	        startActivity(i); 
			finish(); 
			System.out.println("repaired"); 
	   } else if(id == R.id.exit) {
			Intent i = new Intent(this.getApplicationContext(), ByeActivity.class);
		    startActivity(i); 
		    finish();  
		} else {  
			// Unknown ids fall back to the default handling, and its result is returned.
			displayed = super.onOptionsItemSelected(item) ;
		}

		return displayed;
	}

 
}
