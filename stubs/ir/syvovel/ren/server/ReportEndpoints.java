package ir.syvovel.ren.server;

import java.util.Map;

/**
 * The report page of the web-service stand-in (report_html): a web page for reporting the place
 * or photo named by the id and type it is given. Once loaded it tells the app through the
 * JavaScriptInterface bridge (pageLoaded); the app then hands back presses to its backPressed(),
 * which closes the report screen.
 */
public final class ReportEndpoints {

    private ReportEndpoints() {
    }

    public static void register(LocalWebServer web) {
        web.add("report_html", "", "text/html; charset=utf-8", (query, body) -> page(query));
    }

    static String page(Map<String, String> query) {
        String what = escape(query.get("type")) + " " + escape(query.get("id"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Report " + what + "</title>"
                + "<script>function backPressed() { JavaScriptInterface.closeActivity(); }</script></head>"
                + "<body onload=\"JavaScriptInterface.pageLoaded()\"><h1>Report " + what + "</h1></body></html>";
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
