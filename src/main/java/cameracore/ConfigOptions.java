package cameracore;

public final class ConfigOptions {
    public static final ConfigOption defaultOption = new ConfigOption();
}
