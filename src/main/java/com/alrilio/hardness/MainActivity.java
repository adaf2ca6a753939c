/*
 * Builds the converter screen for one hardness table, chosen and configured from "KEY=VALUE"
 * system lines read in onCreate. In list mode each display column of the table becomes an input
 * row whose FormHolder goes into valueHolders, with a focus listener from the timer package doing
 * the conversion. For the Brinell, Vickers, Pin, Poldi and Knoop tables the scroll view is swapped
 * for a formula panel, and text watchers recompute a result from the diameters and the selected
 * radio options. Radio-group listeners are built with this activity and work on its non-private
 * fields and on refreshBrinellValues and selectJxTable. Leaving through the back key or the menu
 * goes through saveHistoryAndFinish, which stores the row values first when SAVEHISTORY is on.
 */
package com.alrilio.hardness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrilio.uc.timer.ConversionWatcher;
import com.alrilio.uc.timer.DecimalFormatter;
import com.alrilio.uc.timer.DensityWatcher;
import com.alrilio.uc.timer.FocusHintListener;
import com.alrilio.uc.timer.ProductWatcher;
import com.alrilio.uc.timer.RangeFocusListener;
import com.alrilio.uc.timer.ResultFocusListener;
import com.alrilio.uc.timer.SectionCalcWatcher;
import com.alrilio.uc.data.ColumnNameDao;
import com.alrilio.uc.data.CustomColumnDao;
import com.alrilio.uc.data.HistoryDao;
import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.data.HardnessCalculator;
import com.alrilio.uc.holder.FormHolder;
import com.alrilio.uc.listener.KeyTextListener;
import com.alrilio.uc.listener.ToggleLayoutListener;
import com.alrilio.uc.download.DeviceRegistrar;
import com.alrilio.uc.locale.LocaleHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class MainActivity extends Activity {

	/**
	 * Screen, history, menu and registration flags; each starts false and only the config loop in
	 * onCreate sets it, never back to false.
	 */
	private boolean keepScreenOn = false;
	private boolean saveHistory = false;
	private boolean defaultScreenMode = false;
	private boolean registered = false;
	/**
	 * Name of the table being shown, matched exactly against "Brinell", "Vickers", "Pin", "Poldi"
	 * and "Knoop" to pick a formula panel, and used as the key for history and column lookups.
	 */
	private String defaultTable = "";
	/**
	 * Key part of the config line whose value ends with defaultTable; shown as the title and sent
	 * to EditActivity joined back as "key=table".
	 */
	private String tableKey = "";
	boolean deleteRowEnabled = false;

	/**
	 * Assigned only in the Brinell branch of onCreate, so they stay null for every other table.
	 */
	RadioButton brinellBall10mm, brinellBall5mm, brinellBall2_5mm,
			brinellBall1mm;
	RadioButton brinellForce30, brinellForce15, brinellForce10,
			brinellForce5, brinellForce2_5, brinellForce1;
	TextView vickersPara1Text, vickersPara2Text;
	RadioButton vickersType1Button, vickersType2Button, vickersType3Button;
	RadioButton vickersForce1Button, vickersForce2Button, vickersForce3Button, vickersForce4Button,
			vickersForce5Button, vickersForce6Button;
	RadioGroup vickersTypeGroup, vickersForceGroup;
	RadioButton jxJtButton, jxCjButton, jxB1Button, jxB2Button, jxB3Button;
	RadioButton knoopsF1Button, knoopsF2Button, knoopsF3Button, knoopsF4Button,
			knoopsF5Button, knoopsF6Button, knoopsF7Button, knoopsF8Button,
			knoopsF9Button, knoopsF10Button;
	TextView knoopsPara2Text,jxPara1Text,jxPara2Text;
	private TextView briviskopPara1Text,briviskopPara2Text;
	TextView briviskopTipsText,briviskopTips2Text;
	private TextView jxTipsText,poldiTips1Text,poldiTips2Text;
	private EditText jxD1Edit;
	/**
	 * Holds the single FormHolder of the Pin panel, whose inputView is the result field, for the
	 * ResultFocusListener on the indentation field.
	 */
	private ArrayList jxHolders = new ArrayList();
	private LinearLayout conditionTipsLayout;
	private Bundle tableExtras = new Bundle();
	/**
	 * One FormHolder per list row, in column order; HistoryDao restores into it in onCreate and
	 * saves from it on exit.
	 */
	private ArrayList valueHolders = new ArrayList();
	/**
	 * Raw system lines; onCreate splits them at the first "=" into key and value.
	 */
	private ArrayList configLines = new ArrayList();
	/**
	 * The Brinell and Vickers branches both assign these, so they hold whichever panel was built.
	 */
	EditText resultValueEdit, briviskopD1Edit, briviskopD2Edit;
	RadioGroup ballGroup, forceGroup;
	/**
	 * Ball diameter in mm and force factor; refreshBrinellValues multiplies diameter squared by
	 * the factor to get the test force in kgf, 10 × 10 × 30 = 3000 with the defaults.
	 */
	double ballDiameter = 10;
	double forceFactor = 30;
	/**
	 * True once a formula panel has replaced the list; onCreateOptionsMenu then drops the
	 * customize item.
	 */
	private boolean formulaMode = false;
	/**
	 * Pin table code, "JX1" to "JX5", picked by selectJxTable from the two group tags.
	 */
	private String jxTableCode = "";
	String languageCode = "";
	
	private String translatedTitle = "";

	/**
	 * Each listener is created with this activity and installed on its groups only in the matching
	 * table branch of onCreate.
	 */
	private RadioGroup.OnCheckedChangeListener knoopsForceListener = new SelectedTextListener(
			MainActivity.this);
	
	private RadioGroup.OnCheckedChangeListener brinellBallListener = new LoadRadioListener(
			MainActivity.this);

	private RadioGroup.OnCheckedChangeListener brinellForceListener = new ScaleRadioListener(
			MainActivity.this);

	private RadioGroup.OnCheckedChangeListener vickersTypeListener = new HardnessScaleListener(
			MainActivity.this);

	private RadioGroup.OnCheckedChangeListener vickersForceListener = new HardnessValueListener(
			MainActivity.this);

	private RadioGroup.OnCheckedChangeListener jxBallListener = new TipMaterialListener(
			MainActivity.this);

	private RadioGroup.OnCheckedChangeListener jxForceListener = new TipTypeListener(
			MainActivity.this);

	/**
	 * INVISIBLE keeps the buttons' layout space, so the rest of the radio row does not shift when
	 * options are hidden.
	 */
	void hideButtons(RadioButton b1, RadioButton b2, RadioButton b3) {
		b1.setVisibility(View.INVISIBLE);
		b2.setVisibility(View.INVISIBLE);
		b3.setVisibility(View.INVISIBLE);
	}

	void hideButton(RadioButton b1) {
		b1.setVisibility(View.INVISIBLE);
	}

	void showButton(RadioButton b) {
		b.setVisibility(View.VISIBLE);
	}

	final void showButtons(RadioButton b1, RadioButton b2, RadioButton b3) {
		b1.setVisibility(View.VISIBLE);
		b2.setVisibility(View.VISIBLE);
		b3.setVisibility(View.VISIBLE);
	}

	/**
	 * Example with a 2.5 mm ball and factor 30: 2.5 × 2.5 × 30 = 187.5 kgf, and 187.5 × 9.807 =
	 * 1838.8125, which HALF_UP at three places turns into 1838.813 N.
	 */
	final void refreshBrinellValues() {
		DecimalFormatter df = new DecimalFormatter();
		double kgfValue = ballDiameter * ballDiameter * forceFactor;
		// 牛顿值按未取整的 kgf 值计算
		double nValue = kgfValue * 9.807;
		// BigDecimal of the exact double value, rounded HALF_UP to three places, limits the two
		// labels to at most three decimals.
		BigDecimal b = new BigDecimal(kgfValue);
		kgfValue = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
		BigDecimal c = new BigDecimal(nValue);
		nValue = c.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

		briviskopPara1Text.setText(df.formatDouble(ballDiameter) + " mm");
		briviskopPara2Text.setText(df.formatWithUnit(nValue) + "N"
				+ " (" + df.formatDouble(kgfValue) + " kgf" + ")");

		// A fresh watcher recalculates once with the new ball and force, so the result follows a
		// radio change without the user editing a diameter.
		new SectionCalcWatcher(ballGroup, forceGroup,
				briviskopD1Edit, briviskopD2Edit, resultValueEdit).recalculate();

	}

	/**
	 * With ball tag "JT", force tag "1" gives JX1 and any other tag gives JX2; otherwise tags "1",
	 * "2" and "3" give JX3, JX4 and JX5, and any other tag leaves the previous code and range hint
	 * unchanged.
	 */
	public void selectJxTable() {
		String option = ballGroup.getTag().toString();
		if (option.equals("JT")) {
			if (forceGroup.getTag().toString().equals("1")) {
				jxTableCode = "JX1";
				jxTipsText.setText("2.0 - 4.15");
			} else {
				jxTableCode = "JX2";
				jxTipsText.setText("1.45 - 2.45");
			}
		} else {
			if (forceGroup.getTag().toString().equals("1")) {
				jxTableCode = "JX3";
				jxTipsText.setText("2.05 - 3.8");
			}
			if (forceGroup.getTag().toString().equals("2")) {
				jxTableCode = "JX4";
				jxTipsText.setText("2.5 - 3.85");
			}
			if (forceGroup.getTag().toString().equals("3")) {
				jxTableCode = "JX5";
				jxTipsText.setText("1.7 - 2.5");
			}
		}
		
		// Clears the indentation input so a value typed for the old table is not read against the
		// new table's range.
		jxD1Edit.setText("");
		// The focus listener reads the table's range and rows when built, so a new one is built
		// for the new table; a focused field moves its watcher over to it.
		View.OnFocusChangeListener old = jxD1Edit.getOnFocusChangeListener();
		ResultFocusListener h = new ResultFocusListener(null, jxD1Edit, null, jxHolders, this,
				ballGroup, forceGroup);
		jxD1Edit.setOnFocusChangeListener(h);
		if (jxD1Edit.hasFocus()) {
			old.onFocusChange(jxD1Edit, false);
			h.onFocusChange(jxD1Edit, true);
		}
		// Keeps the current table code on the tips layout's tag; onCreate starts it at "JX1",
		// matching the starting tags "JT" and "1".
		conditionTipsLayout.setTag(jxTableCode);
		System.out.println("SetSelectedTable:" + jxTableCode);
	}

	/**
	 * Every exit path below calls this after starting the next activity, so the rows are saved
	 * under defaultTable before this screen finishes.
	 */
	public void saveHistoryAndFinish() {
		if (saveHistory) {
			new HistoryDao(this).saveHistory(valueHolders, defaultTable);
		}
		finish();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//初始化语言
		Resources resources = getResources();
	    Configuration configuration = new Configuration();
	    configuration.setToDefaults();
	    resources.updateConfiguration(configuration,resources.getDisplayMetrics());

		// Lines come from the application context, so the stored values do not depend on this
		// activity instance.
		SysDao dao = new SysDao();
		configLines = dao.getAllSysPairs(getApplicationContext());
		// Read first, so the table's name line matches wherever it stands.
		defaultTable = new SysDao().getSysValue("DEFAULT_TABLE");
		// Every line is tested against every prefix; a flag turns on when its line ends in "1" (or
		// "D" for DEFAULT_SCREEN), e.g. "KEEP_SCREEN_ON=1".
		for (Iterator iterator = configLines.iterator(); iterator.hasNext();) {
			String param = (String) iterator.next();
			if (param.startsWith("KEEP_SCREEN_ON") && param.endsWith("1")) {
				keepScreenOn = true;
			}
			if (param.startsWith("SAVEHISTORY") && param.endsWith("1")) {
				saveHistory = true;
			}
			if (param.startsWith("DEFAULT_SCREEN") && param.endsWith("D")) {
				defaultScreenMode = true;
			}
			if (param.startsWith("REGESTERED") && param.endsWith("1")) {
				registered = true;
			}
			if (param.startsWith("DEFAULT_TABLE")) {
				defaultTable = param.substring(param.indexOf("=") + 1);
			}
			// The DEFAULT_TABLE line itself is not a table's name line; the last matching line wins.
			if (!param.startsWith("DEFAULT_TABLE") && param.endsWith(defaultTable)) {
				tableKey = param.substring(0, param.indexOf("="));
			}
			if (param.startsWith("DELETE_ROW") && param.endsWith("1")) {
				deleteRowEnabled = true;
			}
		}
		// The window flag is added before setContentView, while the window is still being set up.
		if (keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		CustomColumnDao ccDao = new CustomColumnDao(this);
		// Each entry is a "label@unit" string; the list rows are built from these in order.
		ArrayList rows = ccDao.getDisplayColumns(defaultTable);
		translatedTitle = tableKey;
		TextView titleText = (TextView) findViewById(R.id.TableName);
		titleText.setText(tableKey);
		
		ColumnNameDao nameDao = null;
		LocaleHelper lh = new LocaleHelper(this);
		// For any language other than "zh", the title is replaced by the English name looked up
		// for tableKey.
		if (!lh.getLanguage().equals("zh")) {
			languageCode = "zh";
			nameDao = new ColumnNameDao(this);
			translatedTitle = nameDao.findSysNameEn(tableKey);
			titleText.setText(nameDao.findSysNameEn(tableKey));
		}
		LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_container);
		// Builds one row per display column and registers it with valueHolders in the same order
		// the rows are added to the container.
		for (int i = 0; i < rows.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View row = inflater.inflate(
					R.layout.activity_main_list, null);
			FormHolder holder = new FormHolder();
			holder.labelView = (TextView) row.findViewById(R.id.textview_columns);
			holder.inputView = (EditText) row.findViewById(R.id.values);
			holder.valueView = (TextView) row.findViewById(R.id.textview_units);
			holder.hintView = (TextView) row.findViewById(R.id.tips);
			holder.inputView.setOnKeyListener(new BackspaceClearListener(this));
			String column = (String) rows.get(i);
			// The column string must contain "@"; without it param has one element and reading
			// param[1] throws.
			String[] param = column.split("@");
			holder.labelView.setText(param[0]);
			holder.valueView.setText(param[1]);
			
			// A translation containing "@" replaces both label and unit; one without it replaces
			// only the label and keeps the untranslated unit.
			if (!lh.getLanguage().equals("zh")) {
				nameDao = new ColumnNameDao(this);
				String translated = nameDao.findColumnNameEn(param[0]+"@"+param[1]);
				String[] rs = translated.split("@");
				if (rs.length > 1) {
					holder.labelView.setText(rs[0]);
					holder.valueView.setText(rs[1]);
				} else {
					holder.labelView.setText(translated);
				}
			}
			// The tag keeps the untranslated "label@unit" string even after the texts were
			// translated.
			holder.inputView.setTag(rows.get(i));
			// List rows pass the table name, the shared holder list and null groups; the Pin panel
			// passes a null table name and its two groups.
			holder.inputView.setOnFocusChangeListener(new ResultFocusListener(
					defaultTable, holder.inputView, holder.hintView,valueHolders,this,null,null));
			row.setTag(holder);
			valueHolders.add(holder);
			listContainer.addView(row);
		}
		// Restoring happens after the loop so every holder already exists when saved values are
		// put back.
		if (saveHistory) {
			HistoryDao historyDao = new HistoryDao(this);
			historyDao.restoreHistory(valueHolders, defaultTable);
		}
		// Registration runs on a separate thread whenever the REGESTERED line is missing or does
		// not end in "1".
		if (!registered) {
			new Thread(new DeviceRegistrar(this, defaultTable)).start();
		}
		/*
		 * 布氏硬度处理：选择钢球直径与试验力系数
		 */
		if (defaultTable.equals("Brinell")) {
			// Each formula branch removes scrollView1 from the container and adds its own inflated
			// panel in that place.
			formulaMode = true;
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout container = (LinearLayout) findViewById(R.id.container);
			View scroll = findViewById(R.id.scrollView1);
			container.removeView(scroll);
			View formulaContainer = inflater.inflate(
					R.layout.formula_briviskop_container, null);
			brinellBall10mm = (RadioButton) formulaContainer
					.findViewById(R.id.rb_mm10);
			brinellBall5mm = (RadioButton) formulaContainer
					.findViewById(R.id.rb_mm5);
			brinellBall2_5mm = (RadioButton) formulaContainer
					.findViewById(R.id.rb_mm2_5);
			brinellBall1mm = (RadioButton) formulaContainer
					.findViewById(R.id.rb_mm1);
			brinellForce30 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f30);
			brinellForce15 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f15);
			brinellForce10 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f10);
			brinellForce5 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f5);
			brinellForce2_5 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f2_5);
			brinellForce1 = (RadioButton) formulaContainer
					.findViewById(R.id.rb_f1);
			LinearLayout conditionTips = (LinearLayout) formulaContainer.findViewById(R.id.condition_tips);
			LinearLayout conditionsLayout = (LinearLayout) formulaContainer.findViewById(R.id.conditions);
			// The conditions block starts collapsed, with tag "hidden" and zero-size params, and
			// the click listener on the tips row is handed that layout.
			conditionsLayout.setTag("hidden");
			LayoutParams lp = new LayoutParams(0,0);
			conditionsLayout.setLayoutParams(lp);
			conditionTips.setOnClickListener(new ToggleLayoutListener(this,conditionsLayout));

			ballGroup = (RadioGroup) formulaContainer.findViewById(R.id.Ball);
			forceGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.Force);
			briviskopPara1Text = (TextView) formulaContainer
					.findViewById(R.id.briviskop_condition_para1);
			briviskopPara2Text = (TextView) formulaContainer
					.findViewById(R.id.briviskop_condition_para2);
			resultValueEdit = (EditText) formulaContainer
					.findViewById(R.id.result_value);
			briviskopD1Edit = (EditText) formulaContainer
					.findViewById(R.id.briviskop_d1);
			briviskopD2Edit = (EditText) formulaContainer
					.findViewById(R.id.briviskop_d2);
			briviskopTipsText = (TextView) formulaContainer
					.findViewById(R.id.tips_briviskop);
			briviskopTips2Text = (TextView) formulaContainer
					.findViewById(R.id.tips_briviskop2);
			
			// ballDiameter is passed by value, so these listeners keep 10, the value at this
			// point, even if the ball selection changes later.
			briviskopD1Edit.setOnFocusChangeListener(new RangeFocusListener(ballDiameter,"",
					briviskopTipsText));
			
			briviskopD2Edit.setOnFocusChangeListener(new RangeFocusListener(ballDiameter,"",
					briviskopTips2Text));
			
			// Two separate watchers read the same five views, so editing either diameter
			// recomputes the same result field.
			SectionCalcWatcher t1 = new SectionCalcWatcher(ballGroup, forceGroup,
					briviskopD1Edit, briviskopD2Edit, resultValueEdit);
			briviskopD1Edit.addTextChangedListener(t1);
			SectionCalcWatcher t2 = new SectionCalcWatcher(ballGroup, forceGroup,
					briviskopD1Edit, briviskopD2Edit, resultValueEdit);
			briviskopD2Edit.addTextChangedListener(t2);
			briviskopD1Edit.setOnKeyListener(new SearchKeyTextSizeListener(this));
			briviskopD2Edit.setOnKeyListener(new InputFieldKeyListener(this));
			ballGroup.setOnCheckedChangeListener(this.brinellBallListener);
			forceGroup.setOnCheckedChangeListener(this.brinellForceListener);
			container.addView(formulaContainer);
		}
		if (defaultTable.equals("Vickers")) {
			formulaMode = true;
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout container = (LinearLayout) findViewById(R.id.container);
			View scroll = findViewById(R.id.scrollView1);
			container.removeView(scroll);
			View formulaContainer = inflater.inflate(
					R.layout.formula_vickers_container, null);
			vickersType1Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_type1);
			vickersType2Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_type2);
			vickersType3Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_type3);
			vickersForce1Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f1);
			vickersForce2Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f2);
			vickersForce3Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f3);
			vickersForce4Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f4);
			vickersForce5Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f5);
			vickersForce6Button = (RadioButton) formulaContainer
					.findViewById(R.id.v_f6);
			LinearLayout conditionTips = (LinearLayout) formulaContainer.findViewById(R.id.condition_tips);
			LinearLayout conditionsLayout = (LinearLayout) formulaContainer.findViewById(R.id.conditions);
			conditionsLayout.setTag("hidden");
			LayoutParams lp = new LayoutParams(0,0);
			conditionsLayout.setLayoutParams(lp);
			conditionTips.setOnClickListener(new ToggleLayoutListener(this,conditionsLayout));
			vickersTypeGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.vickers_type);
			vickersForceGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.Force);
			vickersPara1Text = (TextView) formulaContainer
					.findViewById(R.id.vickers_condition_para1);
			vickersPara2Text = (TextView) formulaContainer
					.findViewById(R.id.vickers_condition_para2);
			resultValueEdit = (EditText) formulaContainer
					.findViewById(R.id.result_value);
			// The Vickers diameter fields reuse the Brinell field names, so code reading
			// briviskopD1Edit and briviskopD2Edit gets whichever panel was built.
			briviskopD1Edit = (EditText) formulaContainer
					.findViewById(R.id.vickers_d1);
			briviskopD2Edit = (EditText) formulaContainer
					.findViewById(R.id.vickers_d2);
			// Both DensityWatchers read both diameter fields and the two groups, so a change in
			// either input refreshes the one result.
			briviskopD1Edit.addTextChangedListener(new DensityWatcher(vickersTypeGroup,
					vickersForceGroup, briviskopD1Edit, briviskopD2Edit, resultValueEdit));
			briviskopD2Edit.addTextChangedListener(new DensityWatcher(vickersTypeGroup,
					vickersForceGroup, briviskopD1Edit, briviskopD2Edit, resultValueEdit));
			briviskopD1Edit.setOnKeyListener(new SecondInputKeyListener(this));
			briviskopD2Edit.setOnKeyListener(new ThirdInputKeyListener(this));
			vickersTypeGroup.setOnCheckedChangeListener(this.vickersTypeListener);
			vickersForceGroup.setOnCheckedChangeListener(this.vickersForceListener);
			container.addView(formulaContainer);
		}
		if (defaultTable.equals("Pin")) {
			formulaMode = true;
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout container = (LinearLayout) findViewById(R.id.container);
			View scroll = findViewById(R.id.scrollView1);
			container.removeView(scroll);
			View formulaContainer = inflater.inflate(
					R.layout.formula_jx_container, null);
			jxJtButton = (RadioButton) formulaContainer
					.findViewById(R.id.jx_jt);
			jxCjButton = (RadioButton) formulaContainer
					.findViewById(R.id.jx_cj);
			jxB1Button = (RadioButton) formulaContainer
					.findViewById(R.id.jx_b1);
			jxB2Button = (RadioButton) formulaContainer
					.findViewById(R.id.jx_b2);
			jxB3Button = (RadioButton) formulaContainer
					.findViewById(R.id.jx_b3);
			// The third force option starts hidden; the default ball tag "JT" uses only force tags
			// "1" and otherwise "2".
			jxB3Button.setVisibility(View.INVISIBLE);
			conditionTipsLayout = (LinearLayout) formulaContainer.findViewById(R.id.condition_tips);
			LinearLayout conditionsLayout = (LinearLayout) formulaContainer.findViewById(R.id.jx_conditions);
			conditionsLayout.setTag("hidden");
			LayoutParams lp = new LayoutParams(0,0);
			conditionsLayout.setLayoutParams(lp);
			conditionTipsLayout.setOnClickListener(new ToggleLayoutListener(this,conditionsLayout));

			ballGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.jx_Ball);
			forceGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.jx_Force);
			// Starting tags match the first selectJxTable case: "JT" with "1" is JX1.
			ballGroup.setTag("JT");
			forceGroup.setTag("1");
			conditionTipsLayout.setTag("JX1");
			jxPara1Text = (TextView) formulaContainer
					.findViewById(R.id.jx_condition_para1);
			jxPara2Text = (TextView) formulaContainer
					.findViewById(R.id.jx_condition_para2);
			jxTipsText = (TextView) formulaContainer
					.findViewById(R.id.tips_jx);
			ballGroup.setOnCheckedChangeListener(this.jxBallListener);
			forceGroup.setOnCheckedChangeListener(this.jxForceListener);
			jxD1Edit = (EditText)formulaContainer
			.findViewById(R.id.jx_d1);
			EditText jxResultValueEdit = (EditText) formulaContainer
					.findViewById(R.id.jx_result_value);
			// The tags follow the same "label@unit" format as the list rows' input tags.
			jxD1Edit.setTag("压痕直径@mm");
			jxResultValueEdit.setTag("硬度值@HB");
			// This holder has only an inputView, the result field; label and value views stay
			// null.
			FormHolder formHolder = new FormHolder();
			formHolder.labelView = null;
			formHolder.valueView = null;
			formHolder.inputView = jxResultValueEdit;
			jxHolders.add(formHolder);
			// selectJxTable later swaps this listener for a new one each time the table changes.
			ResultFocusListener h = new ResultFocusListener(
					null, jxD1Edit, null,jxHolders,this,ballGroup,forceGroup);
			jxD1Edit.setOnFocusChangeListener(h);
			container.addView(formulaContainer);
		}
		
		/*
		 * 波氏硬度处理：
		  显示标准硬度值，录入标准压痕、实测压痕
		 *
		*/
		if (defaultTable.equals("Poldi")) {
			formulaMode = true;
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout container = (LinearLayout) findViewById(R.id.container);
			View scroll = findViewById(R.id.scrollView1);
			container.removeView(scroll);
			View formulaContainer = inflater.inflate(
					R.layout.formula_poldi_container, null);
			EditText stdHardnessEdit = (EditText) formulaContainer
					.findViewById(R.id.poldi_para_edit);
			TextView stdHardnessText = (TextView) formulaContainer
					.findViewById(R.id.poldi_para);
			stdHardnessEdit.setOnKeyListener(new KeyTextListener(this, stdHardnessEdit,
					stdHardnessText));
			HardnessCalculator hc = new HardnessCalculator(this);
			// The standard hardness is read once here; both watchers keep this value and the field
			// shows it with its "HB" label.
			Double stdHardnessVal = Double.valueOf(hc.getStdHardness());
			stdHardnessEdit.setText(stdHardnessVal.toString());
			stdHardnessText
					.setText(stdHardnessVal.toString() + " " + "HB");
			EditText stdvalEdit = (EditText) formulaContainer
					.findViewById(R.id.poldi_std_d1);
			EditText d1Edit = (EditText) formulaContainer
					.findViewById(R.id.poldi_d1);
			EditText poldiResultEdit = (EditText) formulaContainer
					.findViewById(R.id.poldi_result_value);
			poldiTips1Text = (TextView) formulaContainer
					.findViewById(R.id.tips_poldi_1);
			poldiTips2Text = (TextView) formulaContainer
					.findViewById(R.id.tips_poldi_2);
			// Both ConversionWatchers read the same standard, indentation and result fields, so
			// editing either input reruns the conversion.
			stdvalEdit.addTextChangedListener(new ConversionWatcher(this,
					stdvalEdit, d1Edit, poldiResultEdit, stdHardnessVal));
			d1Edit.addTextChangedListener(new ConversionWatcher(this, stdvalEdit,
					d1Edit, poldiResultEdit, stdHardnessVal));
			// The standard field gets tag "0", and its hint listener is flagged true while the
			// indentation field's is flagged false.
			stdvalEdit.setTag("0");
			stdvalEdit.setOnFocusChangeListener(new FocusHintListener(this,stdvalEdit,poldiTips1Text,true));
			d1Edit.setOnFocusChangeListener(new FocusHintListener(this,stdvalEdit,poldiTips2Text,false));
			conditionTipsLayout = (LinearLayout) formulaContainer.findViewById(R.id.condition_tips);
			LinearLayout conditionsLayout = (LinearLayout) formulaContainer.findViewById(R.id.jx_conditions);
			conditionsLayout.setTag("hidden");
			LayoutParams lp = new LayoutParams(0,0);
			conditionsLayout.setLayoutParams(lp);
			conditionTipsLayout.setOnClickListener(new ToggleLayoutListener(this,conditionsLayout));
			conditionTipsLayout.setTag("JX1");
			container.addView(formulaContainer);
		}
		
		/*
		 * 努氏硬度处理
		*/
		if (defaultTable.equals("Knoop")) {
			formulaMode = true;
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout container = (LinearLayout) findViewById(R.id.container);
			View scroll = findViewById(R.id.scrollView1);
			container.removeView(scroll);
			View formulaContainer = inflater.inflate(
					R.layout.formula_knoops_container, null);
			knoopsF1Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f1);
			knoopsF2Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f2);
			knoopsF3Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f3);
			knoopsF4Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f4);
			knoopsF5Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f5);
			knoopsF6Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f6);
			knoopsF7Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f7);
			knoopsF8Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f8);
			knoopsF9Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f9);
			knoopsF10Button = (RadioButton) formulaContainer
					.findViewById(R.id.kn_f10);
			// Local forceGroup and resultValueEdit shadow the fields of the same name, which stay
			// unset in the Knoop branch.
			RadioGroup forceGroup = (RadioGroup) formulaContainer
					.findViewById(R.id.Force);
			knoopsPara2Text = (TextView) formulaContainer
					.findViewById(R.id.knoops_condition_para2);
			// The force label starts with the first force button's text and tag, and
			// ProductWatcher reads this label together with the diameter.
			knoopsPara2Text.setText(knoopsF1Button.getText());
			knoopsPara2Text.setTag(knoopsF1Button.getTag());
			EditText resultValueEdit = (EditText) formulaContainer
					.findViewById(R.id.result_value);
			forceGroup.setOnCheckedChangeListener(this.knoopsForceListener);
			EditText knoopsD1Edit = (EditText) formulaContainer
					.findViewById(R.id.knoops_d1);
			knoopsD1Edit.addTextChangedListener(new ProductWatcher(knoopsPara2Text,
					knoopsD1Edit, resultValueEdit));
			LinearLayout conditionTips = (LinearLayout) formulaContainer.findViewById(R.id.condition_tips);
			LinearLayout conditionsLayout = (LinearLayout) formulaContainer.findViewById(R.id.conditions);
			conditionsLayout.setTag("hidden");
			LayoutParams lp = new LayoutParams(0,0);
			conditionsLayout.setLayoutParams(lp);
			conditionTips.setOnClickListener(new ToggleLayoutListener(this,conditionsLayout));
			container.addView(formulaContainer);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A DEFAULT_SCREEN line ending in "D" selects the main menu; any other setting uses main2.
		if (defaultScreenMode) {
			// Inflate the menu; this adds items to the action bar if it is
			// present.
			getMenuInflater().inflate(R.menu.main, menu);
		} else {
			// Inflate the menu; this adds items to the action bar if it is
			// present.
			getMenuInflater().inflate(R.menu.main2, menu);
		}
		// Formula panels are not built from the column list, so the customize entry is removed
		// from whichever menu was inflated.
		if (formulaMode) {
			menu.removeItem(R.id.customize);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of the back key is handled here; other keys and actions go straight
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// In default screen mode the back key only opens an exit dialog and consumes the
			// event; confirming is left to ExitDialogClickListener.
			if (defaultScreenMode) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(" 示例公司 ");
				dialog.setMessage("退出硬度换算?");
				dialog.setPositiveButton("确    定",
						new ExitDialogClickListener(this));
				dialog.setNegativeButton("取    消", null);
				dialog.show();
				return true;
			} else {
				// Otherwise the table list opens with a slide-from-left animation, then history is
				// saved and this screen finishes.
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), TableListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				saveHistoryAndFinish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// The two branches match the two menus inflated in onCreateOptionsMenu, so the item IDs
		// handled differ by mode.
		if (defaultScreenMode) {
			if (id == R.id.table_list) {
				Intent intent = new Intent(getApplicationContext(),
						TableListActivity.class);
				startActivity(intent);
				saveHistoryAndFinish();
				return true;
			} else if (id == R.id.customize) {
				Intent intent = new Intent(getApplicationContext(),
						EditActivity.class);
				// The extra rebuilds the original "key=table" config line for the editor.
				tableExtras.putString("tableName", tableKey + "=" + defaultTable);
				intent.putExtras(tableExtras);
				startActivity(intent);
				saveHistoryAndFinish();
				return true;
			} else if (id == R.id.action_settings) {
				Intent intent = new Intent(getApplicationContext(),
						SettingsActivity.class);
				startActivity(intent);
				saveHistoryAndFinish();
				return true;
			} else if (id == R.id.about) {
				startActivity(new Intent(getApplicationContext(),
						AboutActivity.class));
				return true;
			} else if (id == R.id.exit) {
				Intent intent = new Intent(getApplicationContext(),
						ByeActivity.class);
				startActivity(intent);
				saveHistoryAndFinish();
				return true;
			}
		} else {
			if (id == R.id.customize) {
				Intent intent = new Intent();
				tableExtras.putString("tableName", tableKey + "=" + defaultTable);
				intent.putExtras(tableExtras);
				intent.setClass(getApplicationContext(), EditActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				saveHistoryAndFinish();
				return true;
			} else if (id == R.id.back) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), TableListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				saveHistoryAndFinish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
