package request;

import android.net.Uri;
import android.os.Bundle;

/** Builds the periodic request: the endpoint URL with the params as its query. */
public class RequestBuilder {
    public static String build(Bundle params, String endpoint) {
        Uri.Builder builder = Uri.parse(endpoint).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        return builder.build().toString();
    }
}
