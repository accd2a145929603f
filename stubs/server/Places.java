package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed data of the replacement server (part of the stand-in server, see ReplacementServer): a
 * small list of places for location suggest, location example and search by distance, and the
 * profile attribute dictionaries. A dictionary entry's id is its position, starting at 1.
 */
final class Places {

    /** country code, country, region, city, latitude, longitude, phone code */
    static final String[][] PLACES = {
            {"US", "United States", "NY", "New York", "40.7128", "-74.0060", "1"},
            {"US", "United States", "CA", "Los Angeles", "34.0522", "-118.2437", "1"},
            {"US", "United States", "IL", "Chicago", "41.8781", "-87.6298", "1"},
            {"US", "United States", "TX", "Houston", "29.7604", "-95.3698", "1"},
            {"US", "United States", "FL", "Miami", "25.7617", "-80.1918", "1"},
            {"GB", "United Kingdom", "England", "London", "51.5074", "-0.1278", "44"},
            {"GB", "United Kingdom", "England", "Manchester", "53.4808", "-2.2426", "44"},
            {"GB", "United Kingdom", "Scotland", "Edinburgh", "55.9533", "-3.1883", "44"},
            {"CA", "Canada", "ON", "Toronto", "43.6532", "-79.3832", "1"},
            {"CA", "Canada", "BC", "Vancouver", "49.2827", "-123.1207", "1"},
            {"AU", "Australia", "NSW", "Sydney", "-33.8688", "151.2093", "61"},
            {"AU", "Australia", "VIC", "Melbourne", "-37.8136", "144.9631", "61"},
    };

    static final Map<String, String[]> FIELDS = new LinkedHashMap<String, String[]>();

    static {
        FIELDS.put("gender", new String[]{"Male", "Female"});
        FIELDS.put("sexual_orientation", new String[]{"Straight", "Gay", "Bisexual", "Rather not say"});
        FIELDS.put("marital_status", new String[]{"Single", "Divorced", "Separated", "Widowed", "Married"});
        FIELDS.put("children", new String[]{"None", "One", "Two", "Three or more"});
        FIELDS.put("living", new String[]{"Alone", "With roommates", "With family", "With kids"});
        FIELDS.put("race", new String[]{"Asian", "Black", "Hispanic", "Middle Eastern", "White", "Other"});
        FIELDS.put("religion", new String[]{"Agnostic", "Buddhist", "Christian", "Hindu", "Jewish", "Muslim", "Other"});
        FIELDS.put("height", new String[]{"150 cm", "160 cm", "170 cm", "180 cm", "190 cm", "200 cm"});
        FIELDS.put("weight", new String[]{"50 kg", "60 kg", "70 kg", "80 kg", "90 kg", "100 kg"});
        FIELDS.put("build", new String[]{"Slim", "Athletic", "Average", "Curvy", "Large"});
        FIELDS.put("hair_color", new String[]{"Black", "Brown", "Blond", "Red", "Grey"});
        FIELDS.put("eye_color", new String[]{"Brown", "Blue", "Green", "Grey", "Hazel"});
        FIELDS.put("tattoo", new String[]{"None", "Some", "Many"});
        FIELDS.put("pierced", new String[]{"None", "Ears", "Other"});
        FIELDS.put("smoke", new String[]{"Never", "Sometimes", "Often"});
        FIELDS.put("drink", new String[]{"Never", "Socially", "Often"});
        FIELDS.put("education", new String[]{"High school", "College", "University", "Postgraduate"});
        FIELDS.put("income", new String[]{"Low", "Average", "High"});
        FIELDS.put("profession", new String[]{"Student", "Employee", "Self-employed", "Retired"});
        FIELDS.put("naughty_mode", new String[]{"Not naughty", "Naughty", "Very naughty"});
        FIELDS.put("photoLevel", new String[]{"Normal", "Sexy", "Hard"});
    }

    /** Profile attributes that UpdateProfileAction sends as dictionary ids. */
    static final String[] PROFILE_ATTRS = {"sexual_orientation", "marital_status", "children", "living", "race",
            "religion", "height", "weight", "build", "hair_color", "eye_color", "tattoo", "pierced", "smoke",
            "drink", "education", "income", "profession"};

    static String title(String field, String id) {
        String[] titles = FIELDS.get(field);
        try {
            int i = Integer.parseInt(id);
            return titles != null && i >= 1 && i <= titles.length ? titles[i - 1] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A place by city name or "City, Region[, Country]" text; null when unknown. */
    static String[] find(String text) {
        if (text == null) return null;
        String city = text.split(",")[0].trim();
        for (String[] p : PLACES) if (p[3].equalsIgnoreCase(city)) return p;
        return null;
    }

    static String label(String[] p) {
        return p[3] + ", " + p[2];
    }

    /** Suggestions: cities starting with q (in the country, if given); empty q gives the country's regions. */
    static List<String> suggest(String q, String country) {
        List<String> r = new ArrayList<String>();
        for (String[] p : PLACES) {
            if (country != null && !country.isEmpty() && !p[0].equalsIgnoreCase(country)) continue;
            if (q == null || q.trim().isEmpty()) {
                if (!r.contains(p[2])) r.add(p[2]);
            } else if (p[3].toLowerCase().startsWith(q.trim().toLowerCase())) {
                r.add(label(p));
            }
        }
        return r;
    }

    static String[] inCountry(String code) {
        for (String[] p : PLACES) if (p[0].equalsIgnoreCase(code)) return p;
        return PLACES[0];
    }

    static String countryName(String code) {
        return inCountry(code)[1];
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
