/*
 * Turns a JSON primitive into a Date, reading it first as epoch milliseconds and otherwise as a
 * UTC year-month-day string; anything else gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {
    /**
     * SimpleDateFormat keeps parse state and is not thread-safe, which is why parsing happens
     * inside a block locked on this shared instance.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) {
        Date d = null;
        if (json.isJsonPrimitive()) {
            try {
                // Gson's getAsLong also parses numeric strings, so a quoted number is read as
                // milliseconds too; only non-numeric text reaches the date pattern.
                long gmt = json.getAsLong();
                d = new Date(gmt);
            } catch (Exception e) {
                try {
                    // not a timestamp, fall back to a date string
                    String json2 = json.getAsString();
                    synchronized (DATE_FORMAT) {
                        d = DATE_FORMAT.parse(json2);
                    }
                } catch (Exception e2) {
                    // unparseable dates are returned as null
                }
            }
        }
        return d;
    }
}
