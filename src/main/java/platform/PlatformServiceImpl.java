package platform;

/**
 * The platform service of the desktop start.
 */
public class PlatformServiceImpl implements PlatformService {
    public final String versionName;

    public PlatformServiceImpl(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }
}
