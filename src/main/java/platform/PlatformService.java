package platform;

/**
 * Facts about the device and the installed program, installed in LorroLix by the start.
 */
public interface PlatformService {

    String getVersionName();
}
