package app.config;

public class AppConfig {
    public static Boolean base64Enabled = true;
    public static int maxRetry = 4;
}
