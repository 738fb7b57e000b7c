package com.seldeno.lib.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on an event annotation: names the listener interface, the view's setter for it and the
 * listener method that the annotated method handles.
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBase
{
	Class<?> listenerType();

	String listenerSetter();

	String methodName();
}
