/*
 * Request addresses, each formed by appending a language and a list kind to one base, with a
 * matching set under the mirror path; only the apps list has no language.
 */
package com.dravaro.a9thbooks.utility;

/** The content server's addresses; the mirrors go unsent. */
public class Urls {
    // the stand-in of stubs/ on this machine
    private static final String BASE = "http://localhost:8089/", MIRROR = BASE + "mirror/";
    /**
     * Each line pairs a primary address with its mirror, so changing BASE moves both.
     */
    public static final String ENGLISH_SUBJECTS = BASE + "english/subjects", ENGLISH_SUBJECTS_MIRROR = MIRROR + "english/subjects";
    public static final String ENGLISH_BOOKS = BASE + "english/books", ENGLISH_BOOKS_MIRROR = MIRROR + "english/books";
    public static final String ENGLISH_CHAPTERS = BASE + "english/chapters", ENGLISH_CHAPTERS_MIRROR = MIRROR + "english/chapters";
    public static final String HINDI_SUBJECTS = BASE + "hindi/subjects", HINDI_SUBJECTS_MIRROR = MIRROR + "hindi/subjects";
    public static final String HINDI_BOOKS = BASE + "hindi/books", HINDI_BOOKS_MIRROR = MIRROR + "hindi/books";
    public static final String HINDI_CHAPTERS = BASE + "hindi/chapters", HINDI_CHAPTERS_MIRROR = MIRROR + "hindi/chapters";
    public static final String APPS = BASE + "apps";
}
