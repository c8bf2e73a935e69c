package com.test;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Client that answers every request itself with an empty successful response. Tests override
 * execute(HttpUriRequest) to serve their own answers; every other form ends there.
 */
public class StubHttpClient implements HttpClient
{
	public HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException
	{
		// Each call builds a new response from an empty string, so no state is carried from one
		// request to the next.
		return new StubHttpResponse("");
	}
	
	public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException { return execute(request); }
	public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException { return execute(uriRequest(request)); }
	public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException { return execute(uriRequest(request)); }
	/**
	 * The handler gets the same response the plain form would return, and its result or exception
	 * reaches the caller unchanged.
	 */
	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException { return handler.handleResponse(execute(request)); }
	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException { return handler.handleResponse(execute(request)); }
	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException { return handler.handleResponse(execute(uriRequest(request))); }
	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException { return handler.handleResponse(execute(uriRequest(request))); }
	/**
	 * Both return null, so a caller must not read parameters or a connection manager from this
	 * client.
	 */
	public HttpParams getParams() { return null; }
	public ClientConnectionManager getConnectionManager() { return null; }
	
	/**
	 * Turns the host-and-request forms into the single-request form by casting; the target host is
	 * not consulted.
	 */
	private static HttpUriRequest uriRequest(HttpRequest request) throws ClientProtocolException
	{
		if (request instanceof HttpUriRequest)
			return (HttpUriRequest)request;
		throw new ClientProtocolException("Only URI requests are answered");
	}
}
