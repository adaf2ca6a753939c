/*
 * All the work is done in the constructor, which blanks the input of each listed FormHolder whose
 * tag differs from the given field's tag.
 */
package com.alrilio.uc.timer;

import android.widget.EditText;

import com.alrilio.uc.holder.FormHolder;

import java.util.ArrayList;

public class FieldResetter {
	public FieldResetter(EditText editText,ArrayList itemList){
		for (int i=0;i<itemList.size();i++) {
        	if(!editText.getTag().equals(((FormHolder)itemList.get(i)).inputView.getTag())){
				((FormHolder)itemList.get(i)).inputView.setText("");
        	}
        }
	}
}
