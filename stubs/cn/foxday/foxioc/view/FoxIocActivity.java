// Stand-in for FoxIoc's activity: after setContentView it fills the @ViewInject fields of getViewClass().
package cn.foxday.foxioc.view;

import android.app.Activity;

import cn.foxday.foxioc.annotation.ViewInject;

import java.lang.reflect.Field;

public abstract class FoxIocActivity extends Activity {

	public abstract String getBeanLocation();

	public abstract Class<?> getViewClass();

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		for (Field field : getViewClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject != null) {
				field.setAccessible(true);
				try {
					field.set(this, findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
