/*
 * Binds an event-annotated method to a view. The view is found through a ViewFinder, and the
 * annotation's EventBase meta-annotation supplies the listener interface, the setter name and the
 * listener method name. A dynamic proxy of that interface forwards calls through
 * ListenerInvocationHandler. Proxies are cached in a static map per view key and listener type, so
 * several methods of one target bound to the same view and listener type share one proxy.
 */
package com.seldeno.lib.view;

import android.view.View;

import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.util.TripleKeyMap;
import com.seldeno.lib.view.annotation.event.EventBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 控件事件辅助绑定类
 */
public final class ViewEventBinder
{

	private static final TripleKeyMap<ViewKey, Class<?>, Object> listenerCache = new TripleKeyMap<ViewKey, Class<?>, Object>();

	/**
	 * 为控件绑定事件
	 * 
	 * @param finder 控件查找类
	 * @param viewKey
	 *            控件的id及其父容器id,一般使用R.id中的值
	 * @param eventAnnotation
	 *            控件事件
	 * @param target
	 *            方法所在对象
	 * @param method
	 *            对应事件的方法
	 */
	public static void bindListener(ViewFinder finder, ViewKey viewKey, Annotation eventAnnotation, Object target,
			Method method)
	{
		try
		{
			// viewKey.id is declared as Object and must hold an Integer here; otherwise the cast
			// throws and the failure is only logged.
			View v = finder.findView((Integer) viewKey.id, viewKey.parentId);
			if (v != null)
			{

				// The annotation's type must carry EventBase; otherwise eventBase is null and the
				// resulting exception is caught and logged below.
				EventBase eventBase = eventAnnotation.annotationType().getAnnotation(EventBase.class);
				final Class<?> listenerType = eventBase.listenerType();
				final String listenerSetter = eventBase.listenerSetter();
				final String methodName = eventBase.methodName();
				boolean reused = false;
				Object listenerProxy = listenerCache.get(viewKey, listenerType);
				if (listenerProxy != null)
				{
					ListenerInvocationHandler listenerInvocationHandler = (ListenerInvocationHandler) Proxy
							.getInvocationHandler(listenerProxy);
					// A cached proxy is reused only when it forwards to the same target, and then
					// the new method is added to its handler.
					reused = target.equals(listenerInvocationHandler.getTarget());
					if (reused)
					{
						listenerInvocationHandler.putMethod(methodName, method);
					}
				}

				// For a different target, a fresh proxy replaces the cache entry for this key and
				// listener type.
				if (!reused)
				{
					ListenerInvocationHandler listenerInvocationHandler = new ListenerInvocationHandler(target);
					listenerInvocationHandler.putMethod(methodName, method);
					listenerProxy = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType },
							listenerInvocationHandler);
					listenerCache.put(viewKey, listenerType, listenerProxy);
				}
				// 通过反射调用控件的监听设置方法,传入代理监听对象
				Method setEventListenerMethod = v.getClass().getMethod(listenerSetter, listenerType);
				setEventListenerMethod.invoke(v, listenerProxy);
			}
		} catch (Throwable ex)
		{
			LogUtil.error(ex.getMessage(), ex);
		}
	}

}
