/*
 * Holds three permission name strings as constants in a nested permission class, for lookup by
 * field name.
 */
package ralleren.driver;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ralleren.driver.ats.permission.C2D_MESSAGE";
    public static final String MINI_CONFIGURE_SIP="android.permission.MINI_CONFIGURE_SIP";
    public static final String USE_SIP="android.permission.USE_SIP";
  }
}
