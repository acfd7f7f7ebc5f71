/*
 * Global service registry whose fields are static and stay null until startup code assigns them,
 * so a read before then gets null; nothing here creates a service or locks. The enums name the
 * running platform and the login providers, each provider with a string code.
 */
package com.lorrolix.common;

import app.font.FreeFontListener;
import app.service.AdService;
import app.service.AnalysisService;
import app.service.LoginService;
import app.util.ResourceLoader;
import platform.PlatformService;
import services.BillingService;
import services.FBLogger;
import services.RemoteConfigService;

/**
 * The game's service registry: the start installs each service here, and the game reads them from these fields.
 */
public class LorroLix {

    public enum Platform {
        android, ios, desktop
    }

    public enum LoginPlatform {
        facebook("facebook"), gpgs("gpgs"), weibo("weibo"), gamecenter("gamecenter"), apple("apple");

        /**
         * The code of each provider equals its constant's name.
         */
        public final String code;

        LoginPlatform(String code) {
            this.code = code;
        }
    }

    public static Platform platform;
    public static ResourceLoader resourceLoader;
    public static Localization localization;
    public static FreeFontListener freeListener;
    public static PlatformService platformService;
    public static LoginService loginService;
    public static BillingService billingService;
    public static AdService adService;
    public static AnalysisService analysisSevice;
    public static RemoteConfigService remoteConfigService;
    public static FBLogger fBLogger;
}
