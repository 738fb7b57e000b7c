package com.seldeno.lib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that {@link com.seldeno.lib.ViewInjector} fills with the view of the given id,
 * looked up inside the view parentId when that is set.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject
{
	int value();

	int parentId() default 0;
}
