/*
 * Lists the columns of one table as checkable rows. The tableName extra is split on =: the first
 * part titles the screen, or ColumnNameDao supplies an English name when the language is not zh.
 * The second part fetches columns from CustomColumnDao and is given to each row's
 * SettingCheckListener. Every row is inflated from a template, labelled from its name@unit text
 * and checked from its flag. Back and the back menu item both open MainActivity with a transition
 * and finish this screen.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilio.uc.data.ColumnNameDao;
import com.alrilio.uc.data.CustomColumnDao;
import com.alrilio.uc.listener.SettingCheckListener;
import com.alrilio.uc.locale.LocaleHelper;
import com.alrilio.uc.holder.ItemHolder;

import java.util.ArrayList;

public class EditActivity extends Activity {
    private String tableName = "";
    @SuppressWarnings("rawtypes")
    private ArrayList holders = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
// 取上个页面传过来的tableName字符
        Bundle bd = getIntent().getExtras();
        // The extra must contain = so that tables[1] exists for the column lookup and for every
        // listener.
        String s = bd.getString("tableName");
        String[] tables = s.split("=");// 0=tablename
        tableName = tables[0];
        ((TextView) findViewById(R.id.edit_TableName)).setText(tableName);
// 如果语言配置不是中文则把表名换成英文
        LocaleHelper lh = new LocaleHelper(this);
        String language = lh.getLanguage();
        if (!language.equals("zh")) {
            ColumnNameDao cnDao = new ColumnNameDao(this);
            String st = cnDao.findSysNameEn(tableName);
            ((TextView) findViewById(R.id.edit_TableName)).setText(st);
        }
        CustomColumnDao ds = new CustomColumnDao(this);
        // Entries have the form name@unit,flag; for example, A@mm,1 gives title A, subtitle mm and
        // a checked box.
        ArrayList columns = ds.getColumnsWithDisplay(tables[1]);
        LinearLayout items = (LinearLayout) findViewById(R.id.edit_list_container);
        View view = null;
        ItemHolder holder = new ItemHolder();
        for (int i = 0; i < columns.size(); i++) {
            view = LayoutInflater.from(this).inflate(
                    R.layout.activity_edit_list, null);
            holder.titleView = (TextView) view
                    .findViewById(R.id.edit_textview_columns);
            holder.subtitleView = (TextView) view
                    .findViewById(R.id.edit_textview_units);
            holder.checkBox = (CheckBox) view.findViewById(R.id.edit_checkBox);
            String item1 = (String) columns.get(i);
            item1 = item1.split(",")[0];// 取被测因素[tablename,1]
            String item2 = (String) columns.get(i);
            item2 = item2.split(",")[1];// 取是否被选择
            holder.titleView.setText(item1.split("@")[0]);
            holder.subtitleView.setText(item1.split("@")[1]);
            // The tag keeps the untranslated name@unit text even when English labels replace the
            // visible ones below.
            holder.checkBox.setTag(item1);
            if (!lh.getLanguage().equals("zh")) {
                ColumnNameDao cnDao = new ColumnNameDao(this);
                String st = cnDao.findColumnNameEn(item1);
                String[] columnNms = st.split("@");
                // An English name without @ replaces only the title, so the subtitle keeps the
                // unit set from the stored text.
                if (columnNms.length > 1) {
                    holder.titleView.setText(columnNms[0]);
                    holder.subtitleView.setText(columnNms[1]);
                } else {
                    holder.titleView.setText(st);
                }
            }
            // Any flag other than 1, including an empty one, leaves the box unchecked.
            if (item2.equals("1")) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holders.add(holder);
            // The listener is attached after setChecked, so restoring the stored state does not
            // fire it.
            holder.checkBox
                    .setOnCheckedChangeListener(new SettingCheckListener(
                            EditActivity.this, tables[1]));
            view.setTag(holder);
            items.addView(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.back, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// Get the event action from the key event
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            {
                // Back on key down opens MainActivity with the in_from_left and out_to_right
                // animations and finishes. Returning true stops the default Back handling from
                // also running.
                Intent intent = new Intent();
                intent.setClass(this.getApplicationContext(),
                        MainActivity.class);
                this.startActivity(intent);
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                this.finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same navigation as the Back key, so the two blocks must be kept in step.
        if (id == R.id.back) {
            Intent intent = new Intent();
            intent.setClass(this.getApplicationContext(), MainActivity.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
