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
	            activity.session.clickCount = activity.listView.getFirstVisiblePosition(); 
	            View firstRow = activity.listView.getChildAt(0); 
	            activity.session.pageIndex = firstRow != null ? firstRow.getTop() : 0;
	            activity.session.selectedId = position; 
	            
	            activity.positionStore.saveRowLocation(activity.session.clickCount,activity.session.pageIndex,activity.session.selectedId); 
	            activity.selectTable(id); 
	}
	
}
