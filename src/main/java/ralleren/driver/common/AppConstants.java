/*
 * Collects the values shared across the app: a preferences file name, message delimiter
 * characters, buffer and timeout limits, endpoint addresses, SOAP action identifiers and a signing
 * certificate signature. Final fields are fixed when the class loads. The non-final statics, such
 * as the SDHS addresses, the message router object, the backseat address and the device id, start
 * null or empty and can be reassigned by any code at run time. SDHS_PORT is the only field here
 * that is derived from BuildConfig.
 */
package ralleren.driver.common;

import android.content.pm.Signature;

import org.json.JSONObject;

import ralleren.driver.BuildConfig;

@SuppressWarnings("serial")
public class AppConstants {

	public final static String PREFS_SOFTMETER = "SoftMeterPrefsFile";
	public final static short MAX_HEADER_LENGTH = 70;
	public final static int CONNECTION_TIMEOUT = 20;
	public final static int RETRY_COUNT = 0;
	/**
	 * These are delimiter characters: 0x02 is the ASCII STX control code, '~' is printable, and
	 * 0x04 is the ASCII EOT control code.
	 */
	public final static char BODY_SEPARATOR = (char) 0X02;
	public final static char ROW_SEPARATOR = '~';
	public final static char EOT = (char) 0X04;

	/**
	 * Both limits equal Short.MAX_VALUE, 32767, the largest value a short can hold.
	 */
	public static final short MAX_SEND_BUFFER_SIZE = Short.MAX_VALUE;
	public static final short MAX_RECEIVE_BUFFER_SIZE = Short.MAX_VALUE;

	public static final String ACTIVATION_URL = "https://ras.roamdata.com:9998/roam-gateway/binaryConversation40";
	
	/**
	 * This field and SDHS_IP are non-final and start null, unlike the BuildConfig constants with
	 * the same names.
	 */
	public static String SDHS_API_URL;
	
	public static String SDHS_IP;
	
	/**
	 * Stays null until some code assigns it.
	 */
	public static JSONObject SDApiMessageRouter;

	/**
	 * Signature takes the certificate bytes as a hex string. It is built once during class
	 * initialisation, and Signature.equals can compare it with a package's signatures.
	 */
	public static final Signature SIG_RELEASE = new Signature(
			"3082038930820271a003020102020448a40f40300d06092a864886f70d01010b05003074310b3009060355040613023932310f300d0603550408130650756e6a6162310f300d060355040713064c61686f7265312d302b060355040a0c244e617669676174696f6e202620436f6d6d756e69636174696f6e20536f6c7574696f6e73311430120603550403130b426f6f6b696e67204170703020170d3132303531353038343332375a180f33303131303931363038343332375a3074310b3009060355040613023932310f300d0603550408130650756e6a6162310f300d060355040713064c61686f7265312d302b060355040a0c244e617669676174696f6e202620436f6d6d756e69636174696f6e20536f6c7574696f6e73311430120603550403130b426f6f6b696e672041707030820122300d06092a864886f70d01010105000382010f003082010a0282010100a260340791003dc607e39e4f9babbd7c12a7f2e9bbca5b5092a4f48294ed2c02277616a96f6844f8239d7f40c79270fe34f8074edb3f898970cfca7a16b38ed1f0614d5a97a947c60906831cfff8ff2f29171c58fdb1d13d74b443b0b6b1b9cf00bacc07ff5032f444e8869a7fc9de3d989c0f5e9bf38269b390a90bca3832fdebaa27b7cf24c04ea75badaee3cb776113c133f8c20a92e433911d0026e3c011eda873fca4af2933f4d22daea010100fbdb9a925920ecd7b237f86b7ca1f2b4c6593f96f6e8be2d24ea3f5ce033b506321be59fcbe7f5bd7798dd225722bb3d7ad0c3ff7c60cf9332242026b207eeb680f9b13fa9931c883337b59abe3fd44bf0203010001a321301f301d0603551d0e041604146a02978eb8d60af1bdf431ece3ab5433310490eb300d06092a864886f70d01010b0500038201010055518dc46b1fac282532dd849c87443219634fd990c3ff8aa4c21e2297044c9c3c4b979fdfa31aa1be6c288fc657d5254d11fb8c5db7782a258eee17da0ea952e8dc3bb21cc94ce316b94c081c05cae2473ba9ce1ee9d733b093f98e377974288fb3ee470433ed0a004f02e95cfc82be71c3348b5171df89dee992428f9b51f8971375c34cb92237b2ba59b0ccf9020f658b71d90a06bfd76c52483fce9fb08aaddc091e0a21daeadcdbee602ee92ffd06e36e7d2bec310b16c8bf210274695b637cbe9bc504fb888ea36c6d968c32a4ce5c44448384ae143b411e7c219cb6365ef76e1f6927cfff5c2abe5ad89c4bb9a9c9e086293cf76de40c66bc853b3647");

	public static String SDHS_API_IP;

	/**
	 * Starts false whatever BuildConfig.BUILD_TYPE says, because nothing here derives it from the
	 * build.
	 */
	public static boolean isReleaseBuild = false;
	
	public static String BACKSEAT_URL = null;
	
	/**
	 * Integer.valueOf parses the string at class load, so "2016" becomes 2016. A non-numeric value
	 * would throw NumberFormatException and fail class initialisation.
	 */
	public static Integer SDHS_PORT = Integer.valueOf(BuildConfig.SDHS_PORT);

	public static final String Allowable_Stand_Distance = "Stand_Distance";

	/**
	 * Each of these SOAP action identifiers ends with the name of one remote operation.
	 */
	public static final String soapAction_Process_Inquiry = "http://dispatch-host.example/Process_Inquiry";
	public static final String soapAction_ProcessPreAuth = "http://dispatch-host.example/Process_PreAuth";
	public static final String soapAction_ProcessSale = "http://dispatch-host.example/Process_Sale";
	public static final String soapAction_ProcessPostAuth = "http://dispatch-host.example/Process_PostAuth";
	public static final String soapAction_UploadSignature = "http://dispatch-host.example/UploadSignature";
	public static final String soapAction_ReverseGeoCodeBylatlng = "http://dispatch-host.example/ReverseGeoCodeBylatlng";

	/**
	 * Unlike the char delimiters above, this one is a one-character String.
	 */
	public final static String COL_SEPARATOR = "^";

	public static final String API = "";

	public static String DEVICE_ID = "";

}
