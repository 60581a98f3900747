/*
 * Lets the host receive the JSON result of a user import or update, as either success or failure.
 */
package ie.nordavex.extremepush.util;

import org.json.JSONObject;

/**
 * Host callback for user import/update requests.
 */
public interface XPCallbackHandler {
    void onSuccess(JSONObject response);

    void onFailure(JSONObject response);
}
