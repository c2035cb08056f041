// Stand-in for the ad network's web service (http://webservice<index>.adnetwork.example/ads.svc/gbm/),
// which cannot be had here. It listens on 127.0.0.1 port 80; a POST with the form field packageName
// gets that package's code from the table as a JSON string, an unknown package 404 and no body.
package com.pelrovan.service;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AdWebService
{
	HttpServer server;

	public AdWebService(Map<String, String> codes) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/ads.svc/gbm/", exchange -> {
			String packageName = null;
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : form.split("&"))
				if (pair.startsWith("packageName="))
					packageName = URLDecoder.decode(pair.substring(12), StandardCharsets.UTF_8);
			String code = codes.get(packageName);
			if (!"POST".equals(exchange.getRequestMethod()) || code == null)
			{
				exchange.sendResponseHeaders(404, -1);
			}
			else
			{
				byte[] body = ("\"" + code + "\"").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream os = exchange.getResponseBody())
				{
					os.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}
}
