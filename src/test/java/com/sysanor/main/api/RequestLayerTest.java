/*
 * Checks the app's two request paths against a local Backend started before each test. The
 * /test/echo.json route answers with the method, parameters, five chosen headers and uploaded
 * files it received, and gives back a token when a login parameter is sent. The /test/broken.json
 * route answers with bytes that are not JSON. GsonRequest calls go through send, which queues the
 * request with a Result as both listeners and waits on it. HttpSender uploads report to an Upload
 * callback instead.
 */
package com.sysanor.main.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.Phone;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Call;

/**
 * The request layer against a local server: what GsonRequest and HttpSender send and what they
 * make of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private Backend backend;
    /**
     * Only its waitFor is used here, to wait for the answers.
     */
    private final Phone phone = new Phone();

    /** The server answers what it received: method, parameters, headers, files. */
    @Before
    public void echo() throws Exception {
        // Phone's shared state is reset before the server starts, so each test begins from the
        // same point.
        Phone.reset();
        backend = Backend.start();
        backend.on("/test/echo.json", call -> {
            JsonObject seen = new JsonObject();
            seen.addProperty("method", call.method);
            // Gson writes each parameter as a list of values, which is why the tests read a value
            // as ["2"] or as the first item of an array.
            seen.add("params", new com.google.gson.Gson().toJsonTree(call.params));
            for (String header : new String[] { "Token", "Device-Id", "Accept", "App-Version", "Fingerprint" }) {
                seen.addProperty(header, call.header(header));
            }
            for (Map.Entry<String, Call.Upload> file : call.files.entrySet()) {
                seen.addProperty("file " + file.getKey(), file.getValue().fileName + ":" + new String(file.getValue().data, StandardCharsets.UTF_8));
            }
            // A login of 7 gives the token "token-7", which the POST test expects to find in
            // AccountPrefs afterwards.
            if (call.param("login") != null) {
                call.giveToken("token-" + call.param("login"));
            }
            return Call.ok(seen);
        });
        // Raw bytes are returned instead of Call.ok, so the body the client gets is not JSON at
        // all.
        backend.on("/test/broken.json", call -> "not json".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves as both the success and the error listener; done() turns true once either side has
     * been called, which is what send polls for.
     */
    static final class Result implements Response.Listener<BaseResponse<JsonObject>>, Response.ErrorListener {
        BaseResponse<JsonObject> response;
        VolleyError error;

        @Override
        public void onResponse(BaseResponse<JsonObject> response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        boolean done() {
            return response != null || error != null;
        }
    }

    /**
     * params may be null, as in the broken-answer test; the request is queued with this test as
     * its tag.
     */
    private Result send(int method, String url, Map<String, String> params) {
        final Result result = new Result();
        VolleyQueue.add(new GsonRequest<BaseResponse<JsonObject>>(method, url, params,
                new TypeToken<BaseResponse<JsonObject>>() { }.getType(), result, result), this);
        phone.waitFor(result::done);
        return result;
    }

    @Test
    public void aGetSendsItsParametersInTheQueryWithTheDefaultHeaders() {
        AccountPrefs.getInstance().setToken("abc");
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        // An empty value is put in to check that it does not reach the server.
        params.put("empty", "");
        BaseResponse<JsonObject> answer = send(Request.Method.GET, "https://api.jobs.example/test/echo.json", params).response;
        assertTrue(answer.isSuccess());
        JsonObject seen = answer.getData();
        assertEquals("GET", seen.get("method").getAsString());
        assertEquals("[\"2\"]", seen.get("params").getAsJsonObject().get("page").toString());
        assertFalse(seen.get("params").getAsJsonObject().has("empty"));
        assertEquals("abc", seen.get("Token").getAsString());
        assertEquals("application/json", seen.get("Accept").getAsString());
        // The App-Version header is expected to begin with "Android " followed by more text.
        assertTrue(seen.get("App-Version").getAsString().startsWith("Android "));
        assertTrue(seen.has("Fingerprint"));
    }

    @Test
    public void aPostSendsAFormAndATokenInTheAnswerIsKept() {
        Map<String, String> params = new HashMap<>();
        params.put("login", "7");
        // A value with Chinese characters and a space checks that the form encoding keeps both
        // intact.
        params.put("name", "王 磊");
        JsonObject seen = send(Request.Method.POST, "http://api.service.example/test/echo.json", params).response.getData();
        assertEquals("POST", seen.get("method").getAsString());
        assertEquals("王 磊", seen.get("params").getAsJsonObject().get("name").getAsJsonArray().get(0).getAsString());
        assertEquals("token-7", AccountPrefs.getInstance().getToken());
    }

    @Test
    public void anAnswerThatIsNotJsonIsAnError() {
        // An answer that cannot be read as JSON must reach the error listener and leave response
        // null.
        Result result = send(Request.Method.GET, "https://api.jobs.example/test/broken.json", null);
        assertNull(result.response);
        assertTrue(result.error != null);
    }

    /**
     * Holds the raw result string or the failure from an HttpSender call, so the test can stop
     * waiting on whichever comes first.
     */
    static final class Upload extends RequestCallBack<String> {
        String result;
        HttpException failure;

        @Override
        public void onSuccess(ResponseInfo<String> info) {
            result = info.result;
        }

        @Override
        public void onFailure(HttpException e, String message) {
            failure = e;
        }
    }

    @Test
    public void httpSenderPostsTextAndFileAsMultipart() throws Exception {
        // A temp file with the known content JPEGDATA lets the test compare the uploaded bytes
        // with the echoed value.
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        RequestParams params = new RequestParams();
        params.addBodyParameter("name", "李娜");
        params.addBodyParameter("image", picture);
        final Upload upload = new Upload();
        HttpSender.post("https://api.service.example/test/echo.json", params, upload);
        phone.waitFor(() -> upload.result != null || upload.failure != null);
        // HttpSender returns the body as a plain string, so the test parses it itself and takes
        // the echo from its "data" object.
        JsonObject seen = new com.google.gson.Gson().fromJson(upload.result, JsonObject.class).getAsJsonObject("data");
        assertEquals("李娜", seen.get("params").getAsJsonObject().get("name").getAsJsonArray().get(0).getAsString());
        assertEquals(picture.getName() + ":JPEGDATA", seen.get("file image").getAsString());
        // The Device-Id header is expected on HttpSender uploads as well as on GsonRequest calls.
        assertTrue(seen.has("Device-Id"));
    }
}
