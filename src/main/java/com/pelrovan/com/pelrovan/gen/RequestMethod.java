/*
 * The two HTTP request methods a request can be sent with.
 */
package com.pelrovan.com.pelrovan.gen;

public enum RequestMethod
{
	GET, POST
}
