/*
 * Posts a form body built from a map to a URL on a background thread and hands the reply text to a
 * delegate back on the main thread, through AsyncTask's doInBackground and onPostExecute. Any
 * exception is printed and the delegate gets null instead.
 */
package com._65.sdk.utils;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String> {
	private AsynTaskDelegate delegate;
	private Map<String, String> params;
	private String url;

	public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
		this.delegate = delegate;
		this.params = params;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... v) {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Pairs are joined as given with no URL encoding, in the map's iteration order;
			// {gid=600, ctype=guopan} becomes gid=600&ctype=guopan or the reverse.
			body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		delegate.execute(result);
	}
}
