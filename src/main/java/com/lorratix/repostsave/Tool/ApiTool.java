/*
 * Holds server endpoint addresses, each built by appending a script name to one private base
 * address, so changing the base moves all four.
 */
package com.lorratix.repostsave.Tool;

public class ApiTool {
    /*
     * Tanımlar
     */
    // Değişkenler
    private static final String URL = "https://dev.repost.example/repost-save/v3/";

    public static final String URL_CHECK = URL + "check.php";
    public static final String URL_AD = URL + "ad.php";
    public static final String URL_USER = URL + "user.php";
    public static final String URL_QUERY = URL + "query.php";
}
