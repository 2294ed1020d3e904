/*
 * Turns a country or region name into one of two stored values: a short code from the first table,
 * or a replacement name from the second. The constructor fills both tables once with fixed pairs,
 * and after that the two getters only read them, so a lookup needs a built instance but no other
 * setup or call order. Both tables compare keys ignoring case, so a caller's string must match a
 * stored key character for character apart from letter case, with no trimming or other
 * normalizing. A name missing from a table yields null, and the tables are filled separately, so a
 * hit in one says nothing about the other.
 */
package com.ixlarix.sports.Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds two fixed lookup tables keyed by name strings and no other state. Nothing in the class
 * changes the tables after the constructor returns, so every instance holds the same contents and
 * a lookup gives the same answer on any instance.
 */
public class CountryCodes {

    /**
     * Name-to-code table read by getCode. The TreeMap is ordered by String.CASE_INSENSITIVE_ORDER,
     * and that comparator alone decides whether two keys are equal: "poland", "POLAND" and
     * "Poland" all reach the same entry. A second put whose key differs only in case replaces the
     * first value instead of adding a row. Lookups walk the tree in logarithmic time, and a null
     * key makes the comparator throw NullPointerException instead of returning null.
     */
    private final Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Name-to-name table read by getMCountry. It uses the same case-insensitive comparator as map,
     * so the same matching rules hold: case is ignored, but spaces, dots, hyphens and every other
     * character must match exactly. Its keys are put in separately from map's, so the two key sets
     * need not line up entry for entry.
     */
    private final Map<String,String> mMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Fills both tables with literal pairs, and every value the class can return comes from here.
     * All of map's puts run first, then all of mMap's. Within one table a later put with a key
     * equal ignoring case overwrites the earlier one, so the order of these lines matters only
     * where keys collide that way.
     */
    public CountryCodes(){
        // Most values in map are lower-case two-letter codes, but some below are longer, empty or
        // end in a file suffix, so code that uses the result should not assume a fixed length or
        // format.
        map.put("Poland", "pl");
        map.put("Brazil", "br");
        map.put("Germany", "de");
        map.put("France", "fr");
        map.put("Portugal", "pt");
        // This entry and a later one whose key differs only in its escaped second character both
        // map to ci, so either spelling returns the same code. The comparator folds letter case,
        // not accents, so the two remain separate keys.
        map.put("C\u00d9te d'Ivoire", "ci");
        map.put("Mali", "ml");
        map.put("Spain", "es");
        map.put("Netherlands", "nl");
        map.put("Europe", "eu");
        map.put("Argentina", "ar");
        map.put("Sweden", "se");
        map.put("Switzerland", "ch");
        map.put("Chile", "cl");
        map.put("Ukraine", "ua");
        map.put("Australia", "au");
        map.put("Iraq", "iq");
        map.put("Cyprus", "cy");
        map.put("Georgia", "ge");
        map.put("Kosovo", "xk");
        map.put("Greece", "gr");
        map.put("Austria", "at");
        map.put("South Africa", "za");
        map.put("Romania", "ro");
        map.put("Uruguay", "uy");
        map.put("Senegal", "sn");
        map.put("Belarus", "by");
        map.put("Bulgaria", "bg");
        map.put("Russia", "ru");
        map.put("Czech Republic", "cz");
        map.put("Italy", "it");
        map.put("Croatia", "hr");
        map.put("Venezuela", "ve");
        map.put("Serbia", "rs");
        map.put("New Caledonia", "nc");
        map.put("Denmark", "dk");
        map.put("Peru", "pe");
        map.put("Colombia", "co");
        map.put("Slovakia", "sk");
        map.put("Turkey", "tr");
        map.put("Republic of Ireland", "ie");
        map.put("Mexico", "mx");
        map.put("Ecuador", "ec");
        // England gets the seven-character value gb_eng rather than two letters. For example
        // getCode("england") matches this key through case folding and returns gb_eng, which
        // breaks any handling that slices or checks codes by length.
        map.put("England", "gb_eng");
        map.put("Ghana", "gh");
        map.put("Japan", "jp");
        map.put("Iran", "ir");
        // Northern Ireland and Great Britain, further down, both map to gb. Several names share
        // one code in this table, so it cannot be reversed to recover a single name from a code.
        map.put("Northern Ireland", "gb");
        map.put("Bosnia", "ba");
        // wls here and sct for Scotland further down are three letters long, more values that are
        // not two characters.
        map.put("Wales", "wls");
        map.put("Belgium", "be");
        map.put("Cameroon", "cm");
        map.put("Burkina Faso", "bf");
        map.put("Algeria", "dz");
        map.put("Hungary", "hu");
        map.put("Korea Republic", "kr");
        map.put("Nigeria", "ng");
        map.put("Liberia", "lr");
        map.put("Latvia", "lv");
        map.put("Cape Verde Islands", "cv");
        map.put("Israel", "il");
        map.put("Burundi", "bi");
        map.put("Egypt", "eg");
        map.put("Angola", "ao");
        map.put("Armenia", "am");
        map.put("Montenegro", "me");
        map.put("Canada", "ca");
        map.put("R\u221a\u00c9\u2206\u00ed\u221a\u00c7\u00ac\u00a9union", "re");
        map.put("Scotland", "sct");
        map.put("Honduras", "hn");
        map.put("Kenya", "ke");
        map.put("Paraguay", "py");
        map.put("Finland", "fi");
        map.put("Central African Republic", "cf");
        map.put("Congo DR", "cd");
        map.put("Morocco", "ma");
        map.put("Tunisia", "tn");
        map.put("Congo", "cg");
        map.put("Norway", "no");
        map.put("Slovenia", "si");
        map.put("Jamaica", "jm");
        map.put("Madagascar", "mg");
        map.put("Guinea", "gn");
        map.put("Guinea-Bissau", "gw");
        map.put("Costa Rica", "cr");
        map.put("Iceland", "is");
        map.put("Guyana", "gy");
        map.put("Lithuania", "lt");
        map.put("Suriname", "sr");
        map.put("Faroe Islands", "fo");
        map.put("Haiti", "ht");
        map.put("Trinidad and Tobago", "tt");
        map.put("Zimbabwe", "zw");
        map.put("Moldova", "md");
        map.put("Estonia", "ee");
        map.put("Uzbekistan", "uz");
        map.put("Kazakhstan", "kz");
        map.put("Azerbaijan", "az");
        map.put("Albania", "al");
        map.put("Mauritania", "mr");
        map.put("Gambia", "gm");
        map.put("Zambia", "zm");
        map.put("Malta", "mt");
        map.put("United Arab Emirates", "ae");
        map.put("New Zealand", "nz");
        map.put("Andorra", "ad");
        map.put("Togo", "tg");
        map.put("Luxembourg", "lu");
        map.put("San Marino", "sm");
        map.put("Gibraltar", "gi");
        // USA and, at the end of the constructor, United States both return us, so either form of
        // the name gives the same code.
        map.put("USA", "us");
        map.put("French Guiana", "gf");
        map.put("Gabon", "ga");
        map.put("Syria", "sy");
        map.put("Guadeloupe", "gp");
        map.put("Nicaragua", "ni");
        map.put("Malaysia", "my");
        map.put("Uganda", "ug");
        map.put("Mayotte", "yt");
        map.put("Martinique", "mq");
        map.put("China PR", "cn");
        map.put("Sierra Leone", "sl");
        map.put("Namibia", "na");
        map.put("Mozambique", "mz");
        map.put("Oman", "om");
        map.put("Cura\u221a\u00c9\u2206\u00ed\u221a\u00c7\u00ac\u00dfao", "");
        map.put("Somalia", "so");
        map.put("Bolivia", "bo");
        map.put("Benin", "bj");
        map.put("Swaziland", "sz");
        // The dot in St. is part of the key, so "St Lucia" without it does not match and getCode
        // returns null.
        map.put("St. Lucia", "lc");
        map.put("Montserrat", "ms");
        map.put("Bermuda", "bm");
        map.put("Libya", "ly");
        map.put("Malawi", "mw");
        map.put("Kuwait", "kw");
        map.put("Liechtenstein", "li");
        map.put("Grenada", "gd");
        map.put("Barbados", "bb");
        map.put("El Salvador", "sv");
        map.put("Jersey", "je");
        map.put("Tanzania", "tz");
        map.put("Saudi Arabia", "sa");
        map.put("Cayman Islands", "ky");
        map.put("Sri Lanka", "lk");
        map.put("St. Vincent and the Grenadines", "vc");
        map.put("British Virgin Islands", "vg");
        map.put("Eritrea", "er");
        map.put("Afghanistan", "af");
        map.put("Aruba", "aw");
        map.put("Ethiopia", "et");
        map.put("Lebanon", "lb");
        map.put("Bonaire", "bq");
        map.put("Palestine", "ps");
        map.put("Kyrgyzstan", "kg");
        map.put("Thailand", "th");
        map.put("Philippines", "ph");
        map.put("Pakistan", "pk");
        map.put("Guatemala", "gt");
        map.put("Papua New Guinea", "pg");
        map.put("Sudan", "sd");
        map.put("Macedonia FYR", "mk");
        map.put("Tajikistan", "tj");
        map.put("Cuba", "cu");
        map.put("Hong Kong", "hk");
        map.put("Niger", "ne");
        map.put("Panama", "pa");
        map.put("Vietnam", "vn");
        map.put("Qatar", "qa");
        map.put("Monaco", "mc");
        // Timor-Leste and East Timor further down both return tl; each spelling needs its own
        // entry because the comparator does no matching beyond case.
        map.put("Timor-Leste", "tl");
        map.put("Puerto Rico", "pr");
        map.put("Dominican Republic", "do");
        map.put("Bahamas", "bs");
        map.put("Turkmenistan", "tm");
        map.put("Tahiti", "pf");
        map.put("Rwanda", "rw");
        map.put("Indonesia", "id");
        map.put("Jordan", "jo");
        // Saint Martin returns mf and Sint Maarten further down returns sx, so these two names
        // give different codes here even though their mMap values are identical.
        map.put("Saint Martin", "mf");
        map.put("Chad", "td");
        // World and, further down, International both return un, so two keys give one value, and
        // anything keyed by the returned code merges them.
        map.put("World", "un");
        map.put("Antigua and Barbuda", "ag");
        map.put("Belize", "bz");
        map.put("India", "in");
        map.put("Bangladesh", "bd");
        map.put("St. Kitts and Nevis", "kn");
        map.put("S\u221a\u00c9\u2206\u00ed\u221a\u00c7\u00ac\u00a3o Tom\u221a\u00c9\u2206\u00ed\u221a\u00c7\u00ac\u00a9 e Pr\u221a\u00c9\u2206\u00ed\u221a\u00c7\u00ac\u2260ncipe", "st");
        map.put("South Sudan", "ss");
        map.put("Yemen", "ye");
        map.put("Bahrain", "bh");
        map.put("International", "un");
        map.put("Botswana", "bw");
        map.put("Maldives", "mv");
        map.put("Equatorial Guinea", "gq");
        map.put("Chinese Taipei", "tw");
        map.put("Singapore", "sg");
        // N/C America is stored with an empty string, not left out. getCode therefore returns ""
        // for this key and null for an unknown name, and a caller that tests only for null treats
        // this key as found.
        map.put("N/C America", "");
        map.put("Mauritius", "mu");
        map.put("Comoros", "km");
        map.put("Dominica", "dm");
        map.put("Isle of Man", "im");
        map.put("Macao", "mo");
        map.put("Lesotho", "ls");
        // Serbia and Montenegro reuses Serbia's rs, and Zanzibar below reuses Tanzania's tz, so
        // these names share a code with another entry.
        map.put("Serbia and Montenegro", "rs");
        map.put("Turks and Caicos Islands", "tc");
        map.put("Nepal", "np");
        map.put("Fiji", "fj");
        map.put("Solomon Islands", "sb");
        map.put("Vanuatu", "vu");
        map.put("Samoa", "ws");
        map.put("Cook Islands", "ck");
        map.put("Zanzibar", "tz");
        map.put("Laos", "la");
        map.put("C\u00f4te d'Ivoire", "ci");
        map.put("Anguilla", "ai");
        map.put("US Virgin Islands", "vi");
        map.put("Myanmar", "mm");
        map.put("Djibouti", "dj");
        map.put("Seychelles", "sc");
        map.put("Cambodia", "kh");
        map.put("Mongolia", "mn");
        map.put("American Samoa", "as");
        map.put("Tonga", "to");
        map.put("Guam", "gu");
        map.put("Bhutan", "bt");
        map.put("Brunei Darussalam", "bn");
        map.put("Sint Maarten", "sx");
        // Three spellings give ba: this one, the next line and the shorter Bosnia above. The
        // comparator treats hyphens, spaces and the word and as ordinary characters, so each
        // spelling needs its own entry.
        map.put("Bosnia-Herzegovina", "ba");
        map.put("Bosnia and Herzegovina", "ba");
        map.put("Korea DPR", "kp");
        map.put("Guernsey", "gg");
        map.put("Northern Mariana Islands", "mp");
        // Great Britain shares gb with Northern Ireland, so getCode("great britain") and
        // getCode("northern ireland") both return gb.
        map.put("Great Britain", "gb");
        map.put("East Timor", "tl");
        // Asia returns afc.png, which already ends in a file suffix; it is the only value in map
        // that does.
        map.put("Asia", "afc.png");
        // South America, like N/C America, is stored with an empty string, so getCode returns ""
        // for it, not null.
        map.put("South America", "");
        map.put("Niu\u221a\u00c9\u201a\u00c4\u00fb\u221a\u00a2\u201a\u00c7\u00a8\u2248\u00ec", "un");

        // These three repeat names already present in another word order (Macedonia FYR, Republic
        // of Ireland, USA) and give the same codes mk, ie and us. Word order is part of the key,
        // so each order needs its own put.
        map.put("FYR Macedonia", "mk");
        map.put("Ireland Republic", "ie");
        map.put("United States", "us");


        // mMap's puts start here. Its values replace the name rather than encode it, and
        // getMCountry returns them as stored.
        mMap.put("Poland", "\u1015\u102d\u102f\u101c\u1014\u103a");
        mMap.put("Brazil", "\u1018\u101b\u102c\u1007\u102e\u1038");
        mMap.put("Germany", "\u1002\u103b\u102c\u1019\u1014\u102e");
        mMap.put("France", "\u1015\u103c\u1004\u103a\u101e\u1005\u103a");
       mMap.put("Portugal", "\u1015\u1031\u102b\u103a\u1010\u1030\u1002\u102e");
        // mMap holds only this spelling of the name. The other spelling, which map also stores,
        // has no entry here, so getCode finds it but getMCountry returns null.
        mMap.put("C\u00f4te d'Ivoire", "\u1021\u102d\u102f\u1004\u103a\u1017\u101b\u102e\u1000\u102d\u102f\u1037\u1005\u103a");
        mMap.put("Mali", "\u1019\u102c\u101c\u102e");
        mMap.put("Spain", "\u1005\u1015\u102d\u1014\u103a");
       mMap.put( "Netherlands", "\u1014\u101a\u103a\u101e\u102c\u101c\u1014\u103a");
       mMap.put( "Argentina", "\u1021\u102c\u1002\u103b\u1004\u103a\u1010\u102e\u1038\u1014\u102c\u1038");
       mMap.put( "Sweden", "\u1006\u103d\u102e\u1012\u1004\u103a");
       mMap.put( "Switzerland", "\u1006\u103d\u1005\u103a\u1007\u102c\u101c\u1014\u103a");
       mMap.put( "Chile", "\u1001\u103b\u102e\u101c\u102e");
       mMap.put( "Ukraine", "\u101a\u1030\u1000\u101b\u102d\u1014\u103a\u1038");
       mMap.put( "Australia", "\u101e\u103c\u1005\u1010\u103c\u1031\u1038\u101c\u103b");
       mMap.put( "Iraq", "\u1021\u102e\u101b\u1010\u103a");
       mMap.put( "Cyprus", "\u1006\u102d\u102f\u1000\u103a\u1015\u101b\u1015\u103a\u1005\u103a");
       mMap.put("Georgia", "\u1002\u103b\u1031\u102c\u103a\u1002\u103b\u102e\u101a\u102c");
       mMap.put("Kosovo", "\u1000\u102d\u102f\u1006\u102d\u102f\u1017\u102d\u102f");
       mMap.put("Greece", "\u1002\u101b\u102d");
       mMap.put("Austria", "\u101e\u103c\u1005\u1010\u103c\u102e\u1038\u101a\u102c\u1038");
       mMap.put("South Africa", "\u1010\u1031\u102c\u1004\u103a\u1021\u102c\u1016\u101b\u102d\u1000");
       mMap.put("Romania", "\u101b\u102d\u102f\u1019\u1031\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put("Uruguay", "\u1025\u101b\u102f\u1002\u103d\u1031\u1038");
       mMap.put("Senegal", "\u1006\u102e\u1014\u102e\u1002\u1031\u102b");
       mMap.put( "Belarus", "\u1018\u101a\u103a\u101c\u102c\u101b\u102f\u1005\u103a");
       mMap.put( "Bulgaria", "\u1018\u1030\u101c\u103a\u1002\u1031\u1038\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Russia", "\u101b\u102f\u101b\u103e\u102c\u1038");
       mMap.put( "Czech Republic", "\u1001\u103b\u1000\u103a");
       mMap.put( "Italy", "\u1021\u102e\u1010\u101c\u102e");
       mMap.put( "Croatia", "\u1001\u101b\u102d\u102f\u1021\u1031\u1038\u101b\u103e\u102c\u1038");
       mMap.put( "Venezuela", "\u1017\u1004\u103a\u1014\u102e\u1007\u103d\u1032\u101c\u102c\u1038");
       mMap.put( "Serbia", "\u1006\u102c\u1038\u1018\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "New Caledonia", "\u1014\u101a\u1030\u1038\u1000\u101a\u103a\u101c\u102e\u1012\u102d\u102f\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Denmark", "\u1012\u102d\u1014\u103a\u1038\u1019\u1010\u103a");
       mMap.put( "Peru", "\u1015\u102e\u101b\u1030\u1038");
       mMap.put( "Colombia", "\u1000\u102d\u102f\u101c\u1036\u1018\u102e\u101a\u102c");
       mMap.put( "Slovakia", "\u1006\u101c\u102d\u102f\u1017\u1000\u103a\u1000\u102e\u1038");
       mMap.put( "Turkey", "\u1010\u1030\u101b\u1000\u102e");
       mMap.put( "Republic of Ireland", "\u1021\u102d\u102f\u1004\u103a\u101a\u102c\u101c\u1014\u103a");
       mMap.put( "Mexico", "\u1019\u1000\u1039\u1000\u1005\u102e\u1000\u102d\u102f");
       mMap.put( "Ecuador", "\u1021\u102e\u1000\u103d\u1031\u1012\u1031\u102b");
       mMap.put( "England", "\u1021\u1004\u103a\u1039\u1002\u101c\u1014\u103a");
       mMap.put( "Ghana", "\u1002\u102b\u1014\u102c");
       mMap.put( "Japan", "\u1002\u103b\u1015\u1014\u103a");
       mMap.put( "Iran", "\u1021\u102e\u101b\u1014\u103a");
       mMap.put( "Northern Ireland", "\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038\u1021\u102d\u102f\u1004\u103a\u101a\u102c\u101c\u1014\u103a");
       mMap.put( "Bosnia", "\u1018\u1031\u102c\u1037\u1005\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Wales", "\u101d\u1031\u101c");
       mMap.put( "Belgium", "\u1018\u101a\u103a\u101c\u103a\u1002\u103b\u102e\u101a\u1036");
       mMap.put( "Cameroon", "\u1000\u1004\u103a\u1019\u101b\u103d\u1014\u103a\u1038");
       mMap.put( "Burkina Faso", "\u1017\u102c\u1000\u102e\u1014\u102c\u1016\u102c\u1006\u102d\u102f");
       mMap.put( "Algeria", "\u1021\u101a\u103a\u101c\u103a\u1002\u103b\u102e\u1038\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Hungary", "\u101f\u1014\u103a\u1002\u1031\u101b\u102e");
       mMap.put( "Korea Republic", "\u1000\u102d\u102f\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Nigeria", "\u1014\u102d\u102f\u1004\u103a\u1002\u103b\u102e\u1038\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Liberia", "\u101c\u102d\u102f\u1004\u103a\u1018\u1031\u1038\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Latvia", "\u101c\u1010\u103a\u1017\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Cape Verde Islands", "\u1000\u102d\u1015\u103a\u1017\u102c\u1012\u102e\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       mMap.put( "Israel", "\u1021\u1005\u1039\u1005\u101b\u1031\u1038");
       mMap.put( "Burundi", "\u1018\u1030\u101b\u103d\u1014\u103a\u1012\u102e");
       mMap.put( "Egypt", "\u1021\u102e\u1002\u103b\u1005\u103a");
       mMap.put( "Angola", "\u1021\u1004\u103a\u1002\u102d\u102f\u101c\u102c");
       mMap.put( "Armenia", "\u1021\u102c\u1019\u1031\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Montenegro", "\u1019\u103d\u1014\u103a\u1010\u102e\u1014\u102e\u1002\u101b\u102d\u102f\u1038");
       mMap.put( "Canada", "\u1000\u1014\u1031\u1012\u102b");
       // This key is stored with an empty value, as are a few other escaped keys further down, so
       // getMCountry can return "" for a name it knows.
       mMap.put( "R\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a9union", "");
       mMap.put( "Scotland", "\u1005\u1000\u1031\u102c\u1037\u1010\u101c\u1014\u103a");
       mMap.put( "Honduras", "\u101f\u103d\u1014\u103a\u1012\u1030\u1038\u101b\u1015\u103a\u1005\u103a");
       mMap.put( "Kenya", "\u1000\u1004\u103a\u100a\u102c");
       mMap.put( "Paraguay", "\u1015\u102b\u101b\u102c\u1002\u103d\u1031\u1038");
       mMap.put( "Finland", "\u1016\u1004\u103a\u101c\u1014\u103a");
       mMap.put( "Central African Republic", "\u1017\u101f\u102d\u102f \u1021\u102c\u1016\u101b\u102d\u1000");
       // Congo DR and Congo, three lines down, have identical values, so the result cannot tell
       // them apart. The same holds for Timor-Leste and East Timor, for Saint Martin and Sint
       // Maarten, and for the two long Bosnia spellings.
       mMap.put( "Congo DR", "\u1000\u103d\u1014\u103a\u1002\u102d\u102f");
       mMap.put( "Morocco", "\u1019\u1031\u102c\u103a\u101b\u102d\u102f\u1000\u102d\u102f");
       mMap.put( "Tunisia", "\u1010\u1030\u1014\u102e\u1038\u101b\u103e\u102c\u1038");
       mMap.put( "Congo", "\u1000\u103d\u1014\u103a\u1002\u102d\u102f");
       mMap.put( "Norway", "\u1014\u1031\u102c\u103a\u101d\u1031");
       mMap.put( "Slovenia", "\u1006\u101c\u102d\u102f\u1017\u1031\u1038\u1014\u102e\u1038");
       mMap.put( "Jamaica", "\u1002\u103b\u1019\u1031\u1000\u102c");
       mMap.put( "Madagascar", "\u1019\u1000\u103a\u1012\u102b\u1002\u1010\u103a\u1005\u1000\u102c");
       mMap.put( "Guinea", "\u1002\u102e\u1014\u102e");
       mMap.put( "Guinea-Bissau", "\u1002\u102e\u1014\u102e\u1018\u1005\u103a");
       mMap.put( "Costa Rica", "\u1000\u1031\u102c\u1037\u1005\u1010\u102c\u101b\u102e\u1000\u102c");
       mMap.put( "Iceland", "\u1021\u102d\u102f\u1000\u103a\u1005\u101c\u1014\u103a");
       mMap.put( "Guyana", "\u1002\u102d\u102f\u1004\u103a\u101a\u102c\u1014\u102c");
       mMap.put( "Lithuania", "\u101c\u1005\u103a\u101e\u1030");
       mMap.put( "Suriname", "\u1006\u1030\u101b\u102c\u1014\u1019\u103a");
       mMap.put( "Faroe Islands", "\u1016\u101b\u102d\u102f\u1038\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       mMap.put( "Haiti", "\u101f\u1031\u1010\u102e");
       mMap.put( "Trinidad and Tobago", "\u1011\u101b\u102e\u1014\u102e\u1012\u1000\u103a\u1014\u103e\u1004\u1037\u103a\u1010\u102d\u102f\u1018\u102c\u1002\u102d\u102f");
       mMap.put( "Zimbabwe", "\u1007\u1004\u103a\u1018\u102c\u1018\u103d\u1031");
       mMap.put( "Moldova", "\u1019\u1031\u102c\u103a\u101c\u103a\u1012\u102d\u102f\u1017\u102c");
       mMap.put( "Estonia", "\u1021\u1000\u103a\u1005\u103a\u1010\u102d\u102f\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Uzbekistan", "\u1025\u1007\u1018\u1000\u103a");
       mMap.put( "Kazakhstan", "\u1000\u102c\u1007\u1000\u103a\u1005\u1010\u1014\u103a");
       mMap.put( "Azerbaijan", "\u1021\u1007\u102c\u1018\u102d\u102f\u1004\u103a\u1002\u103b\u1014\u103a");
       mMap.put( "Albania", "\u1021\u101a\u103a\u101c\u103a\u1018\u1031\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Mauritania", "\u1019\u1031\u102c\u103a\u101b\u102e\u1010\u102c\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Gambia", "\u1002\u1019\u103a\u1018\u102e\u101a\u102c");
       mMap.put( "Zambia", "\u1007\u1019\u103a\u1018\u102e\u101a\u102c");
       mMap.put( "Malta", "\u1019\u1031\u102c\u103a\u101c\u103a\u1010\u102c");
       mMap.put( "United Arab Emirates", "\u101a\u1030\u1021\u1031\u1021\u102e\u1038");
       mMap.put( "New Zealand", "\u1014\u101a\u1030\u1038\u1007\u102e\u101c\u1014\u103a");
       mMap.put( "Andorra", "\u1021\u1004\u103a\u1012\u102d\u102f\u101b\u102c");
       mMap.put( "Togo", "\u1010\u102d\u102f\u1002\u102d\u102f");
       mMap.put( "Luxembourg", "\u101c\u1030\u1007\u1004\u103a\u1018\u1010\u103a");
       mMap.put( "San Marino", "\u1006\u1014\u103a\u1019\u102c\u101b\u102e\u1014\u102d\u102f");
       mMap.put( "Gibraltar", "\u1002\u103b\u102e\u1018\u101b\u101a\u103a\u1010\u102c");
       // USA, N/C America and United States all have exactly this value, although in map N/C
       // America returns an empty string and the other two return us.
       mMap.put( "USA", "\u1021\u1019\u1031\u101b\u102d\u1000\u102c\u1038");
       mMap.put( "French Guiana", "\u1015\u103c\u1004\u103a\u101e\u1005\u103a\u1002\u102e\u101a\u102c\u1014\u102c");
       mMap.put( "Gabon", "\u1002\u102b\u1018\u103d\u1014\u103a");
       mMap.put( "Syria", "\u1006\u102e\u1038\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Guadeloupe", "\u1002\u103d\u102c\u1012\u101a\u103a\u101c\u102f");
       mMap.put( "Nicaragua", "\u1014\u102e\u1000\u102c\u101b\u102c\u1002\u103d\u102c");
       mMap.put( "Malaysia", "\u1019\u101c\u1031\u1038\u101b\u103e\u102c\u1038");
       mMap.put( "Uganda", "\u101a\u1030\u1002\u1014\u103a\u1012\u102b");
       mMap.put( "Mayotte", "\u1019\u102c\u101a\u1031\u102c\u1037\u1010\u103a");
       mMap.put( "Martinique", "\u1019\u102c\u1010\u102e\u1014\u1005\u103a");
       mMap.put( "China PR", "\u1010\u101b\u102f\u1010\u103a");
       mMap.put( "Sierra Leone", "\u1006\u102e\u1038\u101b\u102e\u1038\u101a\u102c\u1038\u101c\u102e\u101a\u103d\u1014\u103a\u1038");
       mMap.put( "Namibia", "\u1014\u1019\u102e\u1038\u1018\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Mozambique", "\u1019\u102d\u102f\u1007\u1019\u103a\u1018\u1005\u103a");
       mMap.put( "Oman", "\u1021\u102d\u102f\u1019\u1014\u103a");
       mMap.put( "Cura\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a7ao", "");
       mMap.put( "Somalia", "\u1006\u102d\u102f\u1019\u102c\u101c\u102e\u101a\u102c");
       mMap.put( "Bolivia", "\u1018\u102d\u102f\u101c\u102e\u1038\u1017\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Benin", "\u1018\u102e\u1014\u1004\u103a");
       mMap.put( "Swaziland", "\u1006\u103d\u102c\u1007\u102e\u101c\u1014\u103a");
       mMap.put( "St. Lucia", "\u1005\u102d\u1014\u1037\u103a\u101c\u1030\u1005\u102e\u101a\u102c");
       mMap.put( "Montserrat", "\u1019\u103d\u1014\u103a\u1006\u102c\u101b\u1010\u103a");
       mMap.put( "Bermuda", "\u1018\u102c\u1019\u103c\u1030\u1012\u102b");
       mMap.put( "Libya", "\u101c\u1005\u103a\u1017\u103b\u102c\u1038");
       mMap.put( "Malawi", "\u1019\u102c\u101c\u102c\u101d\u102e");
       mMap.put( "Kuwait", "\u1000\u1030\u101d\u102d\u1010\u103a");
       mMap.put( "Liechtenstein", "\u101c\u1000\u103a\u1001\u103b\u1004\u103a\u1005\u1010\u102d\u1014\u103a\u1038");
       mMap.put( "Grenada", "\u1002\u101b\u1004\u103a\u1014\u102c\u1038\u1012\u102b\u1038");
       mMap.put( "Barbados", "\u1018\u102c\u1018\u1031\u1038\u1012\u102d\u102f\u1038\u1005");
       mMap.put( "El Salvador", "\u1021\u101a\u103a\u101c\u103a\u1006\u102c\u1017\u1031\u1038\u1012\u1031\u102b");
       mMap.put( "Jersey", "\u1002\u103b\u102c\u1005\u102e");
       mMap.put( "Tanzania", "\u1010\u1014\u103a\u1007\u1014\u103a\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Saudi Arabia", "\u1006\u1031\u102c\u103a\u1012\u102e\u1021\u102c\u101b\u1031\u1017\u103b");
       mMap.put( "Cayman Islands", "\u1000\u1031\u1019\u1014\u103a\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       mMap.put( "Sri Lanka", "\u101e\u102e\u101b\u102d\u101c\u1004\u103a\u1039\u1000\u102c");
       mMap.put( "St. Vincent and the Grenadines", "\u1005\u102d\u1014\u1037\u103a\u1017\u1004\u103a\u1038\u1006\u1004\u1037\u103a\u1014\u103e\u1004\u1037\u103a\u1002\u101b\u102e\u1014\u102e\u1012\u102d\u102f\u1004\u103a\u1038");
       mMap.put( "British Virgin Islands", "\u1021\u1004\u103a\u1039\u1002\u101c\u102d\u1015\u103a\u1017\u102c\u1002\u103b\u1004\u103a\u1000\u103b\u103d\u1014\u103a\u1038");
       mMap.put( "Eritrea", "\u1021\u102e\u101b\u102e\u1011\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Afghanistan", "\u1021\u102c\u1016\u1002\u1014\u103a\u1014\u1005\u1039\u1005\u1010\u1014\u103a");
       mMap.put( "Aruba", "\u1021\u101a\u1030\u1038\u1018\u102c\u1038");
       mMap.put( "Ethiopia", "\u1021\u102e\u101e\u102e\u101a\u102d\u102f\u1038\u1015\u102e\u1038\u101a\u102c\u1038");
       mMap.put( "Lebanon", "\u101c\u1000\u103a\u1018\u1014\u103d\u1014\u103a");
       mMap.put( "Bonaire", "\u1018\u103d\u1014\u103a\u1014\u1031\u1038");
       mMap.put( "Palestine", "\u1015\u102b\u101c\u1000\u103a\u1005\u1010\u102d\u102f\u1004\u103a\u1038");
       mMap.put( "Kyrgyzstan", "\u1000\u102c\u1002\u103b\u1005\u103a\u1005\u1010\u1014\u103a");
       mMap.put( "Thailand", "\u1011\u102d\u102f\u1004\u103a\u1038");
       mMap.put( "Philippines", "\u1016\u102d\u101c\u1005\u103a\u1015\u102d\u102f\u1004\u103a");
       mMap.put( "Pakistan", "\u1015\u102b\u1000\u1005\u1039\u1005\u1010\u1014\u103a");
       mMap.put( "Guatemala", "\u1002\u103d\u102c\u1010\u102e\u1019\u102c\u101c\u102c");
       mMap.put( "Papua New Guinea", "\u1015\u102b\u1015\u1030\u101d\u102b\u1014\u101a\u1030\u1038\u1002\u102e\u1014\u102e");
       mMap.put( "Sudan", "\u1006\u1030\u1012\u1014\u103a");
       // Macedonia FYR has the Latin letters FYR at the end of its value, while FYR Macedonia near
       // the end has them at the start. The two keys share mk in map but return different strings
       // here.
       mMap.put( "Macedonia FYR", "\u1019\u1000\u103a\u1006\u102e\u1012\u102d\u102f\u1038\u1014\u102e\u1038\u101a\u102c\u1038 FYR");
       mMap.put( "Tajikistan", "\u1010\u102c\u1002\u103b\u1005\u103a\u1000\u1005\u103a\u1005\u1010\u1014\u103a");
       mMap.put( "Cuba", "\u1000\u103b\u1030\u1038\u1018\u102c\u1038");
       mMap.put( "Hong Kong", "\u101f\u1031\u102c\u1004\u103a\u1000\u1031\u102c\u1004\u103a");
       mMap.put( "Niger", "\u1014\u102d\u102f\u1004\u103a\u1002\u103b\u102c");
       mMap.put( "Panama", "\u1015\u1014\u102c\u1038\u1019\u102c\u1038");
       mMap.put( "Vietnam", "\u1017\u102e\u101a\u1000\u103a\u1014\u1019\u103a");
       mMap.put( "Qatar", "\u1000\u102c\u1010\u102c");
       mMap.put( "Monaco", "\u1019\u102d\u102f\u1014\u102c\u1000\u102d\u102f");
       mMap.put( "Timor-Leste", "\u1021\u101b\u103e\u1031\u1037\u1010\u102e\u1019\u1031\u102c");
       mMap.put( "Puerto Rico", "\u1015\u1030\u1021\u102c\u1010\u102d\u102f\u101b\u102e\u1000\u102d\u102f");
       mMap.put( "Dominican Republic", "\u1012\u102d\u102f\u1019\u102e\u1014\u102e\u1000\u1014\u103a\u101e\u1019\u1039\u1019\u1010\u1014\u102d\u102f\u1004\u103a\u1004\u1036");
       mMap.put( "Bahamas", "\u1018\u101f\u102c\u1038\u1019\u102c\u1038");
       mMap.put( "Turkmenistan", "\u1010\u102c\u1037\u1001\u103a\u1019\u1004\u103a\u1014\u1005\u1039\u1005\u1010\u1014\u103a");
       mMap.put( "Tahiti", "\u1010\u101f\u102e\u1010\u102e");
       mMap.put( "Rwanda", "\u101b\u101d\u1019\u103a\u1012\u102b");
       mMap.put( "Indonesia", "\u1021\u1004\u103a\u1012\u102d\u102f\u1014\u102e\u1038\u101b\u103e\u102c\u1038");
       mMap.put( "Jordan", "\u1002\u103b\u1031\u102c\u103a\u1012\u1014\u103a");
       // Saint Martin and Sint Maarten have the same value here, while map gives them different
       // codes, so the two tables do not group names the same way.
       mMap.put( "Saint Martin", "\u1005\u102d\u1014\u1037\u103a\u1019\u102c\u1010\u1004\u103a");
       mMap.put( "Chad", "\u1001\u103b\u1012\u103a");
       // World returns its own key text, World. Unlike in map, International gets a value that
       // differs from World's.
       mMap.put( "World", "World");
       mMap.put("Antigua and Barbuda", "\u1021\u1014\u103a\u1010\u102e\u1002\u103d\u102b\u1014\u103e\u1004\u1037\u103a\u1018\u102c\u1018\u1030\u1012\u102b");
       mMap.put("Belize", "\u1018\u1031\u101c\u102e\u1007\u103a");
       mMap.put("India", "\u1021\u102d\u1014\u1039\u1012\u102d\u101a");
       mMap.put("Bangladesh", "\u1018\u1004\u103a\u1039\u1002\u101c\u102c\u1038\u1012\u1031\u1037\u101b\u103e\u103a");
       mMap.put("St. Kitts and Nevis", "\u1005\u102d\u1014\u1037\u103a\u1014\u1037\u103a\u1000\u1005\u103a\u1014\u103e\u1004\u1037\u103a\u1014\u1031\u1038\u1017\u1005\u103a");
       mMap.put("S\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a3o Tom\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a9 e Pr\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00adncipe", "");
       mMap.put("South Sudan", "\u1010\u1031\u102c\u1004\u103a\u1006\u1030\u1012\u1014\u103a");
       mMap.put("Yemen", "\u101a\u102e\u1019\u1004\u103a");
       mMap.put("Bahrain", "\u1018\u102c\u101b\u102d\u1014\u103a\u1038");
       mMap.put("International", "\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u1010\u1000\u102c");
       mMap.put("Botswana", "\u1018\u1031\u102c\u1037\u1006\u103d\u102c\u1014\u102c");
       mMap.put("Maldives", "\u1019\u1031\u102c\u103a\u101c\u103a\u1012\u102d\u102f\u1000\u103a");
       mMap.put("Equatorial Guinea", "\u1021\u102e\u1000\u103d\u1031\u1010\u102c\u1002\u102e\u1014\u102e\u1014\u102d\u102f\u1004\u103a\u1004\u1036");
       mMap.put("Chinese Taipei", "\u1010\u101b\u102f\u1010\u103a\u1010\u102d\u102f\u1004\u103a\u1015\u1031");
       mMap.put("Singapore", "\u1005\u1004\u103a\u1039\u1000\u102c\u1015\u1030");
       mMap.put("N/C America", "\u1021\u1019\u1031\u101b\u102d\u1000\u102c\u1038");
       mMap.put("Mauritius", "\u1019\u1031\u102c\u101b\u1005\u103a\u101b\u103e");
       mMap.put("Comoros", "\u1000\u1031\u102c\u103a\u1019\u102d\u102f\u101b\u102d\u102f\u1007\u1037\u103a");
       mMap.put("Dominica", "\u1012\u102d\u102f\u1019\u102e\u1014\u102e");
       mMap.put("Isle of Man", "\u1021\u102d\u102f\u1004\u103a\u1038\u101c\u103a\u1021\u1031\u102c\u1037\u1016\u103a\u1019\u1014\u103a\u1038");
       mMap.put("Macao","\u1019\u1000\u102c\u1021\u102d\u102f");
       mMap.put("Lesotho", "\u101c\u102e\u1006\u102d\u102f\u101e\u102d\u102f");
       mMap.put("Serbia and Montenegro", "\u1006\u102c\u1038\u1018\u102e\u1038\u101a\u102c\u1038\u1014\u103e\u1004\u1037\u103a\u1019\u103d\u1014\u103a\u1010\u102e\u1014\u102e\u1002\u101b\u102d\u102f\u1038");
       mMap.put("Turks and Caicos Islands", "\u1010\u1030\u101b\u1000\u102e\u1014\u103e\u1004\u1037\u103a\u1000\u102d\u102f\u1004\u103a\u1038\u1000\u1031\u102c\u1037\u1005\u103a");
       mMap.put("Nepal", "\u1014\u102e\u1015\u1031\u102b");
       mMap.put("Fiji", "\u1016\u102e\u1002\u103b\u102e");
       mMap.put("Solomon Islands", "\u1006\u1031\u102c\u103a\u101c\u1019\u103d\u1014\u103a\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       mMap.put("Vanuatu", "\u1017\u102c\u1014\u1030\u1021\u102c");
       mMap.put("Samoa", "\u1006\u102c\u1019\u102d\u102f\u1021\u102c");
       mMap.put("Cook Islands", "\u1000\u103d\u1010\u103a\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       mMap.put("Zanzibar", "\u1007\u1014\u103a\u1007\u102e\u1018\u102c");
       mMap.put("Laos", "\u101c\u102c\u1021\u102d\u102f");

       mMap.put("Anguilla",  "\u1021\u1014\u103a\u1002\u103d\u102e\u101c\u102c\u1038");
       mMap.put("US Virgin Islands",  "\u1021\u1019\u1031\u101b\u102d\u1000\u102c\u1038\u1017\u102c\u1002\u103b\u1004\u103a\u1000\u103b\u103d\u1014\u103a\u1038");
       mMap.put("Myanmar",  "\u1019\u103c\u1014\u103a\u1019\u102c");
       mMap.put("Djibouti",  "\u1002\u103b\u102e\u1018\u1030\u1010\u102e");
       mMap.put("Seychelles",  "\u1006\u1031\u1038\u101b\u103e\u1032\u101c\u103a\u1005\u103a");
       mMap.put("Cambodia",  "\u1000\u1019\u1039\u1018\u1031\u102c\u1012\u102e\u1038\u101a\u102c\u1038");
       mMap.put("Mongolia",  "\u1019\u103d\u1014\u103a\u1002\u102d\u102f\u101c\u102e\u1038\u101a\u102c\u1038");
       mMap.put("American Samoa",  "\u1021\u1019\u1031\u101b\u102d\u1000\u1014\u103a\u1006\u102c\u1019\u102d\u102f\u1021\u102c");
       mMap.put("Tonga",  "\u1010\u103d\u1014\u103a\u1002\u102b");
       mMap.put("Guam",  "\u1002\u1030\u1021\u1019\u103a\u1000\u103b\u103d\u1014\u103a\u1038");
       mMap.put("Bhutan",  "\u1018\u1030\u1010\u1014\u103a");
       mMap.put("Brunei Darussalam",  "\u1018\u101b\u1030\u1014\u102d\u102f\u1004\u103a\u1038");
       mMap.put("Sint Maarten",  "\u1005\u102d\u1014\u1037\u103a\u1019\u102c\u1010\u1004\u103a");
       mMap.put("Bosnia-Herzegovina",  "\u1018\u1031\u102c\u1037\u1005\u1014\u102e\u1038\u101a\u102c\u1038-\u101f\u102c\u1007\u102e\u1002\u102d\u102f\u1017\u102e\u1038\u1014\u102c\u1038");
       mMap.put("Bosnia and Herzegovina",  "\u1018\u1031\u102c\u1037\u1005\u1014\u102e\u1038\u101a\u102c\u1038-\u101f\u102c\u1007\u102e\u1002\u102d\u102f\u1017\u102e\u1038\u1014\u102c\u1038");
       mMap.put("Korea DPR", "\u1019\u103c\u1031\u102c\u1000\u103a\u1000\u102d\u102f\u101b\u102e\u1038\u101a\u102c\u1038");
       mMap.put("Guernsey",  "\u1002\u102b\u1007\u102e\u1038");
       mMap.put("Northern Mariana Islands",  "\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038\u1019\u102c\u101b\u102e\u101a\u102c\u1014\u102c\u1000\u103b\u103d\u1014\u103a\u1038\u1005\u102f");
       // Europe is put near the end of mMap but near the start of map. A TreeMap places entries by
       // its comparator, not by insertion order, so where a put appears does not affect lookups.
       mMap.put("Europe", "\u1025\u101b\u1031\u102c\u1015");
       mMap.put("Great Britain", "\u1017\u103c\u102d\u1010\u102d\u101e\u103b\u103e");
       mMap.put("East Timor",  "\u1021\u101b\u103e\u1031\u1037\u1010\u102e\u1019\u1031\u102c");
       mMap.put("Asia", "\u1021\u102c\u101b\u103e");
       mMap.put("South America", "\u1010\u1031\u102c\u1004\u103a\u1021\u1019\u1031\u101b\u102d\u1000");
       // Another escaped key stored with an empty value, so getMCountry returns "" for an exact
       // match of it.
       mMap.put("Niu\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u201c",  "");
       mMap.put("FYR Macedonia", "FYR \u1019\u1000\u103a\u1006\u102e\u1012\u102d\u102f\u1038\u1014\u102e\u1038\u101a\u102c\u1038");
       mMap.put("Ireland Republic", "\u1021\u102d\u102f\u1004\u103a\u101a\u102c\u101c\u1014\u103a");
       mMap.put("United States", "\u1021\u1019\u1031\u101b\u102d\u1000\u102c\u1038");



    }

   /**
    * Returns map's value for the name, found by a case-insensitive search of the tree. For example
    * getCode("brazil") compares "brazil" with stored keys, with case folded, stops at "Brazil" and
    * returns br. There are three outcomes: a code, an empty string for the few keys stored with
    * one, or null for a name not stored. Extra spaces or punctuation count as a mismatch, and a
    * null argument throws NullPointerException from the comparator.
    */
   public String getCode(String country){
       return map.get(country);
    }

    /**
     * Does the same lookup against mMap. For example getMCountry("germany") matches the stored
     * "Germany" and returns its value, while a name stored only in map returns null here even
     * though getCode finds it. Results may also be empty, or equal to the key as for World, so
     * callers should test for null and for an empty string separately.
     */
    public String getMCountry(String country){
       return mMap.get(country);
    }


}
