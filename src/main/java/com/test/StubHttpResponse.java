/*
 * Implements HttpResponse with fixed answers so code reading a response can be fed a chosen body
 * without a network call. Only the status line and the entity carry data: the status is 200 and
 * the entity wraps the string given at construction, while the other getters return null or false
 * and the setters discard their input.
 */
package com.test;

import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpParams;

/**
 * This stub is used to mimic a nominal successful Http response for testing purposes. The content
 * can be as needed by each test.
 */
public final class StubHttpResponse implements HttpResponse
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// MEMBERS

	String content = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	
	public StubHttpResponse(String content)
	{
		// The content is kept as given, including null, and is read again on each getEntity call.
		this.content = content;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Stub methods
	
	public ProtocolVersion getProtocolVersion() { return null; }
	/**
	 * Header queries return false or null rather than empty results, so code that loops over a
	 * returned array or iterator gets null.
	 */
	public boolean containsHeader(String arg0) { return false; }
	public Header[] getHeaders(String arg0) { return null; }
	public Header getFirstHeader(String arg0) { return null; }
	public Header getLastHeader(String arg0) { return null; }
	public Header[] getAllHeaders() { return null; }
	public void addHeader(Header arg0) {}
	public void addHeader(String arg0, String arg1) {}
	public void setHeader(Header arg0) {}
	public void setHeader(String arg0, String arg1) {}
	public void setHeaders(Header[] arg0) {}
	public void removeHeader(Header arg0) {}
	public void removeHeaders(String arg0) {}
	public HeaderIterator headerIterator() { return null; }
	public HeaderIterator headerIterator(String arg0) { return null; }
	public HttpParams getParams() { return null; }
	public void setParams(HttpParams arg0) {}
	
	public StatusLine getStatusLine()
	{
		// A new anonymous StatusLine is built per call; only getStatusCode carries a value,
		// HttpStatus.SC_OK.
		return new StatusLine()
		{
			public ProtocolVersion getProtocolVersion() { return null; }
			public int getStatusCode() { return HttpStatus.SC_OK; }
			public String getReasonPhrase() { return null; }
		};
	}
	
	public void setStatusLine(StatusLine arg0) {}
	public void setStatusLine(ProtocolVersion arg0, int arg1) {}
	public void setStatusLine(ProtocolVersion arg0, int arg1, String arg2) {}
	public void setStatusCode(int arg0) throws IllegalStateException { }
	public void setReasonPhrase(String arg0) throws IllegalStateException { }
	
	public HttpEntity getEntity()
	{
		// Each call wraps the content in a new StringEntity; if the constructor throws for any
		// reason, null is returned instead of the exception.
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(content);
		} catch (Exception e) {
			stringEntity = null;
		}
		
		return stringEntity;
	}
	
	public void setEntity(HttpEntity arg0) {}
	public Locale getLocale() { return null; }
	public void setLocale(Locale arg0) {}
}
