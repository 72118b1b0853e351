package com.garrodex.lemonmusic.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks the matches of one pattern in a text: start(text), then isNextOne() / getMatchText() per match.
 */
public class RegexMatch {
    private final Pattern pattern;
    private Matcher matcher;

    public RegexMatch(String regex, boolean ignoreCase, boolean multiLine) {
        int flags = (ignoreCase ? Pattern.CASE_INSENSITIVE : 0) | (multiLine ? Pattern.MULTILINE : 0);
        pattern = Pattern.compile(regex, flags);
    }

    public void start(String text) {
        matcher = pattern.matcher(text);
    }

    public boolean isNextOne() {
        return matcher != null && matcher.find();
    }

    public String getMatchText() {
        return matcher.group();
    }
}
