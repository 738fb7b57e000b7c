/*
 * Invocation handler for dynamic listener proxies. A call on the proxy is routed by method name to
 * a method stored with putMethod and invoked on a weakly held target. If the target has been
 * collected, or no method is stored under that name, the call does nothing and returns null.
 */
package com.seldeno.lib.view;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 代理对象方法处理类，用于处理控件事件监听
 */
public final class ListenerInvocationHandler implements InvocationHandler
{
	private final HashMap<String, Method> methodMap = new HashMap<String, Method>(1);
	/**
	 * A weak reference, so the proxy does not keep the target object alive.
	 */
	private WeakReference<Object> target;

	public ListenerInvocationHandler(Object target)
	{
		super();
		this.target = new WeakReference<Object>(target);
	}

	public void putMethod(final String listenerMethodName, final Method method)
	{
		this.methodMap.put(listenerMethodName, method);
	}

	/**
	 * 获取事件监听所在的对象
	 * 
	 * @return 事件监听所在的对象
	 */
	public Object getTarget()
	{
		return this.target.get();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException,
			InvocationTargetException
	{
		Object result = null;
		Object target = this.target.get();
		if (target != null)
		{
			String methodName = method.getName();
			// Lookup is by name only, so a later putMethod with the same name replaces the earlier
			// method.
			method = this.methodMap.get(methodName);
			if (method != null)
			{
				// The proxy's arguments are passed through unchanged, so the stored method must
				// accept the listener method's parameters.
				result = method.invoke(target, args);
			}
		}
		return result;
	}
}
