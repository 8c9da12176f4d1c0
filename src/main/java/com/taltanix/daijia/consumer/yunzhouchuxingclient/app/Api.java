/*
 * Sends a GET for one order with OkHttp and reports through a three-way callback. connErr fires
 * when the request cannot complete, doSuccess gets the envelope's data when code is 0, and doError
 * gets its message otherwise. The callbacks run on OkHttp's worker thread, not the main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.app;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain GET requests whose answer is the server's envelope (code, message, data). */
public class Api {
	private static final Api instance = new Api();
	private final OkHttpClient client = new OkHttpClient();

	public static Api getInstance() {
		return instance;
	}

	public void findOne(String url, long orderId, final ApiCallbackJson1 callback) {
		// The id is appended as is, so url must already end in "?" or "&"; with id 7 the request
		// ends in "orderId=7".
		Request request = new Request.Builder().url(url + "orderId=" + orderId).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.connErr();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
				if (answer.get("code").getAsInt() == 0) {
					callback.doSuccess(answer.get("data"));
				} else {
					callback.doError(answer.get("message").getAsString());
				}
			}
		});
	}

	public interface ApiCallbackJson1 {
		void doSuccess(JsonElement data);

		void doError(String err);

		void connErr();
	}
}
