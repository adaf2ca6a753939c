/*
 * When a table row is tapped, records the list's scroll offset and the tapped position in the
 * shared session and saves them through positionStore. It then opens the chosen table.
 */
package com.alrilio.hardness;

import android.view.View;
import android.widget.AdapterView;

class TableItemClickListener implements AdapterView.OnItemClickListener {
	final TableListActivity activity; 
	TableItemClickListener(TableListActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onItemClick(AdapterView rowContainer, View clickedRow, int position, long id) {
	            activity.session.firstVisiblePosition = activity.listView.getFirstVisiblePosition(); 
	            View firstRow = activity.listView.getChildAt(0); 
	            // If no rows are laid out, the top offset falls back to 0.
	            activity.session.firstVisibleTop = firstRow != null ? firstRow.getTop() : 0;
	            activity.session.selectedPosition = position; 
	            
	            // This must happen before selectTable, because selectTable finishes the activity;
	            // TableListActivity.onCreate reads the stored row location back to restore scroll
	            // and selection.
	            activity.positionStore.saveRowLocation(activity.session.firstVisiblePosition,activity.session.firstVisibleTop,activity.session.selectedPosition); 
	            activity.selectTable(id); 
	}
	
}
