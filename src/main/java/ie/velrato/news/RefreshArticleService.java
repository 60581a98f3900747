/*
 * Downloads one article as JSON on the IntentService worker thread, finds the entry whose id
 * matches the requested document id, stores it through the application and hands its content back
 * to the caller's ResultReceiver. The caller supplies the receiver under "receiverTag" and the id
 * under "document_id"; without a receiver nothing is fetched. Every reply uses result code 0, and
 * the outcome sits in the "html" string: the article content, an empty string when no entry
 * matches, or "error" when the body cannot be parsed.
 */
package ie.velrato.news;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshArticleService extends IntentService {

    public RNA application;
    public static final String API_URL = "api_url";
    public static final String LOG_TAG = "RefreshArticleService";
    public static final String BASE_URL = "";

    public RefreshArticleService() {
        super("RefreshArticleService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        application = (RNA) getApplicationContext();

        ResultReceiver rec = intent.getParcelableExtra("receiverTag");
        if (rec==null){
            return;
        }

        String article_id = intent.getStringExtra("document_id");
        String API_URL2 = application.getConfigFile().getApiArticleBase() +article_id;
        API_URL2 = API_URL2.replace("format=rendered-json","format=json");
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGetRequest = new HttpGet(API_URL2);


        try {
            HttpResponse response = client.execute(httpGetRequest);
            StatusLine statusLine = response.getStatusLine();

            // A non-200 status or an I/O failure leaves builder empty, so the parse below throws
            // and the receiver gets "error".
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF8"));
                String line;

                // readLine strips line breaks, so the body is joined without them; JSON parsing
                // does not need them.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.w(LOG_TAG, "Failed to download file");
            }


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String getArticleResponse = builder. toString();


        try {
            JSONObject articleObject = new JSONObject(getArticleResponse);
            JSONArray documentsArray = articleObject.getJSONArray("documents");
            for (int i = 0; i < documentsArray.length(); i++) {
                JSONObject tempArticle = documentsArray.getJSONObject(i);
                // Only the first matching entry is stored and returned, because the method returns
                // as soon as it sends.
                if (tempArticle.getString("id").equals(article_id)) {

                    // Storing happens before the reply is sent, so this call has finished by the
                    // time the receiver runs.
                    application.createArticleSynchronous(tempArticle);

                    Bundle bundle = new Bundle();
                    bundle.putString("html", tempArticle.getString("content"));
                    rec.send(0, bundle);
                    return;
                }
            }
            // Reached when the documents array has no entry with the requested id.
            Bundle bundle = new Bundle();
            bundle.putString("html", "");
            rec.send(0, bundle);


        } catch (JSONException e) {

            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("html", "error");
            rec.send(0, bundle);

        }


    }



}
