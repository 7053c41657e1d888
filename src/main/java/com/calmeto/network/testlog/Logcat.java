/*
 * Static logging front end in which each level method forwards to log. log swaps an empty message
 * for a placeholder and passes it to one shared MyPrettyFormatStrategy. The Object overloads first
 * turn the value into text with LogCatUtils.toString. json and xml pretty-print their input and
 * log it at DEBUG, or log an "Invalid" notice at ERROR when parsing fails.
 */
package com.calmeto.network.testlog;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logcat {

    /**
     * These priorities have the same values as android.util.Log's constants, from VERBOSE = 2 up
     * to ASSERT = 7.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Number of spaces added for each nesting level when JSON is re-printed.
     */
    private static final int JSON_INDENT = 2;
    /**
     * One shared formatter handles the output of every logging call.
     */
    private static MyPrettyFormatStrategy myLog = new MyPrettyFormatStrategy();

    public static void v(String tag, String message) {
        log(VERBOSE, tag, message);
    }

    public static void v(String tag, Object msg) {
        log(VERBOSE, tag, LogCatUtils.toString(msg));
    }

    public static void d(String tag, String message) {
        log(DEBUG, tag, message);
    }

    public static void d(String tag, Object msg) {
        log(DEBUG, tag, LogCatUtils.toString(msg));
    }

    public static void i(String tag, String message) {
        log(INFO, tag, message);
    }

    public static void i(String tag, Object msg) {
        log(INFO, tag, LogCatUtils.toString(msg));
    }

    public static void w(String tag, String message) {
        log(WARN, tag, message);
    }

    public static void e(String tag, String message) {
        log(ERROR, tag, message);
    }

    public static void e(String tag, Object msg) {
        log(ERROR, tag, LogCatUtils.toString(msg));
    }

    public static void json(String tag, String json) {
        if (LogCatUtils.isEmpty(json)) {
            d(tag, "Empty/Null json content");
            return;
        }
        try {
            json = json.trim();
            // The kind of JSON is chosen by its first character after trimming; for example, "
            // {\"a\":1}" is printed as an indented object, while "42" falls through to "Invalid
            // Json".
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            e(tag, "Invalid Json");
        } catch (JSONException e) {
            e(tag, "Invalid Json");
        }
    }

    public static void xml(String tag, String xml) {
        if (LogCatUtils.isEmpty(xml)) {
            d(tag, "Empty/Null xml content");
            return;
        }
        try {
            // The factory's transformer has no stylesheet, so it copies the input unchanged apart
            // from the indentation set below.
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            TransformerFactory factory = TransformerFactory.newInstance();
            try {
                // keep the transformer from loading external DTDs or stylesheets
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            } catch (IllegalArgumentException ignored) {
                // attributes not supported by this implementation
            }
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // OutputKeys.INDENT only turns indentation on; this Apache output property sets its
            // width to two spaces on transformers that support it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Puts a line break after the first '>', which splits the leading XML declaration,
            // when there is one, from the root element.
            d(tag, xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e(tag, "Invalid xml");
        }
    }

    public static void log(int priority, String tag, String message) {
        // Whatever LogCatUtils.isEmpty treats as empty is logged as a placeholder, so the
        // formatter always gets text.
        if (LogCatUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        myLog.log(priority, tag, message);
    }

}
