package app.config;

public class AppConfig {
    public static Boolean base64Enabled = true;
    public static int maxPhotoItems = 4;
    // A run or test points this at the back-end stand-in (-Dapp.baseUrl=...)
    public static String baseUrl = System.getProperty("app.baseUrl", "http://service.example/");
    // A run or test points this at the back-end stand-in (-Dapp.versionUrl=...)
    public static String versionUrl = System.getProperty("app.versionUrl", "https://api.example/app/v2/appVersionUpdate");
    // A run or test points this at the back-end stand-in's upload host (-Dapp.uploadHost=...); null = the SDK's own host
    public static String uploadHost = System.getProperty("app.uploadHost");
    // Prefixes of uploaded avatars, uploaded receipts and the protocol pages (-Dapp.avatarUrl=..., -Dapp.imageUrl=..., -Dapp.docsUrl=...)
    public static String avatarUrl = System.getProperty("app.avatarUrl", "http://cdn.example/");
    public static String imageUrl = System.getProperty("app.imageUrl", "http://images.example/");
    public static String docsUrl = System.getProperty("app.docsUrl", "http://docs.example/");
}
