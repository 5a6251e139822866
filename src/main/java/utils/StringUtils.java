package utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the rich-text editor's HTML: split it around &lt;img&gt; tags and read an image's src.
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_ATTR =
            Pattern.compile("src\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * Splits {@code targetStr} into text pieces and whole &lt;img ...&gt; tags, in document order.
     * Empty text between two tags is left out. For example "a&lt;img src="x"&gt;b" gives
     * ["a", "&lt;img src="x"&gt;", "b"].
     */
    public static List<String> cutStringByImgTag(String targetStr) {
        List<String> splitTextList = new ArrayList<String>();
        if (targetStr == null) {
            return splitTextList;
        }
        Matcher matcher = IMG_TAG.matcher(targetStr);
        int lastIndex = 0;
        while (matcher.find()) {
            if (matcher.start() > lastIndex) {
                splitTextList.add(targetStr.substring(lastIndex, matcher.start()));
            }
            splitTextList.add(matcher.group());
            lastIndex = matcher.end();
        }
        if (lastIndex < targetStr.length()) {
            splitTextList.add(targetStr.substring(lastIndex));
        }
        return splitTextList;
    }

    /**
     * Returns the src value of an &lt;img&gt; tag (quoted or not), or "" if it has none.
     */
    public static String getImgSrc(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = SRC_ATTR.matcher(content);
        if (!matcher.find()) {
            return "";
        }
        for (int i = 1; i <= 3; i++) {
            if (matcher.group(i) != null) {
                return matcher.group(i);
            }
        }
        return "";
    }
}
