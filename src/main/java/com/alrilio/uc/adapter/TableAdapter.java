package com.alrilio.uc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrilio.hardness.R;

import java.util.HashMap;

/**
 * Adapter for a string list that marks one row, chosen at construction, with a grey background.
 */
public class TableAdapter extends ArrayAdapter {
	private Context context;
	private int selectedPosition;
	@SuppressLint("UseSparseArrays")
	private HashMap viewCache = new HashMap();
	
	
	public TableAdapter(Context context, int resource, String[] objects,int selectedPosition) {
        // Provide the Adapter with the context, the id for the layout to
        // be used for each cell in it's ListView and the data that will
        // populate each of those cells...
        super(context, resource, objects);
		this.context = context;
        this.selectedPosition = selectedPosition;
        
    }
	
	/**
	 * Each position's view is inflated once and then reused from viewCache; convertView is
	 * ignored, so the cache holds one view per position shown.
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each position keeps its own cached view
    	View view;
    	
    	if(null == viewCache.get(position)){
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		TextView textview = (TextView) inflater.inflate(R.layout.table_list_item, null).findViewById(R.id.text1);
        	view = textview;
        	
	        // We need to let the view know what text it is to use.
	        textview.setText((String) this.getItem(position));
	 
	        // Only the row whose index equals selectedPosition is highlighted; a value outside the
	        // list highlights no row.
	        if (position == selectedPosition) {
	            // Highlight the selected row with a light grey background
	        	textview.setBackgroundColor(Color.parseColor("#eeeeee"));
	        }


	        viewCache.put(position, view);
    	}else{
    		view = (View) viewCache.get(position);
    	}

        return view;
    }
}
