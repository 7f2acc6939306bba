// Stand-in for FoxIoc's @ViewInject: the id of the view for the field.
package cn.foxday.foxioc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();
}
