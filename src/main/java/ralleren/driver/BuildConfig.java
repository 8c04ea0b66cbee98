package ralleren.driver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ralleren.driver.ats";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ats";
    public static final int VERSION_CODE = 204;
    public static final String VERSION_NAME = "7.44";
    public static final String SDHS_IP = "sdhs.dispatch-host.example";
    public static final String SDHS_PORT = "2016";
    public static final String SDHS_API_URL = "http://sdhsapi.dispatch-host.example/api";
}
