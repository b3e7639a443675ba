package cameracore;

public final class ConfigOption {
}
