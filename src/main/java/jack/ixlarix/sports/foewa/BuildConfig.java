package jack.ixlarix.sports.foewa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
    public static final String DECRYPT_KEY="YOUR_DECRYPT_KEY";
  public static final String APPLICATION_ID = "com.ixlarix.sports";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.8";
  // Fields from default config.
  public static final String BASE_URL = "https://api.sportsservice.example/v1.0/";
  public static final String HASH_URL = "https://api7.sportsservice.example/hash/";

    public static final String NEWS_URL = "https://news.sportsservice.example/feeds/posts/";
    public static final String LEAGUEURL = "https://api7.sportsservice.example/json/";

  public static final String API_KEY = "YOUR_API_KEY";
}
