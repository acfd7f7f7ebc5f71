package bmob;

import cn.lorrolix.bmob.service.BmobDiveInfoService;
import cn.lorrolix.bmob.service.BmobPurchaseService;
import cn.lorrolix.bmob.service.BmobRedeemCodeService;
import cn.lorrolix.bmob.service.BmobSectionStoryDailyService;
import cn.lorrolix.bmob.service.BmobUserService;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Settings of the Bmob backend (application id, REST key, the collection URL of each table) and the
 * one instance of each service. The start fills the settings from config.properties with {@link #init}.
 */
public class BmobConfig {

    /** The backend application the services talk to. */
    public static class AppContext {
        public String applicationId;
        public String restApiKey;
        /** Collection URL by the services' URL_* key, e.g. URL_USER -> http://host/1/classes/SocializeUser. */
        public Map<String, String> urlMap = new HashMap<String, String>();
    }

    /**
     * init fills this object in place and never replaces it.
     */
    public static AppContext appContext = new AppContext();

    /**
     * Created when BmobConfig is first used, before init can fill appContext.
     */
    public static BmobUserService userService = new BmobUserService();
    public static BmobDiveInfoService diveInfoService = new BmobDiveInfoService();
    public static BmobPurchaseService purchaseService = new BmobPurchaseService();
    public static BmobRedeemCodeService redeemService = new BmobRedeemCodeService();
    public static BmobSectionStoryDailyService sectionStoryService = new BmobSectionStoryDailyService();

    /**
     * Reads bmob_application_id, bmob_rest_api_key and every URL_* entry; null properties (config.properties
     * missing) leave the settings as they are.
     */
    public static void init(Properties properties) {
        if (properties == null) return;
        // A missing key sets the field to null, replacing any earlier value.
        appContext.applicationId = properties.getProperty("bmob_application_id");
        appContext.restApiKey = properties.getProperty("bmob_rest_api_key");
        // URL entries are added, never removed, so a second init keeps keys that the new
        // properties lack.
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith("URL_")) appContext.urlMap.put(name, properties.getProperty(name));
        }
    }
}
