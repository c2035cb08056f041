/*
 * Fetches a short code string for a package name from a web service, falling back to the value
 * kept by CodeStore when the call fails or the reply has an unexpected length. fetchAdCode builds
 * the URL and form parameters, and sendRequest turns them into a POST or GET. executeRequest runs
 * the request, records the status line and body in the public fields, and uses readStream to
 * collect the body. Each accepted reply is saved back to CodeStore, so the stored value follows
 * the last accepted response.
 */
package com.pelrovan.com.pelrovan.gen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AdCodeClient 
{
	Context context;
	/**
	 * statusCode, reasonPhrase and responseBody hold the outcome of the latest executeRequest and
	 * keep their old values when a request throws first.
	 */
	public int statusCode = 0;
	public String responseBody;
	public  String reasonPhrase;
	public AdCodeClient(Context c)
	{
		context=c;
	}
	

	/**
	 * Returns null when executeRequest fails. addFormHeader adds to the caller's header list in
	 * place, so reusing a list for a second request adds another Content-Type entry.
	 */
	private String sendRequest(RequestMethod method, String url,ArrayList<NameValuePair> headers, ArrayList<NameValuePair> params) throws UnsupportedEncodingException
	{
		String responseString = null;
		
		switch (method) 
		{
		
			
		case POST: 		
			
			HttpPost request = new HttpPost(url);
			// add headers
			if (headers != null) 
			{
				for (NameValuePair h : addFormHeader(headers))
					request.addHeader(h.getName(), h.getValue());
			}

			// Add Parameters and POST
			if (params != null) 
			{
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			responseString = executeRequest(request, url);
			break;

		case GET: 

			String combinedParams = "";
			if (params != null) {
				combinedParams += "?";
				for (NameValuePair p : params) 
				{
					String paramString = p.getName() + "="+ URLEncoder.encode(p.getValue(), "UTF-8");
					// After the leading "?" the string has length 1, which marks the first
					// parameter (no ampersand). Only values are URL-encoded; names are added as
					// given.
					if (combinedParams.length() > 1) {
						combinedParams += "&" + paramString;
					} else {
						combinedParams += paramString;
					}
				}
			}
			HttpGet getRequest = new HttpGet(url + combinedParams);
			// add headers
			if (headers != null) {
				for (NameValuePair h : addFormHeader(headers))

					getRequest.addHeader(h.getName(), h.getValue());
			}
			responseString = executeRequest(getRequest, url);
			break;
			}
		
		
		return responseString;
	}

	

	/**
	 * Every line, the last one included, gets a trailing "\n", so a one-line body of three
	 * characters comes back as four. An IOException stops reading and returns what was collected
	 * so far.
	 */
	private static String readStream(InputStream is) 
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		StringBuilder total = new StringBuilder();
		try 
		{
			while ((line = reader.readLine()) != null) 
			{
				total.append(line + "\n");
			}
			is.close();
		} 
		catch (IOException ex) 
		{
			
		
		}
	
	    return total.toString();
	}

	private String executeRequest(HttpUriRequest request, String url)
	{
		String result = null;
		HttpClient client = new DefaultHttpClient();
		try
		{
			// Any failure while executing or reading is caught and printed, and the caller gets
			// null.
			HttpResponse response = client.execute(request);

			statusCode = response.getStatusLine().getStatusCode();
			reasonPhrase = response.getStatusLine().getReasonPhrase();

			HttpEntity entity = response.getEntity();

			if (entity != null) 
			{
				InputStream instream = entity.getContent();
				result = readStream(instream);
				this.responseBody = result;
				instream.close();
			}

		} 
		catch (Exception ex) 
		{
			
			ex.printStackTrace();
		
		} 

		return result;
	}

	private ArrayList<NameValuePair> addFormHeader(ArrayList<NameValuePair> headers)
	{
		headers.add(new BasicNameValuePair("Content-Type","application/x-www-form-urlencoded"));
		return headers;
	}
	

	public String fetchAdCode(String packageName)
	{
		new Initializer();

		String response = "0";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new BasicNameValuePair("Accept", "application/json"));
		String URI = "http://webservice";
		nameValuePairs.add(new BasicNameValuePair("packageName",packageName));

		CodeStore cs=new CodeStore(context);
		
		try
		{
			String webserviceIndex = ServerIndex.get(context);
			URI = URI + webserviceIndex + ".adnetwork.example/ads.svc/gbm/";
			response = sendRequest (RequestMethod.POST, URI, headers, nameValuePairs);
		}
		catch (Exception ex)  
		{
			response =cs.load();
			ex.printStackTrace();
		} 
		
		String restext = (response==null)? cs.load(): response;
		// Only lengths 4 and 7 are accepted; because readStream adds a newline, these match a
		// one-line body of three or six characters.
		if(restext.length()!= 4 && restext.length()!=7)
			restext=cs.load();
		// Example: a one-line body of three characters whose middle one is 7 arrives as four
		// characters. The character at index 1, 7, is saved and returned.
		if(restext.length()==4)
		{
			cs.save(restext.subSequence(1, 1+1).toString());
			return restext.subSequence(1, 1+1).toString();
		}
		else if(restext.length()==7)
		{
			cs.save(restext.subSequence(1, 4+1).toString());
			return restext.subSequence(2, 2+3).toString();
		}
		else
			return "001";
	}
}
