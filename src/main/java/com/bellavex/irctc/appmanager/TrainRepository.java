/*
 * Supplies train and station data from two sources: blocking HTTP GET requests built with OkHttp,
 * and JSON arrays of strings bundled as app assets. The two apiResponse methods build a URL and
 * headers from caller arguments and from paramRead, which Base64-decodes its argument, and return
 * a string or a failure marker. The popular and search methods each load one asset through a
 * private loader, split entries on hyphens, trim the pieces and fill TrainInfo or TrainItem
 * objects. No fields are kept, so every call reloads its asset or creates a new client, and the
 * methods may be called in any order.
 */
package com.bellavex.irctc.appmanager;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.bellavex.irctc.liverail.TrainInfo;
import com.bellavex.irctc.liverail.TrainItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TrainRepository {
    /**
     * Builds the URL as a decoded prefix, then s1, then a decoded separator, then s2, so swapping
     * the arguments changes the request. execute() runs synchronously, so this must be called off
     * the Android main thread, where network calls are refused.
     */
    public final String apiResponse1(String s1, String s2) {
        String result;
        try {
            Request.Builder builder = new Request.Builder();
            StringBuilder sb = new StringBuilder();
            sb.append(paramRead(""));
            sb.append(s1);
            sb.append(paramRead(""));
            sb.append(s2);
            // Six headers are added, with names and values from paramRead. The fifth value appends
            // s2, a slash and s1, the reverse of their order in the URL: s1 "A" and s2 "B" put
            // "A", then "B" in the URL, but end the header with "B/A".
            Request request = builder.url(sb.toString()).get().addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("") + s2 + "/" + s1).addHeader(paramRead(""), paramRead("")).build();
            result = new OkHttpClient().newCall(request).execute().body().toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("okHttpError", "Invalid");
            // Any exception, from decoding a part to running the call, lands here, so callers get
            // the literal "no_data" rather than an exception or null.
            result = "no_data";
        }
        return result;
    }

    /**
     * Same blocking GET with one caller value: the URL is a decoded prefix followed by s1, and
     * five decoded headers are attached. Unlike apiResponse1, a failure returns null instead of
     * "no_data", so callers of the two methods must check for different markers.
     */
    public final String apiResponse2(String s1) {
        String result;
        try {
            Request.Builder builder = new Request.Builder();
            Response response = new OkHttpClient().newCall(builder.url(paramRead("") + s1).get().addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).addHeader(paramRead(""), paramRead("")).build()).execute();
            response.body();
            result = response.body().toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Builds one TrainInfo per entry of the stations asset, expecting entries shaped name-code.
     * The list is created before parsing, so a JSONException is logged and the method returns the
     * empty list or the items built so far, not null.
     */
    public final ArrayList<TrainInfo> popularStations(Context context) {
        ArrayList<TrainInfo> arrayList = null;
        try {
            arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(loadStationsData(context));
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String string = jsonArray.getString(i);
                TrainInfo trainInfo = new TrainInfo();
                // split breaks on every hyphen, and index 1 is read without a length check, so
                // each entry must contain at least one hyphen. Index 1 is only the text between
                // the first and second hyphen.
                Object[] codeParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                String codePart = ((String[]) codeParts)[1];
                // Trim leading and trailing whitespace
                int codeEnd = codePart.length() - 1;
                // Any char at or below the space character counts as blank, the same rule as
                // String.trim. The start index moves forward first, then the end index moves back.
                // For "  AB " start goes from 0 to 2, end goes from 4 to 3, and subSequence(2, 4)
                // gives "AB". An all-blank part leaves start past end and yields an empty string.
                boolean codeStartFound = false;
                int codeStart = 0;
                while (codeStart <= codeEnd) {
                    boolean blank = codePart.charAt(!codeStartFound ? codeStart : codeEnd) <= ' ';
                    if (!codeStartFound) {
                        if (!blank) {
                            codeStartFound = true;
                        } else {
                            codeStart++;
                        }
                    } else if (!blank) {
                        break;
                    } else {
                        codeEnd--;
                    }
                }
                trainInfo.setCode(codePart.subSequence(codeStart, codeEnd + 1).toString());
                // Index 0 is the text before the first hyphen, so "Alpha Junction - AJ" yields the
                // name "Alpha Junction" here and the code "AJ" above.
                Object[] nameParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                String namePart = ((String[]) nameParts)[0];
                // Same trim as for the code part, applied to the name.
                int nameEnd = namePart.length() - 1;
                boolean nameStartFound = false;
                int nameStart = 0;
                while (nameStart <= nameEnd) {
                    boolean blank = namePart.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                    if (!nameStartFound) {
                        if (!blank) {
                            nameStartFound = true;
                        } else {
                            nameStart++;
                        }
                    } else if (!blank) {
                        break;
                    } else {
                        nameEnd--;
                    }
                }
                trainInfo.setName(namePart.subSequence(nameStart, nameEnd + 1).toString());
                // The untrimmed entry is kept whole as the full name, hyphens and spaces included.
                trainInfo.setFullName(string);
                arrayList.add(trainInfo);
            }
        } catch (JSONException e) {
            String message = e.getMessage();
            Log.e("JSONException", message);
        }
        return arrayList;
    }

    /**
     * Mirror of popularStations over the popularTrains asset, but the field order is reversed:
     * index 0 is the train number and index 1 the name, so entries are expected as number-name. A
     * JSONException likewise leaves an empty or partial list.
     */
    public final ArrayList<TrainItem> popularTrains(Context context) {
        ArrayList<TrainItem> arrayList = null;
        try {
            arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(loadFavTrainsData(context));
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String string = jsonArray.getString(i);
                TrainItem trainItem = new TrainItem();
                // Index 1 is read below without a check, so each entry needs at least one hyphen.
                Object[] numberParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                String numberPart = ((String[]) numberParts)[0];
                // Trim leading and trailing whitespace
                int numberEnd = numberPart.length() - 1;
                // Same trim as in popularStations: " 12345 " becomes "12345", and a part that is
                // only blanks becomes "".
                boolean numberStartFound = false;
                int numberStart = 0;
                while (numberStart <= numberEnd) {
                    boolean blank = numberPart.charAt(!numberStartFound ? numberStart : numberEnd) <= ' ';
                    if (!numberStartFound) {
                        if (!blank) {
                            numberStartFound = true;
                        } else {
                            numberStart++;
                        }
                    } else if (!blank) {
                        break;
                    } else {
                        numberEnd--;
                    }
                }
                trainItem.setNumber(numberPart.subSequence(numberStart, numberEnd + 1).toString());
                Object[] nameParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                // Only the text up to a second hyphen is taken, so a name that itself holds a
                // hyphen keeps its first piece here, while fullName keeps the whole entry.
                String namePart = ((String[]) nameParts)[1];
                int nameEnd = namePart.length() - 1;
                boolean nameStartFound = false;
                int nameStart = 0;
                while (nameStart <= nameEnd) {
                    boolean blank = namePart.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                    if (!nameStartFound) {
                        if (!blank) {
                            nameStartFound = true;
                        } else {
                            nameStart++;
                        }
                    } else if (!blank) {
                        break;
                    } else {
                        nameEnd--;
                    }
                }
                trainItem.setName(namePart.subSequence(nameStart, nameEnd + 1).toString());
                trainItem.setFullName(string);
                arrayList.add(trainItem);
            }
        } catch (JSONException e) {
            String message = e.getMessage();
            Log.e("JSONException", message);
        }
        return arrayList;
    }

    /**
     * Filters the stations asset by a case-insensitive substring match against the whole entry, so
     * a query can hit either the name or the code. An empty query matches every entry, because
     * every string contains the empty string. Results keep the asset's order, with no sorting or
     * limit.
     */
    public final ArrayList<TrainInfo> searchStations(Context context, String query) {
        ArrayList<TrainInfo> arrayList = null;
        try {
            arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(loadStationsData(context));
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String string = jsonArray.getString(i);
                Locale locale = Locale.ROOT;
                String lowerEntry = string.toLowerCase(locale);
                String lowerQuery = query.toLowerCase(locale);
                // Matching entries are parsed exactly as in popularStations: code from index 1,
                // name from index 0, both trimmed.
                if (StringsKt.contains(lowerEntry, lowerQuery, false)) {
                    TrainInfo trainInfo = new TrainInfo();
                    Object[] codeParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                    String codePart = ((String[]) codeParts)[1];
                    // Trim leading and trailing whitespace
                    int codeEnd = codePart.length() - 1;
                    int codeStart = 0;
                    boolean codeStartFound = false;
                    while (codeStart <= codeEnd) {
                        boolean blank = codePart.charAt(!codeStartFound ? codeStart : codeEnd) <= ' ';
                        if (!codeStartFound) {
                            if (!blank) {
                                codeStartFound = true;
                            } else {
                                codeStart++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            codeEnd--;
                        }
                    }
                    trainInfo.setCode(codePart.subSequence(codeStart, codeEnd + 1).toString());
                    Object[] nameParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                    String namePart = ((String[]) nameParts)[0];
                    int nameEnd = namePart.length() - 1;
                    boolean nameStartFound = false;
                    int nameStart = 0;
                    while (nameStart <= nameEnd) {
                        boolean blank = namePart.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                        if (!nameStartFound) {
                            if (!blank) {
                                nameStartFound = true;
                            } else {
                                nameStart++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            nameEnd--;
                        }
                    }
                    trainInfo.setName(namePart.subSequence(nameStart, nameEnd + 1).toString());
                    trainInfo.setFullName(string);
                    arrayList.add(trainInfo);
                }
            }
        } catch (JSONException e) {
            String message = e.getMessage();
            Log.e("JSONException", message);
        }
        return arrayList;
    }

    /**
     * Same filter over the trains asset, which is a different file from the one popularTrains
     * reads. Matches are parsed as number-name, as in popularTrains, and a JSONException returns
     * the items found so far.
     */
    public final ArrayList<TrainItem> searchTrains(Context context, String query) {
        ArrayList<TrainItem> arrayList = null;
        try {
            arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(loadTrainsData(context));
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String string = jsonArray.getString(i);
                Locale locale = Locale.ROOT;
                String lowerEntry = string.toLowerCase(locale);
                String lowerQuery = query.toLowerCase(locale);
                // The match runs on the full entry, so a digit query can find trains by number and
                // a word can find them by name.
                if (StringsKt.contains(lowerEntry, lowerQuery, false)) {
                    TrainItem trainItem = new TrainItem();
                    Object[] numberParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                    String numberPart = ((String[]) numberParts)[0];
                    // Trim leading and trailing whitespace
                    int numberEnd = numberPart.length() - 1;
                    boolean numberStartFound = false;
                    int numberStart = 0;
                    while (numberStart <= numberEnd) {
                        boolean blank = numberPart.charAt(!numberStartFound ? numberStart : numberEnd) <= ' ';
                        if (!numberStartFound) {
                            if (!blank) {
                                numberStartFound = true;
                            } else {
                                numberStart++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            numberEnd--;
                        }
                    }
                    trainItem.setNumber(numberPart.subSequence(numberStart, numberEnd + 1).toString());
                    Object[] nameParts = StringsKt.split(string, new String[]{"-"}, false, 0).toArray(new String[0]);
                    String namePart = ((String[]) nameParts)[1];
                    int nameEnd = namePart.length() - 1;
                    boolean nameStartFound = false;
                    int nameStart = 0;
                    while (nameStart <= nameEnd) {
                        boolean blank = namePart.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                        if (!nameStartFound) {
                            if (!blank) {
                                nameStartFound = true;
                            } else {
                                nameStart++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            nameEnd--;
                        }
                    }
                    trainItem.setName(namePart.subSequence(nameStart, nameEnd + 1).toString());
                    trainItem.setFullName(string);
                    arrayList.add(trainItem);
                }
            }
        } catch (JSONException e) {
            String message = e.getMessage();
            Log.e("JSONException", message);
        }
        return arrayList;
    }

    /**
     * Reads the whole popularTrains asset as one UTF-8 string, sizing the buffer from available()
     * and filling it with a single read. An IOException, such as a missing asset, is printed and
     * null is returned to popularTrains.
     */
    private final String loadFavTrainsData(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("popularTrains.json");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            Charset charset = Charset.forName("UTF-8");
            return new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same loading steps for the stations asset, shared by popularStations and searchStations, so
     * each of their calls reads the file again.
     */
    private final String loadStationsData(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("stations.json");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            Charset charset = Charset.forName("UTF-8");
            return new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same loading steps for the trains asset, used only by searchTrains.
     */
    private final String loadTrainsData(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("trains.json");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            Charset charset = Charset.forName("UTF-8");
            return new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes Base64 with flag 0, the DEFAULT mode, and reads the bytes as UTF-8. Every URL part
     * and header in the two request methods passes through here. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which the request methods' catch blocks turn
     * into their failure value.
     */
    private final String paramRead(String str) {
        byte[] decoded = Base64.decode(str, 0);
        Charset charset = Charset.forName("UTF-8");
        String decodedText = new String(decoded, charset);
        return String.valueOf(decodedText);
    }
}
