package com.seldeno.lib.http;

/**
 * Gives the form field name under which a parameter is sent.
 */
public interface ParamKeyMapper
{
	String map(String key);
}
