/*
 * Holds one parsed push; ResponseParser fills it and leaves absent text, icon or picture as empty
 * strings.
 */
package ie.nordavex.extremepush.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A received push: numeric id, text, image urls and the custom data sent with it.
 */
public class Message {
    public String id;
    public String text;
    public String icon;
    public String picture;
    public Map<String, String> data = new HashMap<>();
}
