package com.bumptech.glide;

/** The content server's addresses; the mirrors go unsent. */
public class c_2 {
    // the stand-in server of stubs/ on this machine
    private static final String BASE = "http://localhost:8089/", MIRROR = BASE + "mirror/";
    public static final String a = BASE + "english/subjects", b_2 = BASE + "english/books", c = BASE + "english/chapters";
    public static final String d_3 = MIRROR + "english/subjects", e = MIRROR + "english/books", f_2 = MIRROR + "english/chapters";
    public static final String g = BASE + "hindi/subjects", h = BASE + "hindi/books", i = BASE + "hindi/chapters";
    public static final String j = MIRROR + "hindi/subjects", k = MIRROR + "hindi/books", l = MIRROR + "hindi/chapters";
    public static final String m = BASE + "apps";
}
