/*
 * Converts several JSON date shapes into a Date: an object with year, month and day, a number or
 * numeric string of epoch milliseconds, or a string in one of five text formats tried in a fixed
 * order. The formatters are static and shared, so all parsing runs inside a lock on the class.
 * JSON null and other shapes give null, and a string that no format accepts raises
 * JsonSyntaxException.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    private static final SimpleDateFormat DATE_FORMAT_ISO_Z;
    private static final SimpleDateFormat DATE_FORMAT_ISO;
    private static final SimpleDateFormat DATE_FORMAT_ISO_SPACE;
    private static final DateFormat DATE_FORMAT_DEFAULT;
    private static final SimpleDateFormat DATE_FORMAT_DD_MMM_YEAR;

    static{
        // ISO and ISO_Z are fixed to UTC below, while ISO_SPACE, the locale's medium date-time
        // format and "dd MMM yyyy" use the device's default zone and locale.
        DATE_FORMAT_ISO_Z = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        DATE_FORMAT_ISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DATE_FORMAT_ISO_SPACE = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        DATE_FORMAT_DEFAULT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        DATE_FORMAT_DD_MMM_YEAR = new SimpleDateFormat("dd MMM yyyy");

        DATE_FORMAT_ISO_Z.setTimeZone(TimeZone.getTimeZone("UTC"));
        DATE_FORMAT_ISO.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Date d;
        // SimpleDateFormat keeps parse state in the instance and is not thread-safe, so the shared
        // formatters need this lock.
        synchronized (DateDeserializer.class) {

        if(json.isJsonObject() && json.getAsJsonObject().has("year")){
            JsonObject dateObject = json.getAsJsonObject();
            Calendar calendar = Calendar.getInstance();
            // JSON months are 1-based and Calendar's are 0-based, so
            // {"year":2020,"month":1,"day":15} gives 15 January 2020 at midnight local time; month
            // and day must exist whenever year does.
            calendar.set(dateObject.get("year").getAsInt(),
                    dateObject.get("month").getAsInt() - 1,
                    dateObject.get("day").getAsInt(),
                    0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            d = calendar.getTime();
        } else if(json.isJsonPrimitive()){

            try {
                // Numbers and numeric strings are both taken as milliseconds since the epoch; text
                // such as "2021-03-05 10:00:00" throws here and moves on to the formats.
                long l = json.getAsLong();
                d = new Date(l);
            } catch (Exception ignored) {

                try {
                    String s = json.getAsString();
                    d = DATE_FORMAT_DEFAULT.parse(s);
                } catch (Exception ignoredToo) {

                    try {
                        String s = json.getAsString();
                        // parse(String) ignores trailing text, so a value like
                        // "2021-03-05T10:00:00Z" already succeeds here and is read as UTC.
                        d = DATE_FORMAT_ISO.parse(s);
                    } catch (Exception ignoredTwo) {

                        try {
                            String s = json.getAsString();
                            d= DATE_FORMAT_ISO_SPACE.parse(s);
                        } catch (Exception ignoredTree) {

                            try {
                                String s = json.getAsString();
                                d= DATE_FORMAT_ISO_Z.parse(s);
                            } catch (Exception ignoredFour) {

                                try {
                                    String s = json.getAsString();
                                    d= DATE_FORMAT_DD_MMM_YEAR.parse(s);
                                } catch (Exception ignoredFive) {
                                    throw new JsonSyntaxException(json.getAsString(), ignoredFive);
                                }
                            }
                        }

                    }

                }

            }

        } else{
            d = null;
        }

        }
        return d;
    }
}
