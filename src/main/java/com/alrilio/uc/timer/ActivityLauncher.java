package com.alrilio.uc.timer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 实现Activity间的跳转<br/>
 * 只要调用该类的构造器，并指定Context和要跳转的Activity的类名<br/>
 * 就可以将该类的实例设置为该View的监听器，当View被点击时，跳转到所指定Activity
 *
 */
public class ActivityLauncher implements View.OnClickListener,View.OnLongClickListener {
	
	private String className = "";
	private Context context;
	
	/**
	 * 启动指定Activity
	 * @param context View所在的对应Activity实例
	 * @param className 需要跳转Activity的类名（不带包名）
	 */
	public ActivityLauncher(Context context, String className) {
		this.context = context;
		this.className = className;
	}

	@Override
	public void onClick(View v) {
		try {
			// className is resolved under com.alrilio.hardness; an unknown name only prints a stack
			// trace and starts nothing.
			Intent i = new Intent(this.context, Class.forName("com.alrilio.hardness." + this.className));
			this.context.startActivity(i);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean onLongClick(View v) {
		try {
			Intent i = new Intent(this.context, Class.forName("com.alrilio.hardness." + this.className));
			this.context.startActivity(i);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Returning true consumes the long press, so no click follows it and the activity starts once.
		return true;
	}

}
